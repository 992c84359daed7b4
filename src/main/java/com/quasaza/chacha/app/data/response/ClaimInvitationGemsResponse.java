/*
 * Response to claiming invitation gems, giving the reward earned by this claim and the user's gem
 * count, both as ints.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimInvitationGemsResponse extends BaseResponse {
    @SerializedName(value = "user_gems")
    private int userGems;
    @SerializedName(value = "reward_earned")
    private int rewardEarned;

    public int getRewardEarned() {
        return rewardEarned;
    }

    public int getUserGems() {
        return userGems;
    }
}
