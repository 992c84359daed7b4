/*
 * Gson model of a price given as original, fee and discount ints. Nothing here derives one value
 * from another, so each is stored exactly as read or set.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class WallRefreshPrice {

    @SerializedName("original")
    private int original;

    @SerializedName("fee")
    private int fee;

    @SerializedName("discount")
    private int discount;

    public int getDiscount() {
        return discount;
    }

    public int getFee() {
        return fee;
    }

    public int getOriginal() {
        return original;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setOriginal(int original) {
        this.original = original;
    }
}
