/*
 * Add-friend body that sends the id as target_uid rather than uid, and adds a room id and a
 * free-text context string; all three are set through setters before serialization.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddFriendV2Request extends BaseRequest {
    /**
     * These fields are package-private, not private, so other code in this package can read them
     * directly.
     */
    @SerializedName("target_uid")
    int targetUid;
    @SerializedName("room_id")
    String roomId;
    @SerializedName("context")
    String context;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public String toString() {
        // Puts BaseRequest's own toString first so the inherited fields also appear in logs.
        return "AddFriendV2Request{" +
                "super=" + super.toString()+
                "targetUid=" + targetUid +
                ", roomId=" + roomId +
                ", context='" + context + '\'' +
                '}';
    }
}
