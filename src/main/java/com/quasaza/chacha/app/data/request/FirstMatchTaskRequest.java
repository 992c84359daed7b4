/*
 * Sends a room id under room_id for the first-match task call.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FirstMatchTaskRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
