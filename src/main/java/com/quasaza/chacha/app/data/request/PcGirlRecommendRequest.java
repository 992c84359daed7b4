/*
 * Sends one long id under pc_talent_id; if the setter is never called it goes out as 0.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class PcGirlRecommendRequest extends BaseRequest {

    @SerializedName("pc_talent_id")
    private long talentId;

    public void setTalentId(long talentId) {
        this.talentId = talentId;
    }
}
