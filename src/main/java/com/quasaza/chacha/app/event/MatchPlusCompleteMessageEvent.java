/*
 * Conversation message event that parses its parameter into MatchPlusCompleteMessageParameter and
 * can later be given a conversation wrapper.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.MatchPlusCompleteMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class MatchPlusCompleteMessageEvent extends ConversationMessageEvent {
    /**
     * Null until setConversationWrapper is called, because the constructor never fills it.
     */
    private CombinedConversationWrapper conversationWrapper;
    private MatchPlusCompleteMessageParameter parameter;

    public MatchPlusCompleteMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsed at construction from the message's parameter string, so the message must be
        // non-null.
        parameter = GsonConverter.fromJson(message.getParameter(), MatchPlusCompleteMessageParameter.class);
    }

    public CombinedConversationWrapper getConversationWrapper() {
        return conversationWrapper;
    }

    public MatchPlusCompleteMessageParameter getParameter() {
        return parameter;
    }

    public void setConversationWrapper(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }

}
