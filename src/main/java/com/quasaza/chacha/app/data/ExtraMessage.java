/*
 * Gson model for a message with an id, type, extras text, creation time and content. It has
 * setters but no getters, so its values are only read back by serializing it. The createAt field
 * maps to the JSON key createdAt, which is spelled differently.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class ExtraMessage {

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("type")
    private int type;

    @SerializedName("extras")
    private String extras;

    @SerializedName("createdAt")
    private long createAt;

    @SerializedName("content")
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
