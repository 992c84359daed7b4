/*
 * Conversation message event that parses its parameter with the
 * UpdateProfilePictureMessageParameter type, not a removal-specific type.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.UpdateProfilePictureMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class PictureRemovedMessageEvent extends ConversationMessageEvent {
    private UpdateProfilePictureMessageParameter parameter;

    public PictureRemovedMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsed once at construction, so getParameter returns the same object each time. A null
        // message throws NullPointerException here.
        parameter = GsonConverter.fromJson(message.getParameter(), UpdateProfilePictureMessageParameter.class);
    }

    public UpdateProfilePictureMessageParameter getParameter() {
        return parameter;
    }
}
