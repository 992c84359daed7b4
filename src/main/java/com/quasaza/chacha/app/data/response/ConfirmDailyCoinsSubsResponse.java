/*
 * Carries the money value returned when a daily coins subscription is confirmed.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ConfirmDailyCoinsSubsResponse extends BaseResponse {
    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
