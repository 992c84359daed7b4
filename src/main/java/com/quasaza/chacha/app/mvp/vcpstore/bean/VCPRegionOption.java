/*
 * Holds the rvc_region_option object: an array of banner keys and a free times count. bannerKeys
 * stays null when the JSON omits its key.
 */
package com.quasaza.chacha.app.mvp.vcpstore.bean;

import com.google.gson.annotations.SerializedName;

public class VCPRegionOption {
    @SerializedName("banner_keys")
    private String[] bannerKeys;

    @SerializedName("free_times")
    private int freeTimes;

    public String[] getBannerKeys() {
        return bannerKeys;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }
}
