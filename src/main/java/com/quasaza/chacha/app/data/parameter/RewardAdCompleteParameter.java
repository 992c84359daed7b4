/*
 * Describes the result of a rewarded ad as read from JSON: whether it finished, the score and
 * duration granted, an end time for free unlimited matching, and a numeric ad type that the
 * boolean checks below interpret.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class RewardAdCompleteParameter {
    @SerializedName("is_complete")
    private boolean isComplete;
    @SerializedName("reward_score")
    private int rewardScore;
    @SerializedName("reward_duration")
    private int rewardDuration;
    @SerializedName("free_unlimited_match_end_at")
    private long freeUnlimitedMatchEndAt;
    @SerializedName("ad_type")
    private int adType;

    public long getFreeUnlimitedMatchEndAt() {
        return freeUnlimitedMatchEndAt;
    }

    public int getRewardDuration() {
        return rewardDuration;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * The three type checks compare ad_type with 2, 3 and 4 in turn, so at most one is true, and
     * any other value, including 0, makes all three false.
     */
    public boolean isFreeCoinsReward() {
        return adType == 2;
    }

    public boolean isUnlimitedRvcReward(){
        return adType == 3;
    }

    public boolean isNoticeReward(){
        return adType == 4;
    }
}
