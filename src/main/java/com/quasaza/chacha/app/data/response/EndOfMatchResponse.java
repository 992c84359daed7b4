/*
 * Maps the end-of-match reply: reward details, history and screenshot flags, unlimited-match
 * session data, gender match times and several coin counters, each bound to its JSON key. Callers
 * read the flat fields through getters. getMatchScore repackages the nested rewardInfo block into
 * a MatchScore. The gender_match_times key and its VcpGenderMatchTimes type also appear in
 * GetAccountInfoResponse.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.VcpGenderMatchTimes;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndOfMatchResponse extends BaseResponse {
    @SerializedName("rewardInfo")
    private RewardInfo rewardInfo;
    @SerializedName("add_history")
    private boolean addHistory;

    @SerializedName("unlimited_match_session_times")
    private int sessionTimes;

    @SerializedName("show_unlimited_match")
    private boolean showUnlimitedMatch;

    @SerializedName("gender_match_times")
    private VcpGenderMatchTimes mVcpGenderMatchTimes;

    @SerializedName("vcp_rebate_fee")
    private int vcpRebateFee;

    @SerializedName("vcp_rvc_free_region_times")
    private int vcpRegionFreeTimes;

    /**
     * vip节省金币
     */
    @SerializedName("vip_saved_for_match")
    private int vcpSaveCoinsForMatch;

    @SerializedName("take_screenshot")
    private boolean takeScreenshot;

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }


    public boolean isAddHistory() {
        return addHistory;
    }

    public int getSessionTimes() {
        return sessionTimes;
    }

    public boolean isShowUnlimitedMatch() {
        return showUnlimitedMatch;
    }

    public VcpGenderMatchTimes getVcpGenderMatchTimes() {
        return mVcpGenderMatchTimes;
    }

    public int getVcpRebateFee() {
        return vcpRebateFee;
    }

    public int getVcpRegionFreeTimes() {
        return vcpRegionFreeTimes;
    }

    public int getVcpSaveCoinsForMatch() {
        return vcpSaveCoinsForMatch;
    }

    /**
     * Builds a new MatchScore from rewardInfo, using totalScoreReward as the total and the rewards
     * list as the score events. rewardInfo must be present: a reply without the rewardInfo key
     * leaves it null, and this call then throws NullPointerException.
     */
    public MatchScore getMatchScore() {
        MatchScore matchScore = new MatchScore();
        matchScore.setTotalScore(rewardInfo.getTotalScore());
        matchScore.setScoreEvent(rewardInfo.getRewards());
        return matchScore;
    }

    /**
     * Nested rewardInfo object; its keys are camelCase, unlike the snake_case keys of the outer
     * reply.
     */
    public static class RewardInfo {
        @SerializedName("totalScoreReward")
        private int totalScore;
        @SerializedName("rewards")
        private List<String> rewards;

        public List<String> getRewards() {
            return rewards;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setRewards(List<String> rewards) {
            this.rewards = rewards;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }


    /**
     * Reports the take_screenshot flag, which is false when the key is missing.
     */
    public boolean shouldTakeScreenshot() {
        return takeScreenshot;
    }
}
