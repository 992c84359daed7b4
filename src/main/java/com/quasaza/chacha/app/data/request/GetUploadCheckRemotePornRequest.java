/*
 * Request body naming a room, a file extension and a monitoring type; monitorType goes out as
 * monitoring_type, the other two under their own names.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetUploadCheckRemotePornRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension;
    @SerializedName("monitoring_type")
    private String monitorType;
    @SerializedName("room_id")
    private String roomId;

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
