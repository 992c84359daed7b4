/*
 * Builds the body for a Facebook-based login from the Facebook access token plus device ID,
 * language, phone model, app version, deep-link source and timezone. It extends no request base
 * class, so only these fields, set through write-only setters, reach the JSON.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginV2Request {
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("language")
    private String language;

    /**
     * Serialized under user_access_token, the same key the account-kit and register requests use
     * for their tokens.
     */
    @SerializedName("user_access_token")
    private String facebookAccessToken;

    @SerializedName("phone_model_name")
    private String phoneModelName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("source")
    private String deepLinkSource;

    @SerializedName("timezone")
    protected int timezone;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * Lists every field except timezone, so a request with timezone 8 prints the same as one with
     * 0.
     */
    @Override
    public String toString() {
        return "FacebookLoginV2Request{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", facebookAccessToken='" + facebookAccessToken + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                '}';
    }
}
