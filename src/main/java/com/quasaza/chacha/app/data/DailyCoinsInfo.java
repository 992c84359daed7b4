/*
 * Gson model of a daily-coins response: a product list and a flag read from the JSON key
 * "recomment_switch".
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyCoinsInfo {
    @SerializedName("products")
    List<DailyCoinsProduct> mProductList;

    @SerializedName("recomment_switch")
    boolean recommendSwitch;

    public List<DailyCoinsProduct> getProductList() {
        return mProductList;
    }

    /**
     * Returns true both when the "products" key was absent, which leaves the list null, and when
     * the list is empty.
     */
    public boolean isEmptyProducts() {return getProductList() == null || getProductList().isEmpty();}

    public boolean isRecommendSwitch() {
        return recommendSwitch;
    }
}
