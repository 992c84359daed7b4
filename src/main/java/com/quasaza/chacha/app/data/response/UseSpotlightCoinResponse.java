/*
 * Reply to spending a spotlight coin. It maps remaining_times, expire_timestamp and
 * remaining_show_time onto the same field names that SpotlightUserResponse uses for
 * spotlight_times, spotlight_expire and spotlight_show_second.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UseSpotlightCoinResponse extends BaseResponse {

    @SerializedName("remaining_times")
    private int spotlightCoin;

    @SerializedName("expire_timestamp")
    private int spotlightEndAt;

    @SerializedName("remaining_show_time")
    private int spotlightDuration;

    public int getSpotlightCoin() {
        return spotlightCoin;
    }

    public int getSpotlightEndAt() {
        return spotlightEndAt;
    }

    public int getSpotlightDuration() {
        return spotlightDuration;
    }
}
