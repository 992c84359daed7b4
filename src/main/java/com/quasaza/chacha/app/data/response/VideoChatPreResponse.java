/*
 * Pairs a ConversationResponse with a flag that tells whether that conversation is new. Its plain
 * getters and setters apply no defaults or conversion, so an unset conversation reads as null.
 */
package com.quasaza.chacha.app.data.response;

public class VideoChatPreResponse {
    private ConversationResponse conversation;

    private boolean is_new_conv;

    public ConversationResponse getConversation() {
        return conversation;
    }

    public boolean isIs_new_conv() {
        return is_new_conv;
    }

    public void setConversation(ConversationResponse conversation) {
        this.conversation = conversation;
    }

    public void setIs_new_conv(boolean is_new_conv) {
        this.is_new_conv = is_new_conv;
    }
}
