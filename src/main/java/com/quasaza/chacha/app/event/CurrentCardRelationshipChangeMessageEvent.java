/*
 * Conversation message event that parses the message's parameter string with GsonConverter into a
 * CurrentCardRelationshipChangeMessageParameter, exposed as getRelationshipChange.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.CurrentCardRelationshipChangeMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class CurrentCardRelationshipChangeMessageEvent extends ConversationMessageEvent {

    private CurrentCardRelationshipChangeMessageParameter parameter;

    public CurrentCardRelationshipChangeMessageEvent(OldConversationMessage message){
        super(message);
        // Parsed once here, after the base is built; getRelationshipChange returns this same
        // object on every call.
        parameter = GsonConverter.fromJson(message.getParameter(), CurrentCardRelationshipChangeMessageParameter.class);
    }

    public CurrentCardRelationshipChangeMessageParameter getRelationshipChange() {
        return parameter;
    }
}
