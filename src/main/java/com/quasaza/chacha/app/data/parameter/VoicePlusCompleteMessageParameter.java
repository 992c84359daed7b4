/*
 * Gson model for a VoicePlus completion message; conv_id is kept as a string and user_id is read
 * as a long.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class VoicePlusCompleteMessageParameter {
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
