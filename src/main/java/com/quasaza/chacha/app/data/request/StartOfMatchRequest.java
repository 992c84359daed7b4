/*
 * Request body for the start of a match, holding a room id, a free flag and a connection time,
 * which Gson writes as "room_id", "is_free" and "connect_time".
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchRequest extends BaseRequest {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("is_free")
    private boolean isFree;
    @SerializedName("connect_time")
    private float connectTime;

    public void setConnectTime(float connectTime) {
        this.connectTime = connectTime;
    }

    public void setIsFree(boolean free) {
        isFree = free;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Prints all three fields for logging, and a null room id prints inside the quotes as
     * roomId='null'.
     */
    @Override
    public String toString() {
        return "StartOfMatchRequest{" +
                "roomId='" + roomId + '\'' +
                ", isFree=" + isFree +
                ", connectTime=" + connectTime +
                '}';
    }
}
