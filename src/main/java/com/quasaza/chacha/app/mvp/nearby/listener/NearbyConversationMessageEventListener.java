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
    public void onMatchMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onReadReceipt(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    /**
     * Incoming video or voice call requests and an accepted video call all trigger
     * sendTextMessage2 with the stored context.
     */
    @Override
    public void onVideoCallRequest(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendTextMessage2(conversation, channelName, userId);
    }

    @Override
    public void onVoiceCallRejected(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVoiceCallBusy(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVideoCallTimeout(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onGameInviteMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVoiceCallRequest(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendTextMessage2(conversation, channelName, userId);
    }

    @Override
    public void onTextMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onEmojiMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVideoCallEnded(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    /**
     * Cancelled video or voice calls and a rejected video call trigger sendConversation instead.
     */
    @Override
    public void onVideoCallCanceled(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendConversation(conversation, channelName, userId);
    }

    @Override
    public void onVideoCallAccepted(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendTextMessage2(conversation, channelName, userId);
    }

    @Override
    public void onVideoCallBusy(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onLikeMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVoiceMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVideoCallRejected(OldConversationMessage message, CombinedConversationWrapper data) {
        // A rejected voice call is ignored, unlike a rejected video call.
        presenter.sendConversation(conversation, channelName, userId);
    }

    @Override
    public void onVoiceCallEnded(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onGiftMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVoiceCallTimeout(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onGameResultMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onSystemMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onStickerMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    /**
     * An accepted voice call does nothing, unlike an accepted video call.
     */
    @Override
    public void onVoiceCallAccepted(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onSuperLikeMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onImageMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onUnmatchMessage(OldConversationMessage message, CombinedConversationWrapper data) {
        // nothing to do currently
    }

    @Override
    public void onVoiceCallCanceled(OldConversationMessage message, CombinedConversationWrapper data) {
        presenter.sendConversation(conversation, channelName, userId);
    }
}
