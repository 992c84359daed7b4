/*
 * Starts an online match with a request id, a cost type and nested match options. The options
 * carry a PreferOption, one preferred region and a gender. An app_version string is always
 * included.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.PreferOption;
import com.google.gson.annotations.SerializedName;

public class SendOnlineMatchRequest extends BaseRequest {

    @SerializedName("request_id")
    private String requestId;
    @SerializedName("match_options")
    SetOnlineOptiion mSetOnlineOption;
    @SerializedName("cost_type")
    int costType;
    /**
     * Fixed initial value with no setter, so every instance sends this same string.
     */
    @SerializedName("app_version")
    private String appVersion = "9.13.0";

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSetOnlineOption(SetOnlineOptiion mSetOnlineOption) {
        this.mSetOnlineOption = mSetOnlineOption;
    }

    /**
     * Serialized under match_options. Unlike the class of the same name in SetOnlineOptionRequest,
     * it has a single preferred_region and no region list.
     */
    public static class SetOnlineOptiion {

        @SerializedName("prefer_option")
        PreferOption preferOption;
        @SerializedName("preferred_region")
        private String selectRegion;
        @SerializedName("gender")
        private String gender;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPreferOption(PreferOption preferOption) {
            this.preferOption = preferOption;
        }

        public void setSelectRegion(String selectRegion) {
            this.selectRegion = selectRegion;
        }
    }
}
