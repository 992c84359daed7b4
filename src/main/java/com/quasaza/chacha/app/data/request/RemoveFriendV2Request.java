/*
 * Sends the friend id as target_uid and prints the inherited fields through super.toString;
 * otherwise it matches RemoveFriendRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemoveFriendV2Request extends BaseRequest {
    @SerializedName("target_uid")
    int targetUid;


    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String toString() {
        return "RemoveFriendV2Request{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
