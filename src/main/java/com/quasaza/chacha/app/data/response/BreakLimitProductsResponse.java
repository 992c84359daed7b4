/*
 * Gson-mapped break-limit offer holding one product, a second count and a match success count.
 * AllProductsResponseDao stores it as converter text inside an ALL_PRODUCTS_RESPONSE row.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.product.BreakLimitProduct;
import com.google.gson.annotations.SerializedName;

public class BreakLimitProductsResponse {

    @SerializedName("product")
    private BreakLimitProduct product;

    @SerializedName("second")
    private int second;

    /**
     * This field has no setter, unlike product and second.
     */
    @SerializedName("match_success_times")
    private int matchSuccessTimes;

    public int getMatchSuccessTimes() {
        return matchSuccessTimes;
    }

    public BreakLimitProduct getProduct() {
        return product;
    }

    public int getSecond() {
        return second;
    }

    public void setProduct(BreakLimitProduct product) {
        this.product = product;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        // Logs use the label LimitProductsResponse, not the class name.
        return "LimitProductsResponse{" +
                "product=" + product +
                ", second=" + second +
                ", matchSuccessTimes=" + matchSuccessTimes +
                '}';
    }

}
