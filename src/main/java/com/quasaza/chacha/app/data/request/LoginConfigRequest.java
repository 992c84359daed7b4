/*
 * Login configuration request. The constructor fixes platform, app version and bundle id, and
 * callers then add phone, temp id, locale, language, prefix and SIM code. The locale and SIM
 * setters store their codes in upper case.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.CCApplication;
import com.google.gson.annotations.SerializedName;

public class LoginConfigRequest extends BaseRequest {

    @SerializedName("phone")
    private String phone;

    @SerializedName("tmp_id")
    private String tmpId;

    @SerializedName("locale_code")
    private String localeCode;

    @SerializedName("lang")
    private String lang;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("sim_code")
    private String simCode;

    @SerializedName("platform")
    private String platform;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("bundle_id")
    private String bundleId;

    /**
     * Reads the package name from CCApplication's instance, so the application object must exist
     * before this runs.
     */
    public LoginConfigRequest() {
        this.platform = "android";
        this.appVersion = "9.13.0";
        this.bundleId = CCApplication.getInstance().getPackageName();
    }

    public String getLang() {
        return lang;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSimCode() {
        return simCode;
    }

    public String getTmpId() {
        return tmpId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Upper-cases the code, so "us" becomes "US"; a null code throws NullPointerException because
     * toUpperCase is called on it directly.
     */
    public void setLocaleCode(String code) {
        this.localeCode = code.toUpperCase();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Upper-cases the same way as setLocaleCode, but keeps a null code as null instead of
     * throwing.
     */
    public void setSimCode(String code) {
        this.simCode = code != null ? code.toUpperCase() : null;
    }

    public void setTmpId(String tmpId) {
        this.tmpId = tmpId;
    }
}
