/*
 * Request body sent when a video call ends. It carries whether the call connected, its duration,
 * the gifts sent, the pc type, a recharge flag, two room identifiers and the target uid.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndVideoCallRequest extends BaseRequest {

    /**
     * The Java field connect is sent as call_connected.
     */
    @SerializedName("call_connected")
    private boolean connect;
    @SerializedName("duration")
    private long duration;
    /**
     * Gift ids as a list of integers. The setter keeps the caller's list reference without copying
     * it, so items added later appear in the body, and a null list stays null.
     */
    @SerializedName("gift_send")
    private List<Integer> giftSend;
    @SerializedName("live_room_id")
    private String liveRoomId;
    @SerializedName("pc_type")
    private int pcType;
    /**
     * The recharge flag is false unless set.
     */
    @SerializedName("recharge")
    private boolean recharge;
    @SerializedName("room_id")
    private String roomId;
    /**
     * A primitive long, so an unset target is sent as 0.
     */
    @SerializedName("target_uid")
    private long targetUid;

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGiftSend(List<Integer> giftSend) {
        this.giftSend = giftSend;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
