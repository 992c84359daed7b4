/*
 * Parses the "products" array into StoreGemProduct items, which getStoreList returns, or null when
 * the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TalentCallProductsResponse extends BaseResponse {

    @SerializedName("products")
    private List<StoreGemProduct> mProductInfoResponseList;

    public List<StoreGemProduct> getStoreList() {
        return mProductInfoResponseList;
    }

    /**
     * Log output starts with the label GetStoreListResponse and then prints the product list
     * through the list's own toString.
     */
    @NonNull
    @Override
    public String toString() {
        return "GetStoreListResponse{" +
                "mProductInfoResponseList=" + mProductInfoResponseList +
                '}';
    }
}
