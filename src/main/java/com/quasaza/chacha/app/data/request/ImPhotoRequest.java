/*
 * Describes a photo for a conversation: conversation id, target uid and target app id. The
 * extension is fixed at "jpeg" because there is no setter for it.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ImPhotoRequest extends BaseRequest {

    @SerializedName("conv_id")
    private String convId;

    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("target_app_id")
    private int targetAppId;

    @SerializedName("extension")
    private String extension = "jpeg";

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setTargetAppId(int targetAppId) {
        this.targetAppId = targetAppId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
