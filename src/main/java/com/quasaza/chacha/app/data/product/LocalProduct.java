/*
 * Plain JSON record of a locally described product. It holds the product id, gem counts, prices,
 * category, nation code, currency and symbol. It does not extend ProductInfo. Every field, counts
 * and prices included, is kept as a String and returned without parsing.
 */
package com.quasaza.chacha.app.data.product;

import com.google.gson.annotations.SerializedName;

public class LocalProduct {
    @SerializedName("product_id")
    private String productId;

    @SerializedName("gemcount")
    private String gemCount;

    @SerializedName("price")
    private String price;

    @SerializedName("dollar_price")
    private String dollarPrice;

    @SerializedName("item_category")
    private String itemCategory;

    @SerializedName("nation_code")
    private String nationCode;

    @SerializedName("discount_price")
    private String discountPrice;

    @SerializedName("currency")
    private String currency;

    /**
     * Filled from the symbol key; the field and getter keep the spelling symbool.
     */
    @SerializedName("symbol")
    private String symbool;

    @SerializedName("extra_gemcount")
    private String extraGemCount;

    public String getCurrency() {
        return currency;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDollarPrice() {
        return dollarPrice;
    }

    public String getExtraGemCount() {
        return extraGemCount;
    }

    public String getGemCount() {
        return gemCount;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getSymbool() {
        return symbool;
    }
}
