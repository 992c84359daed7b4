/*
 * Conversation message event that also exposes the message's parameter, parsed into
 * HasFaceAvatarMessageParameter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.HasFaceAvatarMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class HasFaceAvatarMessageEvent extends ConversationMessageEvent {
    private HasFaceAvatarMessageParameter parameter;

    public HasFaceAvatarMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsed once when the event is built, so getParameter never reparses. A null message
        // throws NullPointerException here.
        parameter = GsonConverter.fromJson(message.getParameter(), HasFaceAvatarMessageParameter.class);
    }

    public HasFaceAvatarMessageParameter getParameter() {
        return parameter;
    }
}
