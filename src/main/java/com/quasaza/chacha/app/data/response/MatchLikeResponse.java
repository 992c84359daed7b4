/*
 * Reads whether a like became mutual and the like status the server reports. likeStatus has no
 * initializer, so it stays null when its key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.google.gson.annotations.SerializedName;

public class MatchLikeResponse extends BaseResponse {

    @SerializedName("is_mutual")
    private boolean isMutual;

    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public boolean isMutual() {
        return isMutual;
    }
}
