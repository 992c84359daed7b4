/*
 * Names the product to redeem, sent under product_name; the setter stores whatever string it is
 * given.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RedeemGemsToScoreRequest extends BaseRequest {
    @SerializedName("product_name")
    private String name;
    public void setName(String name) {
        this.name = name;
    }
}
