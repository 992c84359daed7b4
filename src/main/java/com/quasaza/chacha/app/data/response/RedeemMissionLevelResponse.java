/*
 * Reads the single "match_score" integer of the reply, which is 0 when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemMissionLevelResponse extends BaseResponse {

    @SerializedName("match_score")
    private int matchScore;

    public int getMatchScore() {
        return matchScore;
    }
}
