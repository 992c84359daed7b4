/*
 * Wraps a conversation message and decodes its parameter JSON into an UnmatchMessageParameter
 * during construction. Unlike some sibling events it has no empty constructor, so every instance
 * is built from a message.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.UnmatchMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class UnmatchMessageEvent extends ConversationMessageEvent {
    private UnmatchMessageParameter parameter;

    public UnmatchMessageEvent(OldConversationMessage conversationMessage) {
        super(conversationMessage);
        parameter = GsonConverter.fromJson(conversationMessage.getParameter(), UnmatchMessageParameter.class);
    }

    public UnmatchMessageParameter getParameter() {
        return parameter;
    }
}
