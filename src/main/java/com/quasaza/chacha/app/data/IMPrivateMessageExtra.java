/*
 * Gson model for the extra fields of a private message that accepts several JSON key spellings for
 * the sender and the conversation.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class IMPrivateMessageExtra {
    /**
     * Gson also fills uid from sender_id, and convId from conversation_id or global_conv_id. If
     * several spellings appear in one object, the last one parsed wins.
     */
    @SerializedName(alternate = {"sender_id"}, value = "uid")
    private long uid;

    @SerializedName(alternate = {"conversation_id", "global_conv_id"}, value = "conv_id")
    private String convId;

    /**
     * This field has no annotation, so it is matched by its own name, id. Gson leaves it null when
     * the key is absent, which is why getId and setId replace null with an empty string.
     */
    private String id;

    /**
     * msgType is filled from the JSON key type.
     */
    @SerializedName(value = "type")
    private int msgType;

    @SerializedName(value = "parameter")
    private String parameter;

    @SerializedName(value = "global")
    private boolean global;

    public String getConvId() {
        return convId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getParameter() {
        return parameter;
    }

    public long getUid() {
        return uid;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
