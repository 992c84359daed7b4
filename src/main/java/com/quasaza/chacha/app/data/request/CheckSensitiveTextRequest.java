package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Text to screen for sensitive words. type says where the text is used; messageType, when set,
 * the kind of chat message it is.
 */
public class CheckSensitiveTextRequest extends BaseRequest {
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private int type;
    @SerializedName("message_type")
    private int messageType;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
