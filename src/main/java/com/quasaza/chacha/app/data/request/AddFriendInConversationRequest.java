/*
 * Request body naming a target user by numeric id and a source string. Both values have getters,
 * so callers can read them back before sending.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddFriendInConversationRequest extends BaseRequest {

    @SerializedName("source")
    private String source;
    /**
     * A primitive long, so an unset target is sent as 0.
     */
    @SerializedName("target_uid")
    private long targetUid;

    public String getSource() {
        return source;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
