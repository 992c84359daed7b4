package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadRequest extends BaseRequest {

    /**
     * There is no setter, so every request declares "jpeg".
     */
    @SerializedName("extension")
    private String extension = "jpeg";

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("monitoring_type")
    private String monitorType;

    @SerializedName("live_room_id")
    private String liveRoomId;

    /**
     * Primitive; sent as 0 when setPublicMatchLiveScene is not called.
     */
    @SerializedName("public_match_live_scene")
    private int publicMatchLiveScene;

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public void setPublicMatchLiveScene(int publicMatchLiveScene) {
        this.publicMatchLiveScene = publicMatchLiveScene;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public int getPublicMatchLiveScene() {
        return publicMatchLiveScene;
    }
}
