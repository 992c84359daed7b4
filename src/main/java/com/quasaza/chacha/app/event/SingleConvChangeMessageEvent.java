/*
 * Wraps a conversation message and decodes its parameter JSON into a
 * SingleConvChangeMessageParameter at construction. It also carries a CombinedConversationWrapper
 * that is attached afterwards through the setter. That wrapper is the only mutable field, so it
 * stays null until setConversationWrapper is called.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.SingleConvChangeMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class SingleConvChangeMessageEvent extends ConversationMessageEvent {

    private SingleConvChangeMessageParameter parameter;
    /**
     * Null until set, and never derived from the message itself.
     */
    private CombinedConversationWrapper conversationWrapper;

    public SingleConvChangeMessageEvent(OldConversationMessage conversationMessage) {
        super(conversationMessage);
        parameter = GsonConverter.fromJson(conversationMessage.getParameter(), SingleConvChangeMessageParameter.class);
    }

    public CombinedConversationWrapper getConversationWrapper() {
        return conversationWrapper;
    }

    public SingleConvChangeMessageParameter getParameter() {
        return parameter;
    }

    public void setConversationWrapper(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }
}
