/*
 * Request body carrying one target user id, which Gson sends under "target_uid", and an unset id
 * stays 0.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SuperConvGiftListRequest extends BaseRequest{
    @SerializedName("target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
