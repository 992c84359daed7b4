/*
 * Carries the money value returned after claiming daily coins. It is 0 if the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimDailyCoinsResponse extends BaseResponse {
    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
