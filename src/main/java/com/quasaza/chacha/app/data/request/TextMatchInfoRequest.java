/*
 * Request body carrying one target_uid, which stays 0 until setTargetUid runs.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class TextMatchInfoRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
