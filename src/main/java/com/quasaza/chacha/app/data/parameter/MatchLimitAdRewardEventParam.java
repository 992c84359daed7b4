/*
 * Carries the free match count read from the free_match_count key.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchLimitAdRewardEventParam {
    @SerializedName("free_match_count")
    private int freeCount;

    public int getFreeCount() {
        return freeCount;
    }
}
