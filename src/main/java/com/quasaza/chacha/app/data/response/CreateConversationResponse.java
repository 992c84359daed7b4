/*
 * Reply to creating a conversation: the gem type and money values plus a nested
 * ConversationResponse. Callers turn that response into a Conversation with getConversation. It is
 * null if the server omits the conversation key.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateConversationResponse extends BaseResponse {

    @SerializedName("gem_type")
    private String gemType;

    @SerializedName("money")
    private int money;

    @SerializedName("conversation")
    private ConversationResponse mConversationResponse;

    public ConversationResponse getConversationResponse() {
        return mConversationResponse;
    }

    public String getGemType() {
        return gemType;
    }

    public int getMoney() {
        return money;
    }
}
