/*
 * Event that carries only the id of a conversation.
 */
package com.quasaza.chacha.app.event;

public class NewConversationMessageEvent {

    private long conversationId;

    public NewConversationMessageEvent(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getConversationId() {
        return conversationId;
    }
}
