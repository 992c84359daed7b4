/*
 * Holds one offer entry read from JSON under the annotated keys, plus a price string that is
 * filled through setPrice rather than an annotation. getDesc puts that price into the description
 * text, so the price should be set before the description is read.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FreePopProduct {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("desc")
    private String desc;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_price_usd")
    private String product_price_usd;
    @SerializedName("button_buy")
    private String button_buy;

    public String getButton_buy() {
        return button_buy;
    }

    public String getDesc() {
        // Returns desc as is when price or desc is null or empty; otherwise every literal
        // "[price]" is replaced, e.g. "Only [price]!" with price "$0.99" gives "Only $0.99!".
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(desc)) return desc;
        return desc.replace("[price]", price);
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_price_usd() {
        return product_price_usd;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Leaves out price, so a logged value does not show whether setPrice has run.
        return "FreePopProduct{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", desc='" + desc + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_price_usd='" + product_price_usd + '\'' +
                ", button_buy='" + button_buy + '\'' +
                '}';
    }
}
