/*
 * Event that carries only the numeric id of a conversation.
 */
package com.quasaza.chacha.app.event;

public class DeleteConvEvent {

    private long conversationId;

    public DeleteConvEvent(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getConversationId() {
        return conversationId;
    }
}
