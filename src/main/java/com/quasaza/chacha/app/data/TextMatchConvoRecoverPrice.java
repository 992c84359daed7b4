/*
 * Read-only Gson model of four integer price figures, with hi_plus held in hiPlusPrice. There are
 * no setters, so values come only from parsing, and missing keys stay 0.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TextMatchConvoRecoverPrice {
    @SerializedName("original")
    private int original;
    @SerializedName("price")
    private int price;
    @SerializedName("discount")
    private int discount;
    @SerializedName("hi_plus")
    private int hiPlusPrice;

    public int getDiscount() {
        return discount;
    }

    public int getHiPlusPrice() {
        return hiPlusPrice;
    }

    public int getOriginal() {
        return original;
    }

    public int getPrice() {
        return price;
    }
}
