/*
 * Request body that names a room, two target user ids and a SpeechTextRoomInfo object. Callers
 * fill it through setters, and other code can read it back through getters. Gson writes each field
 * under its snake_case key.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.SpeechTextRoomInfo;
import com.google.gson.annotations.SerializedName;

public class StopInputVoiceRequest extends BaseRequest {
    @SerializedName("room_id")
    private String roomId;

    /**
     * Package-private, unlike roomId, so classes in this package can set it directly, and it stays
     * 0 until a setter runs, like targetUnionUid.
     */
    @SerializedName("target_uid")
    long targetUid;

    @SerializedName("target_union_uid")
    long targetUnionUid;

    /**
     * Nested object sent under "speech_text_room_info", and it stays null until
     * setSpeechTextRoomInfo is called.
     */
    @SerializedName("speech_text_room_info")
    private SpeechTextRoomInfo mSpeechTextRoomInfo;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSpeechTextRoomInfo(SpeechTextRoomInfo speechTextRoomInfo) {
        this.mSpeechTextRoomInfo = speechTextRoomInfo;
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

    public SpeechTextRoomInfo getSpeechTextRoomInfo() {
        return mSpeechTextRoomInfo;
    }
}
