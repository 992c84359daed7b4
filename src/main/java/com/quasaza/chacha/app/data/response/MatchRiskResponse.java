/*
 * Holds a match risk check result: the risk info, the target union uid and the room id. Numbers
 * default to 0 and objects to null when keys are missing.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.google.gson.annotations.SerializedName;

public class MatchRiskResponse extends BaseResponse {

    @SerializedName("risk_info")
    private MatchRiskInfo mMatchRiskInfo;
    @SerializedName("target_union_uid")
    private long targetUnionUid;
    @SerializedName("room_id")
    private String roomId;

    public MatchRiskInfo getMatchRiskInfo() {
        return mMatchRiskInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTargetUnionUid() {
        return targetUnionUid;
    }
}
