/*
 * Holds the female_certify and gender strings read from JSON. Only the certify value can be
 * changed through a setter.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class FemaleCertifyParameter {
    @SerializedName("female_certify")
    private String femaleCertify;

    @SerializedName("gender")
    private String gender;



    public String getFemaleCertify() {
        return femaleCertify;
    }

    public void setFemaleCertify(String femaleCertify) {
        this.femaleCertify = femaleCertify;
    }

    /**
     * Prints femaleCertify only and leaves gender out of the text.
     */
    @Override
    public String toString() {
        return "FemaleCertifyParameter{" +
                "femaleCertify='" + femaleCertify + '\'' +
                '}';
    }

    public String getGender() {
        return gender;
    }
}
