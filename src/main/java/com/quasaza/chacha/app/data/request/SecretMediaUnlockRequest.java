/*
 * Names one media item to unlock by the owner's uid, sent as target_uid, and a media id string,
 * sent as media_id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SecretMediaUnlockRequest extends BaseRequest {

    @SerializedName("target_uid")
    long uid;
    @SerializedName("media_id")
    String mid;

    public String getMid() {
        return mid;
    }

    public long getUid() {
        return uid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Log form that shows only uid and mid; unlike SecretMediaRequest it leaves out the token.
     */
    @Override
    public String toString() {
        return "SecretMediaUnlockRequest{" +
                "uid=" + uid +
                ", mid='" + mid + '\'' +
                '}';
    }
}
