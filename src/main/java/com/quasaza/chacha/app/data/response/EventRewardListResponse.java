/*
 * Lists the reward ids sent under the ids key; unlike most responses here, it does not extend
 * BaseResponse.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventRewardListResponse {
    @SerializedName("ids")
    private List<String> rewardList;

    public List<String> getRewardList() {
        return rewardList;
    }
}
