/*
 * Reads match_score from the reply into an int that getMatchScore returns, 0 if the key is
 * missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemSmileToScoreReponse extends BaseResponse {
    @SerializedName("match_score")
    int matchScore;

    public int getMatchScore() {
        return matchScore;
    }
}
