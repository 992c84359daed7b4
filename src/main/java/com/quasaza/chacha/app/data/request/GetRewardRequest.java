/*
 * Carries one numeric reward id, sent as "report_reward_id" and 0 if it is never set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRewardRequest extends BaseRequest {

    @SerializedName("report_reward_id")
    private long rewardId;

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }
}
