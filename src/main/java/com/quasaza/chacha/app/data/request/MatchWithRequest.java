/*
 * Match request that names a target user, a version string and a room, plus an is_cancel boolean
 * that is false unless setCancel(true) is called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchWithRequest extends BaseRequest {
    @SerializedName("target_uid")
    private int targetUid;
    @SerializedName("version")
    private String version;
    /**
     * The Java name channelId is written to the JSON key room_id.
     */
    @SerializedName("room_id")
    private String channelId;
    @SerializedName("is_cancel")
    private boolean isCancel;


    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Named in the boolean-property style, so the setter is setCancel, not setIsCancel.
     */
    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    @Override
    public String toString() {
        // token and language are not declared in this class; they come from BaseRequest and must
        // be visible to this subclass.
        return "MatchWithRequest{" +
                "token='" + token + '\'' +
                ", targetUid=" + targetUid +
                ", language='" + language + '\'' +
                ", isCancel=" + isCancel +
                ", version='" + version + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
