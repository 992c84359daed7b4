/*
 * Carries a new match from JSON: a conversation id, matched id, match time and type.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class NewMatchConversationMessageParameter {
    @SerializedName("conv_id")
    private String convId;
    /**
     * matchedId is an int while matchedAt is a long. Absent keys leave 0, or null for convId.
     */
    @SerializedName("matched_id")
    private int matchedId;
    @SerializedName("matched_at")
    private long matchedAt;

    @SerializedName("type")
    private int type;

    public String getConvId() {
        return convId;
    }

    public int getMatchedId() {
        return matchedId;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public int getType() {
        return type;
    }
}
