package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * IM envelope of a conversation (room) command message: its type and the message itself.
 */
public class IMConversationMessageWrapper {

    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public OldConversationMessage data;

    public OldConversationMessage getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(OldConversationMessage data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
