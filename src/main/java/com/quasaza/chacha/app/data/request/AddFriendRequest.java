/*
 * Carries one user id under the JSON key uid for an add-friend call; if the setter is never
 * called, the int is 0 and is still sent.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddFriendRequest extends BaseRequest {
    @SerializedName("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        return "AddFriend{" +
                "friendUid=" + friendUid +
                '}';
    }
}
