/*
 * Conversation message event that adds no fields and no parsing of its own.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class GenderVerifyChangeMessageEvent extends ConversationMessageEvent {

    public GenderVerifyChangeMessageEvent(OldConversationMessage message) {
        super(message);
    }

}
