/*
 * Pairs a room id with a numeric target union uid, sent as "room_id" and "target_union_uid"; the
 * uid is 0 until it is set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRiskRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("target_union_uid")
    private long targetUnionUid;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
