/*
 * Carries only a room id, sent as "room_id", on top of BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetNewAgoraChannelKeyRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
