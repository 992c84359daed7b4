/*
 * Like request for one target user, built from the target uid and the token inherited from
 * BaseRequest, with an optional source.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class LikeRequest extends BaseRequest {
    /**
     * Gson writes each constant by its annotation value rather than its Java name, so likeme goes
     * out as "who_like_me".
     */
    public enum LikeSource {
        @SerializedName("girl_recommended")
        gril_recommand,
        @SerializedName("guy_recommended")
        boy_recommand,
        @SerializedName("who_like_me")
        likeme,
        @SerializedName("")
        empty;

        private LikeSource() {
        }
    }

    @SerializedName("target_uid")
    private long targetUid;
    /**
     * Stays null unless setSource is called.
     */
    @SerializedName("source")
    private LikeSource source;

    /**
     * Assigns the inherited token field directly, so the request already carries its token once
     * constructed.
     */
    public LikeRequest(long targetUid, String token) {
        this.targetUid = targetUid;
        this.token = token;
    }

    public LikeSource getSource() {
        return this.source;
    }

    public long getTargetUid() {
        return this.targetUid;
    }

    public void setSource(LikeSource source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "LikeRequest{targetUid=" + this.targetUid + ", source=" + this.source + "} " + super.toString();
    }
}
