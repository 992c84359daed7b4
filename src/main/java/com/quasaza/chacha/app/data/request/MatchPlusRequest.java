/*
 * Carries one conversation id, sent as "conv_id", on top of BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchPlusRequest extends BaseRequest {

    @SerializedName("conv_id")
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
