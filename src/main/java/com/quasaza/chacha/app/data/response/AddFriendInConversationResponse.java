/*
 * Gson-mapped result of adding a friend inside a conversation. It carries the is_mutual flag and a
 * LikeStatus enum read from the rvc_like_status key.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.google.gson.annotations.SerializedName;

public class AddFriendInConversationResponse extends BaseResponse {
    @SerializedName("is_mutual")
    private boolean isMutualLike;
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public boolean isMutualLike() {
        return isMutualLike;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * The setter name drops the "is" prefix, but Gson still fills this field from the is_mutual
     * key.
     */
    public void setMutualLike(boolean mutualLike) {
        isMutualLike = mutualLike;
    }
}
