/*
 * Wraps a conversation message and decodes its parameter JSON into a
 * ReportScreenshotMessageParameter once, at construction, so getParameter returns the cached
 * result without parsing again.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

public class ReportScreenshotMessageEvent extends ConversationMessageEvent {

    private ReportScreenshotMessageParameter parameter;

    /**
     * Leaves parameter null; only the constructor that takes a message decodes one.
     */
    public ReportScreenshotMessageEvent() {
    }

    public ReportScreenshotMessageEvent(OldConversationMessage conversationMessage) {
        super(conversationMessage);
        parameter = GsonConverter.fromJson(conversationMessage.getParameter(), ReportScreenshotMessageParameter.class);
    }

    public ReportScreenshotMessageParameter getParameter() {
        return parameter;
    }

}
