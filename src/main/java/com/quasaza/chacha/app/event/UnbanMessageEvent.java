/*
 * Wraps a conversation message without adding any state; the empty constructor leaves setup to the
 * superclass default.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class UnbanMessageEvent extends ConversationMessageEvent {
    public UnbanMessageEvent() {
    }

    public UnbanMessageEvent(OldConversationMessage conversationMessage) {
        super(conversationMessage);
    }
}
