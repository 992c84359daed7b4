/*
 * Request body carrying a target uid and a target union uid. Both are primitive longs, so each is
 * sent as 0 when unset.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ConvMatchPlusRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("target_union_uid")
    private long targetUnionUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
