/*
 * Sends the target user id under target_uid, even though the field is named uid here.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RecoverConvoRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }
}
