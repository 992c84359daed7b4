/*
 * Turns conversation message events into open or close calls on the voice presenter for one
 * remembered conversation. setConversation stores a wrapper, uuid and conversation id, and every
 * handled event reports those stored values instead of anything from the event's own arguments.
 * Received, updated and sent messages lead to onConversationOpened; recalled, deleted and blocked
 * messages lead to onConversationClosed; all other events are ignored. setConversation must run
 * before events arrive, or the presenter receives nulls.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceConversationMessageEventListener implements ConversationMessageEventListener.ConversationMessageEventCallback {
    private VoiceContract.Presenter presenter;
    /**
     * These three fields start null and change only through setConversation; each event reads them
     * at call time, so a later setConversation redirects every following event.
     */
    private CombinedConversationWrapper wrapper;
    private String uuid;
    private String conversationId;

    public VoiceConversationMessageEventListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces all three values together; nothing in this class clears them, so they hold until
     * the next call.
     */
    public void setConversation(CombinedConversationWrapper combinedConversationWrapper, String uuid, String conversationId) {
        this.wrapper = combinedConversationWrapper;
        this.uuid = uuid;
        this.conversationId = conversationId;
    }

    @Override
    public void onMessageReceived(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        // The presenter always gets the stored wrapper, uuid and id, so an event from any
        // conversation opens the stored one.
        presenter.onConversationOpened(wrapper, uuid, conversationId);
    }

    @Override
    public void onMessageUpdated(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        // An edit to an existing message opens the stored conversation just as a new message does.
        presenter.onConversationOpened(wrapper, uuid, conversationId);
    }

    @Override
    public void onMessageRecalled(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        // Recall, delete and block each close the stored conversation; nothing checks whether it
        // is open, so a repeated event closes it again.
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }

    @Override
    public void onMessageDeleted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }

    @Override
    public void onMessageBlocked(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }

    @Override
    public void onMessageSent(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {
        // Sending a message opens the stored conversation, the same as receiving one.
        presenter.onConversationOpened(wrapper, uuid, conversationId);
    }

    /**
     * This event and the ones below have empty bodies and never reach the presenter.
     */
    @Override
    public void onMessageRead(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageDelivered(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    /**
     * A failed send does not close the conversation; only recall, delete and block do.
     */
    @Override
    public void onMessageFailed(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageEdited(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageArchived(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageReplied(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageForwarded(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessagePinned(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageUnpinned(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageLiked(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageReacted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageStarred(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageTranslated(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageQuoted(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageMentioned(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageSaved(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageShared(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageExpired(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageHidden(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }

    @Override
    public void onMessageRestored(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper) {

    }
}
