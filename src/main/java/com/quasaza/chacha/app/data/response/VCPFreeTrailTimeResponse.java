/*
 * Carries the count decoded from the "use_times" key, which reads 0 when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class VCPFreeTrailTimeResponse extends BaseResponse {
    @SerializedName("use_times")
    private int showedTimes;

    public int getShowedTimes() {
        return showedTimes;
    }

    public void setShowedTimes(int showedTimes) {
        this.showedTimes = showedTimes;
    }
}
