package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Report of the other side of a match: the match room, the reason code and the reported users,
 * sent as a JSON array string (e.g. "[42]").
 */
public class MatchReportRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("reason")
    private int reason;
    @SerializedName("target_uids")
    private String targetUids;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getTargetUids() {
        return targetUids;
    }

    public void setTargetUids(String targetUids) {
        this.targetUids = targetUids;
    }
}
