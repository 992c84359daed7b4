package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the returning-user recall reward: title, subtitle, button text, reward type and
 * amount. The amount is 0 when the JSON omits it.
 */
public class RecallCoinConfig {
    @SerializedName("returnto_user_recall_title")
    private String title;
    @SerializedName("returnto_user_recall_subtitle")
    private String des;
    @SerializedName("string_receive")
    private String btnText;
    /**
     * Kept as a free string; no values are checked here.
     */
    @SerializedName("reward_type")
    private String type;
    @SerializedName("recall_pa_reward")
    private int rewardCount;

    public String getBtnText() {
        return btnText;
    }

    public String getDes() {
        return des;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
