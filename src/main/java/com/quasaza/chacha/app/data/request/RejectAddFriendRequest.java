/*
 * Rejects the incoming friend request from the user sent as target_uid.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RejectAddFriendRequest extends BaseRequest {
    @SerializedName("target_uid")
    int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String toString() {
        // Puts BaseRequest's toString first so the inherited fields appear in logs.
        return "RejectAddFriendRequest{" +
                "supper=" + super.toString()+
                "targetUid=" + targetUid +
                '}';
    }
}
