/*
 * Collects the details sent when registering through a third-party login: the login token and its
 * type, profile fields such as gender, name, birthday and icons, device and app data, deep-link
 * source, invite code and timezone. Each field goes to JSON under its @SerializedName key. The
 * setters are write-only and store values as given, except setTokenType, which turns empty text
 * into null. The bundle ID comes preset and has no setter.
 */
package com.quasaza.chacha.app.data.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 上传第三方登录注册服务器时需要携带的信息
 */
public class UploadRegisterInfoRequest {
    @SerializedName("user_access_token")
    private String token;

    @SerializedName("gender")
    private String gender;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("language")
    private String language;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("phone_model_name")
    private String phoneName;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_mini")
    private String iconMini;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("source")
    private String deepLinkSource;

    @SerializedName("invite_code")
    private String inviteCode;

    /**
     * A primitive int, so it is sent as 0 when setTimezone is never called.
     */
    @SerializedName("timezone")
    protected int timezone;

    @SerializedName(value = "access_token_type")
    protected String tokenType;

    /**
     * Fixed at construction with no setter, so every instance sends this same bundle ID.
     */
    @SerializedName(value = "bundle_id")
    private String bundleId = "com.quasaza.chacha";

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenType(String tokenType) {
        // TextUtils.isEmpty is true for both null and "", so setTokenType("") leaves tokenType
        // null, which Gson's default settings leave out of the JSON.
        if (TextUtils.isEmpty(tokenType)) {
            this.tokenType = null;
        } else {
            this.tokenType = tokenType;
        }
    }

    /**
     * Lists the token and profile fields but leaves out timezone, tokenType and bundleId.
     */
    @Override
    public String toString() {
        return "UploadRegisterInfoRequest{" +
                "token='" + token + '\'' +
                ", gender='" + gender + '\'' +
                ", firstName='" + firstName + '\'' +
                ", language='" + language + '\'' +
                ", birthday='" + birthday + '\'' +
                ", phoneName='" + phoneName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", icon='" + icon + '\'' +
                ", iconMini='" + iconMini + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                '}';
    }
}
