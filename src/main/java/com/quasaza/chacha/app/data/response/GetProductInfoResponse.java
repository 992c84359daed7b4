/*
 * Decodes one store product from JSON and copies it into a StoreProduct2 through the static
 * convert method. Gson fills each field from its SerializedName key, and the getters read the
 * values back. convert passes every field across through the matching setter. Numbers stay as
 * decoded, and discount, send and isHot are kept as strings rather than parsed.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.mvp.store.StoreProduct2;
import com.google.gson.annotations.SerializedName;

public class GetProductInfoResponse {
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "order_number")
    private int orderNumber;

    @SerializedName(value = "discount")
    private String discount;

    @SerializedName(value = "product_id")
    private String productId;

    @SerializedName(value = "send")
    private String send;

    /**
     * Whole-number amount from "dollar", stored apart from the fractional dollarPrice below;
     * neither is derived from the other here.
     */
    @SerializedName(value = "dollar")
    private int dollar;

    @SerializedName(value = "product")
    private String product;

    /**
     * Kept as the string from "is_hot" rather than a boolean, so callers have to compare its text
     * themselves.
     */
    @SerializedName(value = "is_hot")
    private String isHot;

    @SerializedName(value = "url")
    private String url;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "android_product")
    private String androidProduct;

    /**
     * Count read from "gemcount", left at 0 when the key is missing.
     */
    @SerializedName(value = "gemcount")
    private int gemcount;

    /**
     * Fractional price from "dollar_price", such as 4.99, left at 0.0 when the key is missing.
     */
    @SerializedName(value = "dollar_price")
    private double dollarPrice;

    public int getId() {
        return id;
    }

    public int getDollar() {
        return dollar;
    }

    public String getSend() {
        return send;
    }

    public int getGemcount() {
        return gemcount;
    }

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getUrl() {
        return url;
    }

    public String getProduct() {
        return product;
    }

    public String getAndroidProduct() {
        return androidProduct;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    @Override
    public String toString() {
        return "GetProductInfoResponse{" +
                "id=" + id +
                ", dollar=" + dollar +
                ", send='" + send + '\'' +
                ", gemcount=" + gemcount +
                ", type=" + type +
                ", productId='" + productId + '\'' +
                ", orderNumber=" + orderNumber +
                ", discount='" + discount + '\'' +
                ", isHot='" + isHot + '\'' +
                ", url='" + url + '\'' +
                ", product='" + product + '\'' +
                ", androidProduct='" + androidProduct + '\'' +
                ", dollarPrice=" + dollarPrice +
                '}';
    }

    /**
     * Builds a new StoreProduct2 and sets all thirteen decoded fields one by one. The response
     * must be non-null, and strings that were absent go across as null.
     */
    public static StoreProduct2 convert(GetProductInfoResponse response) {
        StoreProduct2 product = new StoreProduct2();
        product.setId(response.getId());
        product.setDollar(response.getDollar());
        product.setSend(response.getSend());
        product.setGemcount(response.getGemcount());
        product.setType(response.getType());
        product.setProductId(response.getProductId());
        product.setOrderNumber(response.getOrderNumber());
        product.setDiscount(response.getDiscount());
        product.setIsHot(response.getIsHot());
        product.setUrl(response.getUrl());
        product.setProduct(response.getProduct());
        product.setAndroidProduct(response.getAndroidProduct());
        product.setDollarPrice(response.getDollarPrice());
        return product;
    }
}
