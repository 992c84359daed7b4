/*
 * Request body naming the friend to video call; the friend's id is sent under the key "uid".
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartVideoCallRequest extends BaseRequest {
    /**
     * Primitive int, so an id that is never set is sent as 0.
     */
    @SerializedName(value = "uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        return "StartVideoCallRequest{" +
                "friendUid=" + friendUid +
                '}';
    }
}
