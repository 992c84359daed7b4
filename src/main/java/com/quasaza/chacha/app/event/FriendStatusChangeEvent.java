/*
 * Immutable pair of a user id and that user's new LikeStatus, set once in the constructor.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.enums.LikeStatus;

public class FriendStatusChangeEvent{
    private long userId;
    private LikeStatus likeStatus;

    /**
     * The likeStatus may be null, because nothing here checks it.
     */
    public FriendStatusChangeEvent(long userId,LikeStatus likeStatus) {
        this.userId = userId;
        this.likeStatus = likeStatus;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public long getUserId() {
        return userId;
    }
}
