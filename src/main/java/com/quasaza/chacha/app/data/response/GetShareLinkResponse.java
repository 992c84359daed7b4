/*
 * Decodes three strings on top of BaseResponse, from the keys product_share, product_invite_sms
 * and product_invite_fb. Each has a getter that returns null when its key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetShareLinkResponse extends BaseResponse {
    @SerializedName(value = "product_share")
    private String productShare;
    @SerializedName(value = "product_invite_sms")
    private String productInviteSms;
    @SerializedName(value = "product_invite_fb")
    private String productInviteFb;

    public String getProductShare() {
        return productShare;
    }

    public String getProductInviteSms() {
        return productInviteSms;
    }

    public String getProductInviteFb() {
        return productInviteFb;
    }
}
