package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Text the user is about to send or save, for the server's sensitive-word check; type says
 * where the text is used, messageType which kind of message it is.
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

    public void setType(int type) {
        this.type = type;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
