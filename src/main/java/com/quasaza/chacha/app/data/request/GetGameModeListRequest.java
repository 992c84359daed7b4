/*
 * Sends the client's app version string, as app_version, when asking for game modes.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetGameModeListRequest extends BaseRequest{
    @SerializedName("app_version")
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
