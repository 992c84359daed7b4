/*
 * Event that stores the CombinedConversationWrapper given at construction in a private field, with
 * no setter to change it.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;

public class UnhideConversationSuccessEvent {

    private CombinedConversationWrapper conversationWrapper;

    public UnhideConversationSuccessEvent(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }
}
