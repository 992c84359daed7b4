/*
 * Gson model exposing the integer read from the JSON key continuity_free_rvc_times.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class BanSwipeGuide {
    @SerializedName("continuity_free_rvc_times")
    private int freeRvcTimes;

    public int getFreeRvcTimes() {
        return freeRvcTimes;
    }
}
