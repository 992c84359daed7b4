/*
 * Conversation message event that only wraps the message, with no parsed parameter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class PictureDeleteMessageEvent extends ConversationMessageEvent {

    public PictureDeleteMessageEvent(OldConversationMessage message) {
        super(message);
    }
}
