/*
 * Request body that sends the field rewardToken under the key receive_token.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ClaimEventRewardRequest extends BaseRequest {

    @SerializedName("receive_token")
    private String rewardToken;

    public void setRewardToken(String rewardToken) {
        this.rewardToken = rewardToken;
    }
}
