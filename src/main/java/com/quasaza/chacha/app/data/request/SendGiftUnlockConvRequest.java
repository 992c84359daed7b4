/*
 * Sends a gift to a target user, together with a coupon id and a free-text source.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendGiftUnlockConvRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("gift_id")
    private int giftId;
    /**
     * The Java name is couponId but the JSON key is bp_ticket_id; the value is 0 when no coupon is
     * set.
     */
    @SerializedName("bp_ticket_id")
    private long couponId;
    @SerializedName("source")
    private String source;

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
