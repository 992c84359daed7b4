/*
 * Gson fills a coin product list and a timestamp from the response body. Callers can then call
 * intializeType to stamp one product type string onto every product in the list.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.product.CoinProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCoinProductsResponse {
    /**
     * Read from the "timestamp" key and exposed through getNextTimeStamp.
     */
    @SerializedName("timestamp")
    private long nextTimeStamp;

    @SerializedName("products")
    private List<CoinProduct> products;

    public long getNextTimeStamp() {
        return nextTimeStamp;
    }

    public List<CoinProduct> getProducts() {
        return products;
    }

    /**
     * Sets the same type on each CoinProduct in list order, and does nothing when Gson left the
     * list null because the key was absent.
     */
    public void intializeType(String productType) {
        if (products != null) {
            for (CoinProduct gemsItem : products) {
                gemsItem.setProductType(productType);
            }
        }
    }

    @Override
    public String toString() {
        return "GetSupMsgProductsResponse{" +
                "nextTimeStamp=" + nextTimeStamp +
                ", products=" + products +
                '}';
    }
}
