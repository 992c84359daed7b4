/*
 * Conversation message event that turns the message's JSON parameter string into a
 * VoicePlusCompleteMessageParameter with GsonConverter while it is constructed, so each
 * getParameter call returns the same parsed object.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.VoicePlusCompleteMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class VoicePlusCompleteMessageEvent extends ConversationMessageEvent {
    private VoicePlusCompleteMessageParameter  parameter;

    public VoicePlusCompleteMessageEvent(OldConversationMessage message) {
        super(message);
        parameter = GsonConverter.fromJson(message.getParameter(), VoicePlusCompleteMessageParameter.class);
    }

    public VoicePlusCompleteMessageParameter getParameter() {
        return parameter;
    }
}
