/*
 * Wraps a conversation message and parses the message's parameter string as JSON into a
 * NearbyMatchReceivedMessageParameter, which the getter returns.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.NearbyMatchReceivedMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class NearbyMatchReceivedMessageEvent extends ConversationMessageEvent {
    private NearbyMatchReceivedMessageParameter parameter;

    public NearbyMatchReceivedMessageEvent(OldConversationMessage message) {
        super(message);
        // Parsing happens once, at construction, so getParameter keeps returning this object even
        // if the message's parameter changes later.
        parameter = GsonConverter.fromJson(message.getParameter(),
                NearbyMatchReceivedMessageParameter.class);
    }

    public NearbyMatchReceivedMessageParameter getParameter() {
        return parameter;
    }
}
