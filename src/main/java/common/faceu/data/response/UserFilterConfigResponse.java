/*
 * Parses the user's saved effect settings. These are one SimpleFilterItem under
 * "beauty_effect_user_config" and four FilterTypeConfig values keyed by effect type, each with a
 * plain getter and setter.
 */
package common.faceu.data.response;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import common.faceu.data.FilterTypeConfig;

public class UserFilterConfigResponse extends BaseResponse {

    /**
     * This is the only field without a setter, so it changes only through Gson parsing.
     * fetchUserFilterConfig parses a bare SimpleFilterItem reply rather than this wrapper.
     */
    @SerializedName("beauty_effect_user_config")
    private SimpleFilterItem beautyUserFilter;

    public SimpleFilterItem getBeautyUserFilter() {
        return beautyUserFilter;
    }

    /**
     * The user's saved settings per effect type; each stays null until the server or the beauty
     * dialog fills it.
     */
    @SerializedName("beauty_user_config")
    private FilterTypeConfig beautyUserConfig;

    @SerializedName("filter_user_config")
    private FilterTypeConfig filterUserConfig;

    @SerializedName("sticker_user_config")
    private FilterTypeConfig stickerUserConfig;

    @SerializedName("virtual_user_config")
    private FilterTypeConfig virtualUserConfig;

    public FilterTypeConfig getBeautyUserConfig() {
        return beautyUserConfig;
    }

    public void setBeautyUserConfig(FilterTypeConfig beautyUserConfig) {
        this.beautyUserConfig = beautyUserConfig;
    }

    public FilterTypeConfig getFilterUserConfig() {
        return filterUserConfig;
    }

    public void setFilterUserConfig(FilterTypeConfig filterUserConfig) {
        this.filterUserConfig = filterUserConfig;
    }

    public FilterTypeConfig getStickerUserConfig() {
        return stickerUserConfig;
    }

    public void setStickerUserConfig(FilterTypeConfig stickerUserConfig) {
        this.stickerUserConfig = stickerUserConfig;
    }

    public FilterTypeConfig getVirtualUserConfig() {
        return virtualUserConfig;
    }

    public void setVirtualUserConfig(FilterTypeConfig virtualUserConfig) {
        this.virtualUserConfig = virtualUserConfig;
    }
}
