/*
 * Gson-parsed response holding the StoreGemProduct list from the products key. getStoreList
 * returns that list as held, which is null when the key is missing.
 */
package com.quasaza.chacha.app.data.request;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TalentCallProductsResponse extends BaseResponse {

    @SerializedName("products")
    private List<StoreGemProduct> mProductInfoResponseList;

    public List<StoreGemProduct> getStoreList() {
        return mProductInfoResponseList;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels itself GetStoreListResponse rather than with this class's name.
        return "GetStoreListResponse{" +
                "mProductInfoResponseList=" + mProductInfoResponseList +
                '}';
    }
}
