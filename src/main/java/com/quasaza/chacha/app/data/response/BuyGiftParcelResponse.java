/*
 * Result of buying a gift parcel: a map from integer key to integer count under gift_user_bought,
 * plus a money value. The map is null when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BuyGiftParcelResponse {
    @SerializedName("gift_user_bought")
    Map<Integer,Integer> giftUserBought;

    @SerializedName("money")
    int money;

    public Map<Integer, Integer> getGiftUserBought() {
        return giftUserBought;
    }

    public int getMoney() {
        return money;
    }
}
