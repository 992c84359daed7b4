/*
 * Gson-mapped reply to a gift purchase with the gem type string, the gift number, money and the
 * gift price. The fields are package-private and have only getters.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class BuyGiftResp {
    @SerializedName("gem_type")
    String gemType;
    @SerializedName("gift_number")
    int giftNumber;
    @SerializedName("money")
    int money;
    @SerializedName("gift_price")
    int price;

    public String getGemType() {
        return gemType;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public int getMoney() {
        return money;
    }

    public int getPrice() {
        return price;
    }
}
