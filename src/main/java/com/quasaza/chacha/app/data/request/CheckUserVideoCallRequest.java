/*
 * Request body describing a video call by its duration, pc type, room id and target uid. Each
 * value is set from outside and sent under its snake_case key.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckUserVideoCallRequest extends BaseRequest {

    @SerializedName("duration")
    private long duration;

    @SerializedName("pc_type")
    private int pcType;

    @SerializedName("room_id")
    private String roomId;

    /**
     * A primitive long, so an unset target is sent as 0 rather than left out of the body.
     */
    @SerializedName("target_uid")
    private long targetUid;


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
