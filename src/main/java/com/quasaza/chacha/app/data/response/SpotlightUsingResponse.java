/*
 * Gson model for an active spotlight, giving its expiry timestamp and current exposure count as
 * ints; unlike most replies here it does not extend BaseResponse.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SpotlightUsingResponse {
    @SerializedName("expire_timestamp")
    private int endTimeStamp;

    @SerializedName("current_exposure_count")
    private int exposureCount;

    public int getEndTimeStamp() {
        return endTimeStamp;
    }

    public int getExposureCount() {
        return exposureCount;
    }
}
