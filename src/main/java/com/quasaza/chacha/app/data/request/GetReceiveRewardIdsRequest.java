package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the ids of chat rewards the user has already received, for this platform and app
 * version.
 */
public class GetReceiveRewardIdsRequest extends BaseRequest {
    @SerializedName("platform")
    private String platform;
    @SerializedName("app_version")
    private String appVersion;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
