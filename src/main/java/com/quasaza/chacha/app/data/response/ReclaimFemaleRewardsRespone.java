package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class ReclaimFemaleRewardsRespone extends BaseResponse {
    @c_2(a = "amount")
    private String amount;

    /**
     * The amount is held as a String, not a number; null if never set.
     */
    public String getAmount() {
        return amount;
    }
}
