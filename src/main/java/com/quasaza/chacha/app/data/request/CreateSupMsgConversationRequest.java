/*
 * Request body with an int app id, a long target uid and a string type. Each field is
 * package-private and set through its setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateSupMsgConversationRequest extends BaseRequest {

    @SerializedName("app_id")
    int appId;

    @SerializedName("target_uid")
    long targetUid;

    @SerializedName("type")
    String type;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
