/*
 * Carries a room id and a target uid. Both fields are package-private, so classes in this package
 * can assign them without going through the setters.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRoomReportRequest extends BaseRequest {
    @SerializedName("room_id")
    String roomId;

    @SerializedName("target_uid")
    long targetUid;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
