/*
 * Defines like states that Gson reads from JSON, with static helpers that each accept a possibly
 * null status.
 */
package com.quasaza.chacha.app.data.enums;

import com.google.gson.annotations.SerializedName;

public enum LikeStatus {
    /**
     * Gson maps the serialized values 0 to 3 onto these constants in declaration order.
     */
    @SerializedName("0")
    empty,
    @SerializedName("1")
    liked,
    @SerializedName("2")
    isLiked,
    @SerializedName("3")
    multiLike;

    /**
     * True for both liked and multiLike. A null status gives false here, as in every helper,
     * because equals is called on the constant.
     */
    public static boolean isLiked(LikeStatus status) {
        return LikeStatus.liked.equals(status) || LikeStatus.multiLike.equals(status);
    }

    public static boolean isBeLiked(LikeStatus status) {
        return LikeStatus.isLiked.equals(status);
    }

    public static boolean isEmpty(LikeStatus status) {
        return LikeStatus.empty.equals(status);
    }

    public static boolean isMultiLike(LikeStatus status) {
        return LikeStatus.multiLike.equals(status);
    }

    public static boolean liked(LikeStatus status) {
        return LikeStatus.liked.equals(status);
    }
}
