package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a conversation as attached to a report: its text (or media URL) and sender id.
 */
public class ChatContent {
    @SerializedName("content")
    private String content;
    @SerializedName("sender_id")
    private String senderId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
