package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class NewGemAmountResponse extends BaseResponse {
    @c_2(a = "new_gem_amount")
    private int newGemAmount;

    /**
     * Returns newGemAmount; 0 if never set.
     */
    public int getGemAmount() {
        return newGemAmount;
    }
}
