/*
 * Carries one user id, sent under the JSON key uid, on top of whatever BaseRequest adds when Gson
 * serializes the request.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AcceptFriendRequest extends BaseRequest {
    @SerializedName("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        // Prints only friendUid, so the inherited fields are not in the text.
        return "AcceptFriend{" +
                "friendUid=" + friendUid +
                '}';
    }
}
