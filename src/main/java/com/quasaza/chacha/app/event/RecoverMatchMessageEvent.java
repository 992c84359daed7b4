/*
 * Conversation message event whose constructor parses the message's JSON parameter string into a
 * RecoverMatchMessageParameter through GsonConverter; getParameter only returns that object parsed
 * at construction.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.RecoverMatchMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class RecoverMatchMessageEvent extends ConversationMessageEvent {
    private RecoverMatchMessageParameter parameter;

    public RecoverMatchMessageEvent(OldConversationMessage message) {
        super(message);
        parameter = GsonConverter.fromJson(message.getParameter(), RecoverMatchMessageParameter.class);
    }

    public RecoverMatchMessageParameter getParameter() {
        return parameter;
    }
}
