/*
 * Describes a monitoring upload: the image extension, room and live room ids, a monitoring type
 * and a public-match live scene value. Setters fill the request before it is sent. Three getters
 * let callers read back the type, the live room id and the scene after it is built.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadRequest extends BaseRequest {

    /**
     * Every request declares "jpeg" unless setExtension says otherwise.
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
     * A primitive int, so it is sent as 0 when setPublicMatchLiveScene is never called.
     */
    @SerializedName("public_match_live_scene")
    private int publicMatchLiveScene;

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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
