package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetStoreItemResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed server response. Gson fills the field from the JSON array named list, and getStoreList
 * returns that same reference, or null if the key was missing.
 */
public class GetStoreListResponse extends BaseResponse {
    @SerializedName("list")
    private List<GetStoreItemResponse> mProductInfoResponseList;

    public List<GetStoreItemResponse> getStoreList() {
        return mProductInfoResponseList;
    }
}
