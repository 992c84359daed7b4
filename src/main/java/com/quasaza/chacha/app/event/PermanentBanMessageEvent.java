/*
 * Conversation message event that adds no data of its own beyond the wrapped message.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class PermanentBanMessageEvent extends ConversationMessageEvent {

    /**
     * The no-arg form leaves the inherited message null until setMessage is called.
     */
    public PermanentBanMessageEvent() {

    }

    public PermanentBanMessageEvent(OldConversationMessage message) {
        super(message);
    }
}
