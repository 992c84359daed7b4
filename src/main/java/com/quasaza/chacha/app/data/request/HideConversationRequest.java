/*
 * Carries one numeric target uid, sent as "target_uid" and 0 if it is never set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class HideConversationRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
