/*
 * Names the user to block under the JSON key target_uid, sent along with the inherited BaseRequest
 * fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BlockRequest extends BaseRequest {
    @SerializedName("target_uid")
    private int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
