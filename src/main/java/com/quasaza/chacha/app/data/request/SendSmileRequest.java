/*
 * Sends a smile to target_uid in room_id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendSmileRequest extends BaseRequest {
    @SerializedName("target_uid")
    private String targetUid;
    @SerializedName("room_id")
    private String roomId;

    public SendSmileRequest() {

    }

    /**
     * Takes an int but stores its text form, so setTargetUid(42) is serialized as "42", a JSON
     * string rather than a number.
     */
    public void setTargetUid(int uid) {
        this.targetUid = String.valueOf(uid);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
