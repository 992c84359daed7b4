/*
 * Wraps a conversation message and decodes its parameter JSON into a WelcomeMessageParameter once,
 * during construction. getParameter then returns that cached object without parsing again, and
 * every instance requires a message.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.WelcomeMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class WelcomeMessageEvent extends ConversationMessageEvent {
    private WelcomeMessageParameter parameter;

    public WelcomeMessageEvent(OldConversationMessage conversationMessage) {
        super(conversationMessage);
        parameter = GsonConverter.fromJson(conversationMessage.getParameter(), WelcomeMessageParameter.class);
    }

    public WelcomeMessageParameter getParameter() {
        return parameter;
    }
}
