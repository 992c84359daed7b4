/*
 * Request body with a target_uid read as a long and an int pc_type; both stay zero when their
 * setters are not called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartSpecialRvcRequest extends BaseRequest {

    @SerializedName("pc_type")
    private int pcType;
    @SerializedName("target_uid")
    private long targetUid;

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
