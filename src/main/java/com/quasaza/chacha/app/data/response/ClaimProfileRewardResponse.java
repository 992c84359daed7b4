/*
 * Response with free_unlimited_match_end_at read as a long and free_unlimited_interval kept as a
 * raw string; neither is converted here.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimProfileRewardResponse extends BaseResponse {

    @SerializedName("free_unlimited_match_end_at")
    private long endAt;

    @SerializedName("free_unlimited_interval")
    private String interval;

    public long getEndAt() {
        return endAt;
    }

    public String getInterval() {
        return interval;
    }
}
