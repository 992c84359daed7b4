/*
 * Response to opening a conversation paid with gems. It returns a money value and the conversation
 * in the same wire shape the conversation list uses.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateConversationWithGemsResponse {
    @SerializedName(value = "money")
    int money;
    @SerializedName(value = "conversation")
    GetConversationListResponse.Conversation conversation;

    /**
     * Returns the wire object; call its getConversation to build the app model.
     */
    public GetConversationListResponse.Conversation getConversation() {
        return conversation;
    }

    public int getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "CreateConversationWithGemsResponse{" +
                "conversation=" + conversation +
                ", money=" + money +
                '}';
    }
}
