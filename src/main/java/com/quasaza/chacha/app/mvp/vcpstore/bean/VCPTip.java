package com.quasaza.chacha.app.mvp.vcpstore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Texts the VCP configuration gives for VCP entries: a title and the descriptions shown for a
 * free and for a discounted offer. A missing key leaves its text null.
 */
public class VCPTip {
    @SerializedName("text")
    private String text;

    @SerializedName("free_des")
    private String freeDes;

    @SerializedName("discount_des")
    private String discountDes;

    public String getText() {
        return text;
    }

    public String getFreeDes() {
        return freeDes;
    }

    public String getDiscountDes() {
        return discountDes;
    }
}
