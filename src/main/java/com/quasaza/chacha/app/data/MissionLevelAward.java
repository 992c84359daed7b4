/*
 * Holds one mission level parsed by Gson, namely its award, extra award, score and status, with
 * two checks against fixed values. status is the only field with a setter, so setStatus(3) makes
 * isClaimed true locally without parsing again.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class MissionLevelAward {
    @SerializedName("award")
    private int award;
    @SerializedName("score")
    private int score;
    @SerializedName("status")
    private int status;
    @SerializedName("award_extra")
    private int award_extra;

    public int getAward() {
        return award;
    }

    public int getAward_extra() {
        return award_extra;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 3 counts as claimed; every other value is false.
     */
    public boolean isClaimed() {
        return 3 == getStatus();
    }

    /**
     * True only for a score of exactly 100; any other score, higher ones included, is false.
     */
    public boolean isLastLevel() {
        return 100 == getScore();
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
