/*
 * Parses the "money" and "match_score" integers of a redeem reply on top of BaseResponse, and each
 * reads 0 when its key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemGemsToScoreResponse extends BaseResponse {

    @SerializedName("money")
    private int money;
    @SerializedName("match_score")
    private int matchScore;

    public int getMatchScore() {
        return matchScore;
    }

    public int getMoney() {
        return money;
    }
}
