/*
 * Request body for creating a conversation from a matched id, a scene number and a target uid.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateConversationRequest extends BaseRequest{

    @SerializedName("matched_id")
    private long matchedId;
    /**
     * The Java fields scene and targetId are sent as conv_scene and target_uid, so the names
     * differ from the keys.
     */
    @SerializedName("conv_scene")
    private int scene;
    @SerializedName("target_uid")
    private long targetId;

    public void setMatchedId(long matchedId) {
        this.matchedId = matchedId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
