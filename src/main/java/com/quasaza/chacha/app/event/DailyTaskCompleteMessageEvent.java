/*
 * Conversation message event that parses the message's JSON parameter string into a
 * DailyTaskCompleteMessageParameter once, in the constructor, through GsonConverter; getParameter
 * then returns that stored object without parsing again.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.DailyTaskCompleteMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class DailyTaskCompleteMessageEvent extends ConversationMessageEvent {
    private DailyTaskCompleteMessageParameter parameter;

    public DailyTaskCompleteMessageEvent(OldConversationMessage message) {
        super(message);
        parameter = GsonConverter.fromJson(message.getParameter(), DailyTaskCompleteMessageParameter.class);
    }

    public DailyTaskCompleteMessageParameter getParameter() {
        return parameter;
    }
}
