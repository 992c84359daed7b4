/*
 * Pairs a room id with a long sent as start_record_at. The class stores that number as given and
 * checks neither its unit nor its range.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RvcPutRequest extends BaseRequest {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("start_record_at")
    private long startAt;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }
}
