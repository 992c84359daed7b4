/*
 * Conversation message event that also parses the message's parameter into
 * DeleteMatchMessageParameter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.DeleteMatchMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class DeleteMatchMessageEvent extends ConversationMessageEvent {

    private DeleteMatchMessageParameter parameter;

    public DeleteMatchMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsed once at construction; a null message throws NullPointerException here, before any
        // event exists.
        parameter = GsonConverter.fromJson(message.getParameter(), DeleteMatchMessageParameter.class);
    }

    public DeleteMatchMessageParameter getParameter() {
        return parameter;
    }
}
