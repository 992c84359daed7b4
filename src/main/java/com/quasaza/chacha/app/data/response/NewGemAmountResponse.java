/*
 * Reads the new_gem_amount integer from the reply; getGemAmount returns it, or 0 when the key is
 * absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NewGemAmountResponse extends BaseResponse {
    @SerializedName("new_gem_amount")
    private int newGemAmount;

    public int getGemAmount() {
        return newGemAmount;
    }
}
