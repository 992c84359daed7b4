package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

/**
 * Answers call events with the conversation stored by setConversation, never with the wrapper
 * passed into each callback. Before setConversation runs, the presenter receives nulls.
 */
public class VoiceConversationMessageEventListener implements ConversationMessageEventListener.ConversationMessageEventCallback {
    private VoiceContract.Presenter presenter;
    private CombinedConversationWrapper wrapper;
    private String uuid;
    private String conversationId;

    public VoiceConversationMessageEventListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces any previously stored conversation, so one instance tracks one conversation at a
     * time. Events are not filtered, so any call event is reported against the stored one.
     */
    public void setConversation(CombinedConversationWrapper combinedConversationWrapper, String uuid, String conversationId) {
        this.wrapper = combinedConversationWrapper;
        this.uuid = uuid;
        this.conversationId = conversationId;
    }

    /**
     * Accepted, started and reconnected all open the stored conversation. Rejected, ended and
     * cancelled all close it.
     */
    @Override
    public void onCallAccepted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationOpened(wrapper, uuid, conversationId);
    }

    @Override
    public void onCallStarted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationOpened(wrapper, uuid, conversationId);
    }

    @Override
    public void onCallRejected(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }

    @Override
    public void onCallEnded(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }

    @Override
    public void onCallCancelled(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }

    @Override
    public void onCallReconnected(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationOpened(wrapper, uuid, conversationId);
    }

    /**
     * Non-call messages, video-call events included, have no effect here.
     */
    @Override
    public void onTextMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onReadReceipt(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onGiftReceived(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onStickerMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageRecalled(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onVideoCallRejected(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onProfileUpdated(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onVoiceMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onConversationDeleted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMatchNotice(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onLikeMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onVideoCallAccepted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onUnmatched(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onFriendAccepted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onImageMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onVideoCallRequest(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onFriendRequest(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onTypingMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onVideoCallEnded(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onSystemNotice(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onVideoCallCancelled(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }
}
