/*
 * Conversation message event subtype whose only constructor calls the base no-argument
 * constructor.
 */
package com.quasaza.chacha.app.event;

public class FemaleCertifyMessageEvent extends ConversationMessageEvent{
    public FemaleCertifyMessageEvent() {
        super();
    }
}
