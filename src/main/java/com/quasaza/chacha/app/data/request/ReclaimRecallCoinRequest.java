/*
 * Request body with one reward_type string, set by the caller through setRewardType.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimRecallCoinRequest extends BaseRequest {

    @SerializedName("reward_type")
    private String rewardType;

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
