/*
 * Holds the free_trial_popup object from the config JSON, read from the keys product_id and
 * user_times. remark and price carry no annotation, so Gson matches them by field name.
 */
package com.quasaza.chacha.app.mvp.vcpstore.bean;

import com.google.gson.annotations.SerializedName;

public class VCPFreeTrial {
    @SerializedName("product_id")
    private String productId;

    @SerializedName("user_times")
    private int userTimes;
    private String remark;
    /**
     * The store's price for productId, filled in by VCPRepository once the store answers.
     */
    private String price;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserTimes(int userTimes) {
        this.userTimes = userTimes;
    }
}
