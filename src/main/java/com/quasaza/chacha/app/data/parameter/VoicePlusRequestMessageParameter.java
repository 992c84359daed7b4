/*
 * Same shape as the completion parameter, but for the request message: conv_id as a string and
 * user_id as a long.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class VoicePlusRequestMessageParameter {
    @SerializedName("conv_id")
    private String convId;
    @SerializedName("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    public long getSendUserId() {
        return sendUserId;
    }
}
