/*
 * Parses the "ids" array of reward ids as Long values.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReceiveRewardIdsResponse extends BaseResponse {

    @SerializedName("ids")
    private List<Long> rewardIds;

    public List<Long> getRewardIds() {
        return rewardIds;
    }
}
