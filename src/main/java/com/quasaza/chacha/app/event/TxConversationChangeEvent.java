/*
 * Holds a single long conversation id supplied when the event is constructed.
 */
package com.quasaza.chacha.app.event;

public class TxConversationChangeEvent {
    private long conversationId;

    public TxConversationChangeEvent(long conversationId) {
        this.conversationId = conversationId;
    }
}
