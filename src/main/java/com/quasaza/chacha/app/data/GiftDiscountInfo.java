/*
 * Gson model pairing a discount quantity with a discounted price, both as integers read from
 * snake_case keys.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class GiftDiscountInfo {
    @SerializedName("discount_number")
    int discountNumber;

    @SerializedName("discount_price")
    int discountPrice;

    public int getDiscountNumber() {
        return discountNumber;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public String toString() {
        return "GiftDiscountInfo{" +
                "discountPrice=" + discountPrice +
                ", discountNumber=" + discountNumber +
                '}';
    }
}
