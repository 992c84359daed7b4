/*
 * Signals voice input in a room by sending the room id and two target ids, target_union_uid and
 * target_uid. The getters let callers read back all three values.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartInputVoiceRequest extends BaseRequest {
    @SerializedName("room_id")
    private String roomId;
    /**
     * Both ids are package-private longs that default to 0, and they are set independently; the
     * class requires neither.
     */
    @SerializedName("target_union_uid")
    long targetUnionUid;
    @SerializedName("target_uid")
    long targetUid;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getTargetUnionUid() {
        return targetUnionUid;
    }
}
