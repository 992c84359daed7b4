package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class RedeemSmileToScoreReponse extends BaseResponse {
    @c_2(a = "match_score")
    int matchScore;

    /**
     * Returns matchScore; 0 if never set.
     */
    public int getMatchScore() {
        return matchScore;
    }
}
