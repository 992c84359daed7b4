/*
 * Conversation message event that parses the message's parameter string with GsonConverter into a
 * MatchPlusConversationMessageParameter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.MatchPlusConversationMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class MatchPlusConversationMessageEvent extends ConversationMessageEvent{

    private MatchPlusConversationMessageParameter parameter;

    public MatchPlusConversationMessageEvent(OldConversationMessage message){
        super(message);
        // Parsed after super(message), so the base event is set up before this field.
        parameter = GsonConverter.fromJson(message.getParameter(), MatchPlusConversationMessageParameter.class);
    }
}
