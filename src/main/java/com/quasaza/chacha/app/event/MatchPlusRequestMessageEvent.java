/*
 * Conversation message event that parses its parameter into MatchPlusRequestMessageParameter and
 * can later be given a conversation wrapper.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.MatchPlusRequestMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class MatchPlusRequestMessageEvent extends ConversationMessageEvent {
    /**
     * Stays null until setConversationWrapper runs, because construction leaves it unset.
     */
    private CombinedConversationWrapper conversationWrapper;
    private MatchPlusRequestMessageParameter parameter;

    public MatchPlusRequestMessageEvent(OldConversationMessage message) {
        super(message);
        // The parameter string is parsed once here, and a null message throws before the event
        // exists.
        parameter = GsonConverter.fromJson(message.getParameter(), MatchPlusRequestMessageParameter.class);
    }

    public CombinedConversationWrapper getConversationWrapper() {
        return conversationWrapper;
    }

    public MatchPlusRequestMessageParameter getParameter() {
        return parameter;
    }

    public void setConversationWrapper(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }
}
