/*
 * Sends a message string to the user given as target_uid.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendMessageNotificationRequest extends BaseRequest {
    @SerializedName("target_uid")
    private int targetUid;

    @SerializedName("message")
    private String message;

    /**
     * This no-argument constructor does nothing beyond the field defaults, so both fields must be
     * set before sending.
     */
    public SendMessageNotificationRequest() {

    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
