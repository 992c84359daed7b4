/*
 * Request body naming one liker to unlock, by a long id sent as target_id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UnlockLikerRequest extends BaseRequest{
    @SerializedName("target_id")
    private long targetId;

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
