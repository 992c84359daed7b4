/*
 * Request body naming a room, a target user and a source string, which Gson sends as "room_id",
 * "target_uid" and "source". The setter parameters carry an m prefix but assign the unprefixed
 * fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UnmatchRequest extends BaseRequest{

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("source")
    private String source;

    public void setRoomId(String mRoomId) {
        this.roomId = mRoomId;
    }

    public void setSource(String mSource) {
        this.source = mSource;
    }

    public void setTargetUid(long mTargetUid) {
        this.targetUid = mTargetUid;
    }
}
