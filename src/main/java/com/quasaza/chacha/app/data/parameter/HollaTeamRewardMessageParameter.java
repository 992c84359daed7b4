package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * holla team reward message (types 55 and 57): a title, a body and a reward the user can claim
 * once. The reward id is the one the claimed-reward list and the claim request use.
 */
public class HollaTeamRewardMessageParameter {
    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("count")
    private int count;
    @SerializedName("reward_id")
    private long rewardId;

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getCount() {
        return count;
    }

    public long getRewardId() {
        return rewardId;
    }
}
