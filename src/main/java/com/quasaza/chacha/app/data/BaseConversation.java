/*
 * Read-only view of a conversation: its user, newest message and unread count.
 */
package com.quasaza.chacha.app.data;

public interface BaseConversation {
    OldRelationUser getRelationUser();

    OldConversationMessage getLatestMessage();
    int getUnreadCount();
}
