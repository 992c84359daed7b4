/*
 * Conversation message event subtype built only through the base no-argument constructor.
 */
package com.quasaza.chacha.app.event;

public class RebuyResetMessageEvent extends ConversationMessageEvent {
    public RebuyResetMessageEvent() {
    }
}
