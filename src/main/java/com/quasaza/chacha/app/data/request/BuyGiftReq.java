/*
 * Request body carrying one gift id. The field is package-private, so same-package code can set it
 * without the setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BuyGiftReq extends BaseRequest {

    @SerializedName("gift_id")
    int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
