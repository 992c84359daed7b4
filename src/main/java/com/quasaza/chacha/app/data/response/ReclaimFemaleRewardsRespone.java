/*
 * Reads the amount key as a String, not a number, and returns it unchanged through getAmount.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimFemaleRewardsRespone extends BaseResponse {
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
