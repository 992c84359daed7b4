/*
 * A coin store item that Gson fills from product JSON. It plugs into the billing code through
 * ProductInfo, overriding its product id, price and product type accessors. Every field except
 * isHot has a setter, so callers can also build or adjust an item in code.
 */
package com.quasaza.chacha.app.data.product;

import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.google.gson.annotations.SerializedName;

public class CoinProduct extends ProductInfo {

    @SerializedName("store_product_id")
    String productId;
    /**
     * isDefault and isHot arrive as ints from JSON, not as booleans.
     */
    @SerializedName("is_default")
    int isDefault;
    @SerializedName("quota")
    int quota;
    /**
     * The price is kept as the server's string and is never parsed into a number here.
     */
    @SerializedName("price")
    String dollarPrice;
    @SerializedName("title")
    String title;
    @SerializedName("discount")
    String discount;
    @SerializedName("is_hot")
    int isHot;
    /**
     * This field has no SerializedName, so Gson matches it by its own name, productType. Callers
     * can also fill it through setProductType.
     */
    String productType;

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(String dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }



    /**
     * Labels itself Product and leaves out isHot and productType.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productId='" + productId + '\'' +
                ", dollarPrice=" + dollarPrice +
                ", isDefault=" + isDefault +
                ", quota=" + quota +
                ", title='" + title + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
