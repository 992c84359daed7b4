/*
 * Adds one int "money" amount to whatever BaseResponse holds; it is zero when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimRecallCoinResponse extends BaseResponse {

    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
