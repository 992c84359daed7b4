/*
 * Names the target user, as target_uid, for opening a conversation paid with gems.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateConversationWithGemsRequest extends BaseRequest {
    @SerializedName("target_uid")
    int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String toString() {
        // Puts BaseRequest's toString first so the inherited fields show in logs.
        return "CreateConversationWithGemsRequest{" +
                "super=" + super.toString()+
                "targetUid=" + targetUid +
                '}';
    }
}
