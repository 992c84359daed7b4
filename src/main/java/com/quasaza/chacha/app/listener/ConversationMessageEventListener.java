/*
 * Declares a callback interface with one method per message event kind, 26 in all. Each method
 * receives an OldConversationMessage alongside a CombinedConversationWrapper. Because implementers
 * must define every method, ConversationMessageEventListenerAdapter in this package supplies empty
 * bodies, so a listener can override only what it needs.
 */
package com.quasaza.chacha.app.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has no instance state or methods of its own; it only scopes the nested callback type and a
 * class-level logger.
 */
public class ConversationMessageEventListener {
    private static final Logger logger = LoggerFactory.getLogger(ConversationMessageEventListener.class);
    /**
     * As a member interface it is implicitly static, so code refers to it through the outer class
     * name and needs no listener instance.
     */
    public interface ConversationMessageEventCallback {
        /**
         * No method returns a value or declares a checked exception, so an implementation cannot
         * veto an event or report failure through this interface.
         */
        void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageDelivered(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageEdited(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageReplied(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageForwarded(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessagePinned(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageReacted(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageStarred(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageTranslated(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageQuoted(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageMentioned(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageSaved(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageShared(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageExpired(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageHidden(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageRestored(OldConversationMessage message, CombinedConversationWrapper wrapper);
        void onMessageArchived(OldConversationMessage message, CombinedConversationWrapper wrapper);
        /**
         * The interface has no default methods, so adding a callback here forces every direct
         * implementer, including the adapter, to add an override.
         */
        void onMessageBlocked(OldConversationMessage message, CombinedConversationWrapper wrapper);
    }
}
