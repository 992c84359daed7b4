/*
 * Implements every conversation message callback with an empty body, so a subclass can override
 * only the events it handles and silently ignore the rest. Because each body is empty, the
 * adapter's behaviour depends only on what a subclass adds.
 */
package com.quasaza.chacha.app.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;

/**
 * Not abstract, so it can also be instantiated directly as a listener that does nothing, and a
 * subclass calling super in an override gets the same no-op.
 */
public class ConversationMessageEventListenerAdapter implements ConversationMessageEventListener.ConversationMessageEventCallback {
    /**
     * Each override ignores both arguments, including null ones, and returns immediately, so
     * dispatching an event here has no side effects.
     */
    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageDelivered(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageEdited(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageReplied(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageForwarded(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessagePinned(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    /**
     * Subclass overrides need not call super, since these bodies hold no logic to preserve.
     */
    @Override
    public void onMessageReacted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageStarred(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageTranslated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageQuoted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageMentioned(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageSaved(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageShared(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageExpired(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageHidden(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageRestored(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onMessageArchived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    /**
     * Last of the 26 overrides; keep this list in step with the interface, or the class stops
     * compiling when a callback is added.
     */
    @Override
    public void onMessageBlocked(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }
}
