/*
 * Sends, for one conversation identified by an int id, a long value under last_deleted. The long
 * is sent as given; its unit and where it comes from are up to the caller.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetConversationLastDeletedAtRequest extends BaseRequest{
    @SerializedName("conversation_id")
    int cid;

    @SerializedName("last_deleted")
    long lastDeletedAt;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }

    @Override
    public String toString() {
        return "SetConversationLastDeletedAtRequest{" +
                "cid=" + cid +
                ", lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
