/*
 * Sends a gift inside a match room to a target user. sendReason comes from the nested enum, and
 * source defaults to "pc".
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendMatchRoomGiftRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("gift_id")
    private int giftId;
    /**
     * couponId (bp_ticket_id, a long) and ticketId (ticket_id, a String) are separate fields with
     * separate setters.
     */
    @SerializedName("bp_ticket_id")
    private long couponId;
    /**
     * Holds "pc" unless setSource replaces it.
     */
    @SerializedName("source")
    private String source = "pc";
    @SerializedName("send_reason")
    private int sendReason;
    @SerializedName("ticket_id")
    private String ticketId;

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Stores the enum's integer code, so ASK becomes 2. A null argument throws
     * NullPointerException at type.getType().
     */
    public void setSendReason(SendReasonType type) {
        this.sendReason = type.getType();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Log form that prints room, target, gift and reason only; coupon, source and ticket id are
     * left out.
     */
    @Override
    public String toString() {
        return "SendMatchRoomGiftRequest{" +
                "roomId='" + roomId + '\'' +
                ", targetUid=" + targetUid +
                ", giftId=" + giftId +
                ", sendReason=" + sendReason +
                '}';
    }

    /**
     * Maps each reason to the code sent as send_reason: SEND is 1 and ASK is 2.
     */
    public enum SendReasonType {
        SEND(1), ASK(2);

        private int type;

        SendReasonType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
