/*
 * Carries the gem_amount returned for a VIP gem claim. It defaults to 0 when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimVIPGemResponse extends BaseResponse {
    @SerializedName("gem_amount")
    private int gemAmount;

    public int getGemAmount() {
        return gemAmount;
    }
}
