/*
 * Holds the login request body that Gson turns into JSON under the @SerializedName keys. It
 * carries an access token together with device, language, phone model, app version, deep-link
 * source and timezone. Callers fill it through setters, and only the access token and token type
 * can be read back. The token type has two writers, setTokenType and setUseInHouse, so whichever
 * runs last decides the value.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AccountKitLoginRequest {
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("language")
    private String language;

    @SerializedName("user_access_token")
    private String accessToken;

    @SerializedName("phone_model_name")
    private String phoneModelName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("source")
    private String deepLinkSource;

    /**
     * Protected, unlike most fields here, and written by both token type setters.
     */
    @SerializedName(value = "access_token_type")
    protected String tokenType;

    /**
     * A primitive, so it is 0 when never set and, unlike the String fields, can never be null.
     */
    @SerializedName("timezone")
    protected int timezone;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * True sets a fixed type string and false sets null, overwriting any value given earlier to
     * setTokenType.
     */
    public void setUseInHouse(boolean useInHouse) {
        tokenType = useInHouse ? "monkey_account_kit" : null;
    }

    @Override
    public String toString() {
        return "AccountKitLoginRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                ", timezone=" + timezone +
                ", tokenType='" + tokenType + '\'' +
                '}';
    }
}
