/*
 * Carries the conversation id and sending user id of a request, read from conv_id and user_id.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusRequestMessageParameter {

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
