/*
 * Carries a target uid and that user's like status, read from the uid and rvc_like_status keys.
 */
package com.quasaza.chacha.app.data.parameter;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.google.gson.annotations.SerializedName;

public class FriendStatusChangeParameter {

    @SerializedName("uid")
    private long targetUid;

    /**
     * Defaults to empty when the JSON omits the key.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public long getTargetUid() {
        return targetUid;
    }
}
