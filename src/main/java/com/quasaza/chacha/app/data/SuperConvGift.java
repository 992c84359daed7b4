/*
 * Gson model of a gift id and usable flag; missing keys leave 0 and false.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class SuperConvGift {
    @SerializedName("id")
    private int giftId;
    @SerializedName("usable")
    private boolean usable;

    public int getGiftId() {
        return giftId;
    }

    public boolean isUsable() {
        return usable;
    }
}
