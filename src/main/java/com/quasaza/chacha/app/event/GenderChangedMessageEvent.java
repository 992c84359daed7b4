/*
 * Conversation message event subtype with no own fields, built empty or from an
 * OldConversationMessage.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class GenderChangedMessageEvent extends ConversationMessageEvent{

    public GenderChangedMessageEvent(){

    }

    public GenderChangedMessageEvent(OldConversationMessage message) {
        super(message);
    }
}
