/*
 * Remove-friend body keyed by uid; RemoveFriendV2Request carries the same kind of id under
 * target_uid instead.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemoveFriendRequest extends BaseRequest {

    @SerializedName("uid")
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RemoveFriendRequest{" +
                "uid=" + uid +
                '}';
    }
}
