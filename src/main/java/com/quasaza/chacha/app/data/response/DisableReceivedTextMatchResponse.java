/*
 * Holds next_pop_time under the name nextShowTime, which is 0 when absent; the setter lets callers
 * replace the parsed value.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class DisableReceivedTextMatchResponse extends BaseResponse {
    @SerializedName("next_pop_time")
    private long nextShowTime;

    public long getNextShowTime() {
        return nextShowTime;
    }

    public void setNextShowTime(long nextShowTime) {
        this.nextShowTime = nextShowTime;
    }
}
