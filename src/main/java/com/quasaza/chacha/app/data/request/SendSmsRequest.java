/*
 * Sends a list of TargetNumberRequest objects as the JSON array targets_number; the list is stored
 * by reference.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendSmsRequest extends BaseRequest {

    @SerializedName("targets_number")
    private List<TargetNumberRequest> targetNumber;


    public void setTargetNumber(List<TargetNumberRequest> targetNumber) {
        this.targetNumber = targetNumber;
    }

}
