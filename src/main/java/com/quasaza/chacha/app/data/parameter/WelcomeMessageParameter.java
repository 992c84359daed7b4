/*
 * Holds the welcome-message fields, namely a paid user id, a from string and a matched-at value,
 * each mapped from its JSON key and exposed by a getter.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class WelcomeMessageParameter {
    @SerializedName("paid_uid")
    private long paidUid;
    @SerializedName("from")
    private String from;
    @SerializedName("matched_at")
    private long matchedAt;

    public String getFrom() {
        return from;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public long getPaidUid() {
        return paidUid;
    }
}
