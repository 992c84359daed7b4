/*
 * Gson reads the redeem product list from the "products" key, and the getter returns that list as
 * it is, or null when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRedeemProductListResponse extends BaseResponse {

    @SerializedName("products")
    private List<MatchScoreProduct> mMatchScoreProductList;

    public GetRedeemProductListResponse() {
    }

    public List<MatchScoreProduct> getMatchScoreProductList() {
        return mMatchScoreProductList;
    }
}
