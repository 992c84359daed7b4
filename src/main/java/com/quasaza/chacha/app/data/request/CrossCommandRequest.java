/*
 * Request body for sending a CrossIMMatchMessage to another user. Gson writes target_uid, content,
 * recipient_id and app_name from fields the caller fills through the setters.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.CrossIMMatchMessage;
import com.google.gson.annotations.SerializedName;

public class CrossCommandRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;
    /**
     * The whole message object is nested under the content key.
     */
    @SerializedName("content")
    private CrossIMMatchMessage message;
    /**
     * recipient_id is a string and is kept separate from the numeric target_uid.
     */
    @SerializedName("recipient_id")
    private String imUid;
    @SerializedName("app_name")
    private String appName;
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public void setMessage(CrossIMMatchMessage message) {
        this.message = message;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getAppName() {
        return appName;
    }

    public String getImUid() {
        return imUid;
    }

    public CrossIMMatchMessage getMessage() {
        return message;
    }
}
