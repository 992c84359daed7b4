/*
 * Carries a friend_token string and an unread_count number. Setters let callers overwrite either
 * value after parsing, and an absent count reads 0.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class FriendCountResponse extends BaseResponse {

    @SerializedName("friend_token")
    private String friendToken;

    @SerializedName("unread_count")
    private int unreadCount;

    public String getFriendToken() {
        return friendToken;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setFriendToken(String friendToken) {
        this.friendToken = friendToken;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
