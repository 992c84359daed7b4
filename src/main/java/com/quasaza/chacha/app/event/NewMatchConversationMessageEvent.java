/*
 * Conversation message event that parses its parameter into NewMatchConversationMessageParameter
 * and can later be given a conversation wrapper.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.NewMatchConversationMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class NewMatchConversationMessageEvent extends ConversationMessageEvent {
    /**
     * Left null by the constructor; only setConversationWrapper assigns it.
     */
    private CombinedConversationWrapper conversationWrapper;
    private NewMatchConversationMessageParameter parameter;

    public NewMatchConversationMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsed once from the message's parameter string, so a null message throws
        // NullPointerException here.
        parameter = GsonConverter.fromJson(message.getParameter(), NewMatchConversationMessageParameter.class);
    }

    public CombinedConversationWrapper getConversationWrapper() {
        return conversationWrapper;
    }

    public NewMatchConversationMessageParameter getParameter() {
        return parameter;
    }

    public void setConversationWrapper(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }
}
