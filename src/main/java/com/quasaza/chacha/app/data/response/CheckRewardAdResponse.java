/*
 * Carries the is_risk flag and the risk_end_at long for a reward-ad check. Both default to false
 * and 0 when their keys are missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckRewardAdResponse extends BaseResponse{
    @SerializedName("is_risk")
    private boolean isRisk;

    @SerializedName("risk_end_at")
    private long riskEndAt;

    public long getRiskEndAt() {
        return riskEndAt;
    }

    public boolean isRisk() {
        return isRisk;
    }
}
