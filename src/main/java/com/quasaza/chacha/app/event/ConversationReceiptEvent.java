/*
 * Event holding one Conversation, set at construction and returned unchanged by getConversation,
 * with no setter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.Conversation;

public class ConversationReceiptEvent {
    private Conversation conversation;

    public ConversationReceiptEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
