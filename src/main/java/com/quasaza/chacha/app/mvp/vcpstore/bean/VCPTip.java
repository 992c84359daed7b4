package com.quasaza.chacha.app.mvp.vcpstore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The texts the VCP offer shows: its general tip, and the line for a free trial or a discount.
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

    @Override
    public String toString() {
        return "VCPTip{text='" + text + "', freeDes='" + freeDes + "', discountDes='" + discountDes + "'}";
    }
}
