/*
 * Gson reads a boolean from is_hi_plus and an end time as a long from hi_plus_end_at; both are
 * false or zero when their keys are absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class HiPlusSubscriptionResponse extends BaseResponse {

    @SerializedName("is_hi_plus")
    private boolean isHiPlus;

    @SerializedName("hi_plus_end_at")
    private long endAt;

    public long getEndAt() {
        return endAt;
    }

    public boolean isHiPlus() {
        return isHiPlus;
    }
}
