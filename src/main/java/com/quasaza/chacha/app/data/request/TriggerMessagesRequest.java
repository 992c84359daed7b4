/*
 * Request body with an integer scene and a target user id, and the Java field targetId is sent
 * under the key "target_uid".
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class TriggerMessagesRequest extends BaseRequest {
    @SerializedName("scene")
    private int scene;
    @SerializedName("target_uid")
    private long targetId;

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
