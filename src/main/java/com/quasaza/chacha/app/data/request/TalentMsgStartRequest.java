/*
 * Request body with a target user id and an integer action code, which Gson writes as "target_uid"
 * and "action", and both stay 0 when unset.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class TalentMsgStartRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("action")
    private int action;

    public void setAction(int action) {
        this.action = action;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
