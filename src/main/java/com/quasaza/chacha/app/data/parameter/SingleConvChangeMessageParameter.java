/*
 * Names a user and a conversation id for a single-conversation change message, mapped from user_id
 * and conv_id.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class SingleConvChangeMessageParameter {
    @SerializedName("user_id")
    long userId;
    @SerializedName("conv_id")
    private String convId;

    public String getConvId() {
        return convId;
    }

    public long getUserId() {
        return userId;
    }
}
