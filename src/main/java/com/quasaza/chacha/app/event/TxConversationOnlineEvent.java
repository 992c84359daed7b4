/*
 * Carries a Conversation list. The getter returns the very reference passed in, so later changes
 * to that list show through the event.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.Conversation;

import java.util.List;

public class TxConversationOnlineEvent {
    private List<Conversation> conversations;

    public TxConversationOnlineEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}
