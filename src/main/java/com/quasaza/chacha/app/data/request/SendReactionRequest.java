/*
 * Sends a reaction for a room to a target user.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendReactionRequest extends BaseRequest {
    @SerializedName("reaction")
    private String reaction;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("target_uid")
    private String targetUid;

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Takes a long but stores its decimal text, so 42 is sent as the JSON string "42" rather than
     * as a number.
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }
}
