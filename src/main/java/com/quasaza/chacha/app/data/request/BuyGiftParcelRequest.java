/*
 * Request body with one package id, sent as package_id; it stays 0 when unset.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BuyGiftParcelRequest extends BaseRequest {
    @SerializedName("package_id")
    private int packageId;

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}
