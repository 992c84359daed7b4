package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

/**
 * Answers five call events with presenter sends using the conversation, channel and user stored by
 * setConversationContext; the data argument of each event is never read, and all other events are
 * ignored.
 */
public class NearbyConversationMessageEventListener implements ConversationMessageEventListener.ConversationMessageEventCallback {
    private CombinedConversationWrapper conversation;
    private String channelName;
    private String userId;
    private NearbyContract.Presenter presenter;

    public NearbyConversationMessageEventListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Must be called before events arrive; until then the presenter receives nulls for all three
     * values.
     */
    public void setConversationContext(CombinedConversationWrapper conversation, String channelName, String userId) {
        this.conversation = conversation;
        this.channelName = channelName;
        this.userId = userId;
    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageDelivered(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    /**
     * Incoming video or voice call requests and an accepted video call all trigger
     * hideConversationCard with the stored context.
     */
    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.hideConversationCard(conversation, channelName, userId);
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageEdited(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageReplied(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageForwarded(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.hideConversationCard(conversation, channelName, userId);
    }

    @Override
    public void onMessagePinned(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    /**
     * Cancelled video or voice calls and a rejected video call trigger sendConversation instead.
     */
    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendConversation(conversation, channelName, userId);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.hideConversationCard(conversation, channelName, userId);
    }

    @Override
    public void onMessageReacted(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageStarred(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageTranslated(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper data) {
        // A rejected voice call is ignored, unlike a rejected video call.
    }

    @Override
    public void onMessageQuoted(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageMentioned(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageSaved(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageShared(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageExpired(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageHidden(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    /**
     * An accepted voice call does nothing, unlike an accepted video call.
     */
    @Override
    public void onMessageRestored(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageArchived(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    public void onImageMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    public void onUnmatchMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onMessageBlocked(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendConversation(conversation, channelName, userId);
    }
}
