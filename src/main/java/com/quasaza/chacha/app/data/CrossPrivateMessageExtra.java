/*
 * Gson model for the extra data of a private message. The alternate names let the same field be
 * read from differently named keys.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class CrossPrivateMessageExtra {

    @SerializedName(value = "type")
    private int type;


    /**
     * Reads any one of conversation_id, conv_id or global_conv_id. When Gson writes JSON it uses
     * conversation_id.
     */
    @SerializedName(value = "conversation_id", alternate = {"conv_id", "global_conv_id"})
    private String conversationId;

    /**
     * Reads sender_id or uid.
     */
    @SerializedName(value = "sender_id", alternate = {"uid"})
    private long senderId;

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
