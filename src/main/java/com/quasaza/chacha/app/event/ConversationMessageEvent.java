/*
 * Wraps one OldConversationMessage and inherits postThrottled from AbsGAPEvent. Subclasses add
 * parameters parsed from the message.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class ConversationMessageEvent extends AbsGAPEvent {

    private OldConversationMessage message;

    /**
     * The no-arg form leaves message null until setMessage is called.
     */
    public ConversationMessageEvent() {
    }

    public ConversationMessageEvent(OldConversationMessage message) {
        this.message = message;
    }

    public OldConversationMessage getMessage() {
        return message;
    }

    public void setMessage(OldConversationMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Delegates to the message's own toString and prints "null" when no message is set.
        return "ConversationMessageEvent{" +
                "message=" + message +
                '}';
    }
}
