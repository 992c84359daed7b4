/*
 * Request body that names one target user by a long id under the target_id key.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class NearbyLikeRequest extends BaseRequest{
    /**
     * 目标用户id
     */
    @SerializedName("target_id")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
