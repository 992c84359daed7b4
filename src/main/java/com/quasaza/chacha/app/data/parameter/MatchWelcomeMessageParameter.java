/*
 * Holds the matched_at value from JSON as a long, read through getMatchedAt.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchWelcomeMessageParameter {

    @SerializedName("matched_at")
    private long matchedAt;

    public long getMatchedAt() {
        return matchedAt;
    }
}
