/*
 * Request body that Gson serializes with a conversation id and a mute value, both sent as integers
 * under conversation_id and mute.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.request.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class MuteConversationNotificationRequest extends BaseRequest {

    @SerializedName("conversation_id")
    int conversationId;

    /**
     * Sent as an int, not a boolean; the setter takes any integer and does no range check.
     */
    @SerializedName("mute")
    int mute;

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    @Override
    public String toString() {
        return "MuteConversationNotificationRequest{" +
                "conversationId=" + conversationId +
                ", mute=" + mute +
                '}';
    }
}
