package com.quasaza.chacha.app.mvp.vcpstore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Read from the JSON key free_trial_popup. remark has no serialized name, so Gson matches it as
 * "remark".
 */
public class VCPFreeTrial {
    @SerializedName("product_id")
    private String productId;

    @SerializedName("user_times")
    private int userTimes;
    private String remark;

    public String getProductId() {
        return productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserTimes(int userTimes) {
        this.userTimes = userTimes;
    }
}
