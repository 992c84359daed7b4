/*
 * Adds nothing to ConversationMessageEvent, so only the subclass type distinguishes it.
 */
package com.quasaza.chacha.app.event;

public class UserInfoChangedMessageEvent extends ConversationMessageEvent {
}
