package common.faceu.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The saved items of one effect type and the unique name of the item selected last.
 */
public class FilterUserConfig {

    @SerializedName("last_select")
    private String lastSelect;

    @SerializedName("items")
    private List<FilterUserConfigItem> userConfigItemList;

    public String getLastSelect() {
        return lastSelect;
    }

    public void setLastSelect(String lastSelect) {
        this.lastSelect = lastSelect;
    }

    public List<FilterUserConfigItem> getUserConfigItemList() {
        return userConfigItemList;
    }

    public void setUserConfigItemList(List<FilterUserConfigItem> userConfigItemList) {
        this.userConfigItemList = userConfigItemList;
    }
}
