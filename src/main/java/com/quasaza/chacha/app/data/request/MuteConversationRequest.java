/*
 * Carries one conversation id, sent under the JSON key conv_id, as a request built on BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MuteConversationRequest extends BaseRequest {

    @SerializedName("conv_id")
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
