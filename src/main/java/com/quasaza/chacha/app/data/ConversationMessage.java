/*
 * An immutable message snapshot, copied field by field from an OldConversationMessage. Each value
 * carries two matching name maps: Gson's SerializedName on the fields and Firebase's PropertyName
 * on the getters. As a result, JSON and the Firebase Realtime Database both use the keys uid,
 * time, read, type, body and parameter.
 */
package com.quasaza.chacha.app.data;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class ConversationMessage {
    @SerializedName("uid")
    private long senderUid;
    @SerializedName("time")
    private long createAt;
    @SerializedName("read")
    private int readStatus;
    @SerializedName("type")
    private int msgType;
    @SerializedName("body")
    private String body;
    @SerializedName("parameter")
    private String parameter;

    /**
     * The source message must be non-null. Each field is copied once, and no setters exist to
     * change it afterwards.
     */
    public ConversationMessage(OldConversationMessage message) {
        this.senderUid = message.getSenderUid();
        this.createAt = message.getCreateAt();
        this.readStatus = message.getReadStatus();
        this.msgType = message.getMsgType();
        this.body = message.getBody();
        this.parameter = message.getParameter();
    }

    /**
     * The PropertyName on each getter must match the SerializedName on its field, so both
     * serializers produce the same keys.
     */
    @PropertyName("uid")
    public long getSenderUid() {
        return senderUid;
    }

    @PropertyName("time")
    public long getCreateAt() {
        return createAt;
    }

    @PropertyName("read")
    public int getReadStatus() {
        return readStatus;
    }

    @PropertyName("type")
    public int getMsgType() {
        return msgType;
    }

    @PropertyName("body")
    public String getBody() {
        return body;
    }

    @PropertyName("parameter")
    public String getParameter() {
        return parameter;
    }

    @Override
    public String toString() {
        // body and parameter are wrapped in quotes in the output, and a null prints as null.
        return "ConversationMessage{" +
                "senderUid=" + senderUid +
                ", createAt=" + createAt +
                ", readStatus=" + readStatus +
                ", msgType=" + msgType +
                ", body='" + body + '\'' +
                ", parameter='" + parameter + '\'' +
                '}';
    }
}
