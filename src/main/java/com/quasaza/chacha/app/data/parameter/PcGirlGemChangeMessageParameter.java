/*
 * A read-only Gson payload whose user_id, money and history_spend_money JSON keys fill userId,
 * money and historyMoney; any missing key leaves its field at zero.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PcGirlGemChangeMessageParameter {
    @SerializedName("user_id")
    private long userId;

    @SerializedName("money")
    private int money;

    @SerializedName("history_spend_money")
    private int historyMoney;

    public long getUserId() {
        return userId;
    }

    public int getMoney() {
        return money;
    }

    public int getHistoryMoney() {
        return historyMoney;
    }
}
