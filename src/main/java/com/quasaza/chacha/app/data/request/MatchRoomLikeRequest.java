/*
 * Names a room, a target uid and a match type string. The target uid defaults to 0 and the two
 * strings to null until their setters run.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRoomLikeRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("match_type")
    private String matchType;

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
