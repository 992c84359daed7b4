/*
 * Parses the "list" array into SuperConvGift items on top of BaseResponse, and the getter returns
 * that list, or null when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.SuperConvGift;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperConvGiftListResponse extends BaseResponse {

    @SerializedName("list")
    private List<SuperConvGift> mSuperConvGiftList;

    public List<SuperConvGift> getSuperConvGiftList() {
        return mSuperConvGiftList;
    }
}
