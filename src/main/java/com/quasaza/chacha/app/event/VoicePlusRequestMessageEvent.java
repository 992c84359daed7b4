/*
 * Conversation message event that parses the message's JSON parameter string into a
 * VoicePlusRequestMessageParameter through GsonConverter during construction; getParameter hands
 * back that single parsed instance.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.VoicePlusRequestMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class VoicePlusRequestMessageEvent extends ConversationMessageEvent {
    private VoicePlusRequestMessageParameter  parameter;

    public VoicePlusRequestMessageEvent(OldConversationMessage message) {
        super(message);
        parameter = GsonConverter.fromJson(message.getParameter(), VoicePlusRequestMessageParameter.class);
    }

    public VoicePlusRequestMessageParameter getParameter() {
        return parameter;
    }
}
