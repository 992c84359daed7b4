/*
 * Turns certain conversation message events into a request for the voice-answer presenter to send
 * a chat message. The conversation, session id and channel id passed to the presenter come from
 * setConversationInfo, not from the callback arguments. setConversationInfo therefore has to be
 * called before events arrive; until then all three fields are null and the presenter receives
 * nulls. Received, updated and sent messages each trigger the same presenter call, and all other
 * events are empty overrides.
 */
package com.quasaza.chacha.app.mvp.voiceanswer.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.voiceanswer.VoiceAnswerContract;

public class VoiceAnswerConversationMessageEventListener implements ConversationMessageEventListener.ConversationMessageEventCallback {
    private VoiceAnswerContract.Presenter presenter;
    /**
     * Stored context for every presenter call; the wrapper passed into each callback is never
     * consulted.
     */
    private CombinedConversationWrapper conversation;
    /**
     * Passed through unchanged to sendChatMessage, together with channelId.
     */
    private String sessionId;
    private String channelId;

    public VoiceAnswerConversationMessageEventListener(VoiceAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces all three stored values together, so later events use the new conversation. A
     * second call overwrites the earlier context rather than adding to it.
     */
    public void setConversationInfo(CombinedConversationWrapper conversation, String sessionId, String channelId) {
        this.conversation = conversation;
        this.sessionId = sessionId;
        this.channelId = channelId;
    }

    /**
     * The incoming message and wrapper are ignored. A message arriving in any conversation
     * therefore triggers a send for the stored conversation, and the presenter cannot tell which
     * message caused it.
     */
    @Override
    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.sendChatMessage(conversation, sessionId, channelId);
    }

    /**
     * Delivery, failure, deletion and the other empty callbacks cause no presenter call, so only
     * three event kinds lead to a send.
     */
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
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    @Override
    public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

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
    public void onMessageExpired(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    @Override
    public void onMessageHidden(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    @Override
    public void onMessageRestored(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    /**
     * An edited message causes the same sendChatMessage call as a newly received one, with the
     * same stored arguments.
     */
    @Override
    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.sendChatMessage(conversation, sessionId, channelId);
    }

    @Override
    public void onMessageArchived(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    @Override
    public void onMessageBlocked(OldConversationMessage message, CombinedConversationWrapper wrapper) {

    }

    /**
     * A sent message also triggers that identical call, so received, updated and sent events all
     * look the same to the presenter.
     */
    @Override
    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.sendChatMessage(conversation, sessionId, channelId);
    }
}
