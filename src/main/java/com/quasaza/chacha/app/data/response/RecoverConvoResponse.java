/*
 * Gson reads a recovered conversation and an int money amount. Both have setters, so a caller can
 * also build or change the response by hand.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RecoverConvoResponse extends BaseResponse {

    @SerializedName("conversation")
    private ConversationResponse conversation;

    @SerializedName("money")
    private int money;

    public ConversationResponse getConversation() {
        return conversation;
    }

    public int getMoney() {
        return money;
    }

    public void setConversation(ConversationResponse conversation) {
        this.conversation = conversation;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
