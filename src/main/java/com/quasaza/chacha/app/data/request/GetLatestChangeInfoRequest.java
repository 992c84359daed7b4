/*
 * Adds a single app_version string to the BaseRequest fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetLatestChangeInfoRequest extends BaseRequest{
    @SerializedName("app_version")
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
