/*
 * Names one user to invite as target_uid; the getter lets callers read back the id they set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteOneFriendRequest extends BaseRequest {
    @SerializedName("target_uid")
    int targetUid;

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
