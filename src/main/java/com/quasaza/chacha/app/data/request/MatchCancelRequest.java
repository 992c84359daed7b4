/*
 * Carries one request id string, sent as "request_id", on top of BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchCancelRequest extends BaseRequest {

    @SerializedName("request_id")
    private String requestId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
