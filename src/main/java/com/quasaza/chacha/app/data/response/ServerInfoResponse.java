/*
 * Reads "server_time" as a long on top of BaseResponse, and it is 0 when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ServerInfoResponse extends BaseResponse {

    @SerializedName("server_time")
    long serverTime;

    public long getServerTime() {
        return serverTime;
    }
}
