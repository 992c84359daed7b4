package common.faceu.data.response;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserFilterConfigResponse extends BaseResponse {

    /**
     * Filled from "beauty_effect_user_config". It stays null when the response lacks that key.
     */
    @SerializedName("beauty_effect_user_config")
    private SimpleFilterItem beautyUserFilter;

    public SimpleFilterItem getBeautyUserFilter() {
        return beautyUserFilter;
    }
}
