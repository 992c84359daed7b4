/*
 * Wraps a conversation message with no extra fields; the empty constructor relies on the
 * superclass default constructor.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class TemporaryBanMessageEvent extends ConversationMessageEvent {
    public TemporaryBanMessageEvent() {
    }

    public TemporaryBanMessageEvent(OldConversationMessage conversationMessage) {
        super(conversationMessage);
    }
}
