/*
 * Sends one string under the JSON key sexual_preference, even though the Java field is named
 * completeGender.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CompleteSurveyRequest extends BaseRequest{
    @SerializedName("sexual_preference")
    private String completeGender;


    public void setCompleteGender(String completeGender) {
        this.completeGender = completeGender;
    }
}
