/*
 * Reads a like result: a target status number and a like status.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.google.gson.annotations.SerializedName;

public class LikeResponse {

    @SerializedName("target_status")
    private int targetStatus;

    /**
     * Defaults to LikeStatus.empty when the key is missing, because Gson uses the no-arg
     * constructor.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public int getTargetStatus() {
        return targetStatus;
    }

    public void setTargetStatus(int targetStatus) {
        this.targetStatus = targetStatus;
    }
}
