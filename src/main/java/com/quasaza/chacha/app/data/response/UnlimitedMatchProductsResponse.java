/*
 * Gson target holding two product lists, one-off products and subscription products. copy gives
 * callers a version whose lists they can change without touching this one.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.UnlimitedMatchSubProduct;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UnlimitedMatchProductsResponse extends BaseResponse {

    @SerializedName("products")
    private List<UnlimitedMatchProduct> mProductInfoResponseList;
    @SerializedName("subscription_products")
    private List<UnlimitedMatchSubProduct> mUnlimitedSubResponseList;

    /**
     * Builds a new response through the setters, wrapping each list in a fresh ArrayList and
     * turning a null list into an empty one. For example, a null product list and three
     * subscription products become an empty list and a new three-element list. Only the list
     * containers are new, so the product objects are shared with the source. Fields inherited from
     * BaseResponse are not carried into the copy.
     */
    public UnlimitedMatchProductsResponse copy() {
        UnlimitedMatchProductsResponse response = new UnlimitedMatchProductsResponse();
        response.setProductInfoResponseList(getProductInfoResponseList() != null ? new ArrayList<>(getProductInfoResponseList()) : new ArrayList<>());
        response.setUnlimitedSubResponseList(getUnlimitedSubResponseList() != null ? new ArrayList<>(getUnlimitedSubResponseList()) : new ArrayList<>());
        return response;
    }

    public List<UnlimitedMatchProduct> getProductInfoResponseList() {
        return mProductInfoResponseList;
    }

    public List<UnlimitedMatchSubProduct> getUnlimitedSubResponseList() {
        return mUnlimitedSubResponseList;
    }

    public void setProductInfoResponseList(List<UnlimitedMatchProduct> productInfoResponseList) {
        mProductInfoResponseList = productInfoResponseList;
    }

    public void setUnlimitedSubResponseList(List<UnlimitedMatchSubProduct> unlimitedSubResponseList) {
        mUnlimitedSubResponseList = unlimitedSubResponseList;
    }

}
