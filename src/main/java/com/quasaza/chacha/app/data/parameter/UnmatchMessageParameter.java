/*
 * Identifies the user and conversation affected by an unmatch message, read from user_unmatched_id
 * and conv_unmatched_id; getRemoveConvId returns the latter.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class UnmatchMessageParameter {
    @SerializedName("user_unmatched_id")
    private long unmatchedUserId;
    @SerializedName("conv_unmatched_id")
    private String removeConvId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }
}
