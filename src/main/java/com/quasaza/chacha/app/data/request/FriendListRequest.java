/*
 * Asks for a page of friends tied to a friend token, using a numeric page cursor.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FriendListRequest extends BaseRequest {

    @SerializedName("friend_token")
    private String friendToken;

    /**
     * Unlike the String cursors in the other list requests, this cursor is a long and is 0 when
     * unset.
     */
    @SerializedName("page_cursor")
    private long pageCursor;

    public void setFriendToken(String friendToken) {
        this.friendToken = friendToken;
    }

    public void setPageCursor(long pageCursor) {
        this.pageCursor = pageCursor;
    }
}
