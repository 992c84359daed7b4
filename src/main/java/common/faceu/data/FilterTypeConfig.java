package common.faceu.data;

import com.google.gson.annotations.SerializedName;

/**
 * The user's settings of one effect type (1 beauty, 2 filter, 3 sticker, 4 virtual background).
 */
public class FilterTypeConfig {

    @SerializedName("type")
    private int type;

    @SerializedName("user_config")
    private FilterUserConfig userConfig;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FilterUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(FilterUserConfig userConfig) {
        this.userConfig = userConfig;
    }
}
