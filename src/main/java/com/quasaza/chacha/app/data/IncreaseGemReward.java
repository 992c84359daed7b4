/*
 * Carries a gem reward state: whether it can be reclaimed, an increase count, the gems awarded and
 * a reward id. getAppInformation stores it as JSON under the key INCREASE_GEM_REWARD.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

public class IncreaseGemReward {
    /**
     * All fields default to false or 0, so an instance that was never set, or was parsed from data
     * lacking a field, reports no reward.
     */
    private boolean canReclaim;
    private int increaseCount;
    private int rewardGems;
    private long rewardId;

    public int getIncreaseCount() {
        return increaseCount;
    }

    public boolean isCanReclaim() {
        return canReclaim;
    }

    public int getRewardGems() {
        return rewardGems;
    }

    public long getRewardId() {
        return rewardId;
    }

    public void setIncreaseCount(int increaseCount) {
        this.increaseCount = increaseCount;
    }

    public void setCanReclaim(boolean canReclaim) {
        this.canReclaim = canReclaim;
    }

    public void setRewardGems(int rewardGems) {
        this.rewardGems = rewardGems;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    /**
     * Serializes the current fields through GsonConverter. Each call produces a fresh
     * AppInformation.
     */
    public AppInformation getAppInformation() {
        return new AppInformation("INCREASE_GEM_REWARD", GsonConverter.toJson(this));
    }
}
