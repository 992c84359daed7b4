/*
 * Event pairing a user id with a beFriends flag; the constructor takes the flag first and the id
 * second.
 */
package com.quasaza.chacha.app.event;

public class TextMatchBeFriendsEvent {
    private long userId;
    private boolean beFriends;
    public TextMatchBeFriendsEvent(boolean beFriends, long userId) {
        this.userId = userId;
        this.beFriends = beFriends;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isBeFriends() {
        return beFriends;
    }
}
