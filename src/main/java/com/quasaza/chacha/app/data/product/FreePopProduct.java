/*
 * Pop-up product offer read from JSON, extending ProductInfo with a title, subtitle, description,
 * button text, product id and US-dollar price. Its description can carry a price placeholder that
 * is filled at read time from the store price that ProductInfo supplies.
 */
package com.quasaza.chacha.app.data.product;

import android.text.TextUtils;

import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.google.gson.annotations.SerializedName;

public class FreePopProduct extends ProductInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("desc")
    private String desc;
    @SerializedName("product_id")
    private String productId;
    /**
     * The dollar price comes from product_price_usd and is returned by the overridden
     * getDollarPrice.
     */
    @SerializedName("product_price_usd")
    private String dollarPrice;
    @SerializedName("button_buy")
    private String button_buy;

    public String getButton_buy() {
        return button_buy;
    }

    /**
     * Replaces every "[price]" token with getStorePrice(), e.g. "Only [price] today" with store
     * price "$4.99" becomes "Only $4.99 today". If either string is null or empty, desc is
     * returned as it is. The stored field is never changed.
     */
    public String getDesc() {
        if(!TextUtils.isEmpty(getStorePrice()) && !TextUtils.isEmpty(desc)) {
            return desc.replace("[price]", getStorePrice());
        }
        return desc;
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "FreePopProduct{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", desc='" + desc + '\'' +
                ", productId='" + productId + '\'' +
                ", dollarPrice='" + dollarPrice + '\'' +
                ", button_buy='" + button_buy + '\'' +
                '}';
    }
}
