package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the ids of the chat rewards the user has received.
 */
public class GetReceiveRewardIdsRequest extends BaseRequest {
    @SerializedName("platform")
    private String platform;

    @SerializedName("app_version")
    private String appVersion;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
