/*
 * Conversation message event that also parses the message's parameter string with GsonConverter
 * into an ADRewardParameter, which getParameter returns.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.ADRewardParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class ADRewardMessageEvent extends ConversationMessageEvent {

    private ADRewardParameter parameter;

    public ADRewardParameter getParameter() {
        return parameter;
    }

    /**
     * The no-argument form leaves parameter null.
     */
    public ADRewardMessageEvent(){

    }

    public ADRewardMessageEvent(OldConversationMessage message) {
        super(message);
        parameter = GsonConverter.fromJson(message.getParameter(), ADRewardParameter.class);
    }
}
