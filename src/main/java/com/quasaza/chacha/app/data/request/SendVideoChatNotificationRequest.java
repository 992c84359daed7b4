/*
 * Notifies a target user about a video chat. It carries two room ids, a coupon id and a source,
 * and the getters let callers read back the target, source and coupon.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendVideoChatNotificationRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;
    /**
     * roomId (room_id) and liveRoomId (live_room_id) are distinct keys, each filled by its own
     * setter.
     */
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("live_room_id")
    private String liveRoomId;
    /**
     * Sent as coupon_id here, while the gift requests send their coupon under bp_ticket_id.
     */
    @SerializedName("coupon_id")
    private long couponId;
    @SerializedName("source")
    private String source;

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public String getSource() {
        return source;
    }

    public long getCouponId() {
        return couponId;
    }
}
