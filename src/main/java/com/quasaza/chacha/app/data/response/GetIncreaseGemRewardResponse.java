/*
 * Gson target for a gem reward offer: its id, the match_gem count, a reclaim flag and the
 * reward_gem amount. convert copies all four into a new IncreaseGemReward.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.IncreaseGemReward;
import com.google.gson.annotations.SerializedName;

/**
 * Get increase gem reward response
 */
public class GetIncreaseGemRewardResponse extends BaseResponse {
    @SerializedName("reward_id")
    private long rewardId;

    /**
     * The JSON key match_gem is stored as increaseCount and passed on through setIncreaseCount.
     */
    @SerializedName("match_gem")
    private int increaseCount;

    @SerializedName("can_reclaim")
    private boolean canReclaim;

    @SerializedName("reward_gem")
    private int rewardGems;

    /**
     * Each call builds a new reward object. Absent numeric keys arrive as 0 and an absent flag
     * arrives as false.
     */
    public static IncreaseGemReward convert(GetIncreaseGemRewardResponse response) {
        IncreaseGemReward reward = new IncreaseGemReward();
        reward.setCanReclaim(response.isCanReclaim());
        reward.setRewardGems(response.getRewardGems());
        reward.setRewardId(response.getRewardId());
        reward.setIncreaseCount(response.getIncreaseCount());
        return reward;
    }

    public int getIncreaseCount() {
        return increaseCount;
    }

    public int getRewardGems() {
        return rewardGems;
    }

    public long getRewardId() {
        return rewardId;
    }

    public boolean isCanReclaim() {
        return canReclaim;
    }
}
