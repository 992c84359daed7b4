/*
 * Conversation message event subtype, built only from an OldConversationMessage handed to the
 * base.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class ReceiveRatingScreenshotMessageEvent extends ConversationMessageEvent {

    public ReceiveRatingScreenshotMessageEvent(OldConversationMessage message) {
        super(message);
    }
}
