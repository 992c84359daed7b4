/*
 * Parses the reply to a gift that unlocks a conversation: the "conversation" object as a
 * ConversationResponse, plus "money", "gem_type" and "used_bp_ticket_id", the last read through
 * getUsedCouponId. Unset integers read 0 and unset objects read null.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SendGiftUnlockConvResponse extends BaseResponse {


    @SerializedName("conversation")
    private ConversationResponse mConversationResponse;

    @SerializedName("money")
    private int money;

    @SerializedName("gem_type")
    private String gemType;

    @SerializedName("used_bp_ticket_id")
    int usedCouponId;

    public ConversationResponse getConversationResponse() {
        return mConversationResponse;
    }

    public String getGemType() {
        return gemType;
    }

    public int getMoney() {
        return money;
    }

    public int getUsedCouponId() {
        return usedCouponId;
    }
}
