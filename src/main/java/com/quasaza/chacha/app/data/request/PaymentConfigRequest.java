/*
 * Carries the nation, SIM and locale codes plus timezone used to request payment configuration.
 * Each field has a getter and a setter, so callers can read back what they set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class PaymentConfigRequest extends BaseRequest {
    @SerializedName("nation_code")
    private String nationCode;

    @SerializedName("sim_code")
    private String simCode;

    @SerializedName("locale_code")
    private String localeCode;

    /**
     * Private here, unlike the protected timezone fields in the login requests.
     */
    @SerializedName("timezone")
    private int timezone;

    public String getLocaleCode() {
        return localeCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getSimCode() {
        return simCode;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setSimCode(String simCode) {
        this.simCode = simCode;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Wraps timezone in quotes like the string fields, so a value of 8 prints as timezone='8'.
        return "PaymentConfigRequest{" +
                "nationCode='" + nationCode + '\'' +
                ", simCode='" + simCode + '\'' +
                ", localeCode='" + localeCode + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
