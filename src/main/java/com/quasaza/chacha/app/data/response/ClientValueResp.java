/*
 * Adds one long timestamp, read by Gson from the "time" key, to whatever BaseResponse holds.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClientValueResp extends BaseResponse {

    //结束的时间戳
    @SerializedName("time")
    long endAt;

    public long getEndAt() {
        return endAt;
    }
}
