/*
 * Reply to continuing a private call: a money value, whether a coupon was used (use_coupon) and
 * the gem type string. All three have getters only.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ContinuePrivateCallResponse extends BaseResponse {
    @SerializedName("money")
    private int money;

    @SerializedName("use_coupon")
    boolean usedCoupon;

    @SerializedName("gem_type")
    String gemsType;

    public String getGemsType() {
        return gemsType;
    }

    public int getMoney() {
        return money;
    }

    public boolean isUsedCoupon() {
        return usedCoupon;
    }
}
