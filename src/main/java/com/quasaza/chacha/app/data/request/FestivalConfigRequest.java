/*
 * Request body with nation, SIM and locale code strings and an int timezone. Each field has a
 * getter and a setter, and the class also overrides toString.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FestivalConfigRequest extends BaseRequest {

    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("sim_code")
    private String simCode;
    @SerializedName("locale_code")
    private String localeCode;
    /**
     * An int timezone, and the only numeric field here; it is 0 when unset.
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

    /**
     * Builds a one-line text of the four fields, each wrapped in single quotes. For example,
     * nationCode "US" and timezone 8 give nationCode='US' and timezone='8'. A null code prints as
     * 'null', because string concatenation turns null into that word.
     */
    @Override
    public String toString() {
        return "PaymentConfigRequest{" +
                "nationCode='" + nationCode + '\'' +
                ", simCode='" + simCode + '\'' +
                ", localeCode='" + localeCode + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
