/*
 * Conversation message event that parses the message's parameter string with GsonConverter into a
 * MatchWelcomeMessageParameter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.MatchWelcomeMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class MatchWelcomeMessageEvent extends ConversationMessageEvent {

    private MatchWelcomeMessageParameter parameter;

    public MatchWelcomeMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsed from the same message that was passed to the base constructor.
        parameter = GsonConverter.fromJson(message.getParameter(), MatchWelcomeMessageParameter.class);
    }
}
