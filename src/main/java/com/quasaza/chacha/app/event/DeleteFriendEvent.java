/*
 * Event whose only data is a friend's id.
 */
package com.quasaza.chacha.app.event;

public class DeleteFriendEvent {

    private long friendId;

    public DeleteFriendEvent(long friendId) {
        this.friendId = friendId;
    }

    public long getFriendId() {
        return friendId;
    }
}
