/*
 * Gson-mapped pair of a LocalProduct list under "products" and a url string. It does not extend
 * BaseResponse, and both fields can be changed through setters.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.product.LocalProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllProductsLocalResponse {

    @SerializedName("products")
    private List<LocalProduct> localProducts;

    @SerializedName("url")
    private String url;

    /**
     * Returns null when the products key was absent.
     */
    public List<LocalProduct> getLocalProducts() {
        return localProducts;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalProducts(List<LocalProduct> localProducts) {
        this.localProducts = localProducts;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
