/*
 * Declares a subclass of ConversationMessageEvent that adds no fields or methods of its own.
 */
package com.quasaza.chacha.app.event;

public class NewPaidConversationMessageEvent extends ConversationMessageEvent {
}
