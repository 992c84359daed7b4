/*
 * Sends one integer under level_score; if never set it goes out as 0, the int default.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RedeemMissionLevelRequest extends BaseRequest {
    @SerializedName("level_score")
    private int levelScore;

    public void setLevelScore(int levelScore) {
        this.levelScore = levelScore;
    }

}
