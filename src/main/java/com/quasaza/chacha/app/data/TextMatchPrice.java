/*
 * Mutable Gson model of a price with fee, original and discount as plain ints. TextMatchOption and
 * TextMatchRegionOption hold it by reference, so a setter call shows in every holder of the same
 * instance.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TextMatchPrice {
    @SerializedName("discount")
    private int discount;
    @SerializedName("fee")
    private int fee;
    @SerializedName("original")
    private int original;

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
