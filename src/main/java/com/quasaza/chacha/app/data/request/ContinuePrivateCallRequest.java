/*
 * Request body for continuing a private call. It carries a target uid, a pc type and a coupon id,
 * three room identifiers and a duration.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ContinuePrivateCallRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("pc_type")
    private int pcType;
    /**
     * A primitive long, so when no coupon is set the body carries 0 for it.
     */
    @SerializedName("coupon_id")
    private long couponId;
    /**
     * The three room identifiers are independent fields, and each setter fills only its own one. A
     * caller that has more than one id must call each setter in turn.
     */
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("live_room_id")
    private String liveRoomId;
    /**
     * A primitive long that defaults to 0 when unset.
     */
    @SerializedName("duration")
    private long duration;
    @SerializedName("public_match_room_id")
    private String publicMatchRoomId;

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setPublicMatchRoomId(String publicMatchRoomId) {
        this.publicMatchRoomId = publicMatchRoomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
