/*
 * Sends a command message into a room. It carries a free-form content map, the room id, a list of
 * target union uids and a scene code.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SendCommandMessageRequest extends BaseRequest {

    /**
     * The map values are declared as Object, so Gson serializes each one by its runtime type.
     */
    @SerializedName("content")
    private Map<String, Object> content;
    @SerializedName("room_id")
    private String roomId;
    /**
     * Starts at 100, so the scene key carries 100 unless setScene is called.
     */
    @SerializedName("scene")
    private int scene = 100;
    @SerializedName("target_union_uids")
    private List<Long> targetUnionUids;

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetUnionUids(List<Long> targetUnionUids) {
        this.targetUnionUids = targetUnionUids;
    }
}
