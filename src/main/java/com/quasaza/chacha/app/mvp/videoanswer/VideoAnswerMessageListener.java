/*
 * Turns conversation-message events for the incoming video call into presenter and view actions.
 * Most handlers first filter through isRelevantMessage, which reads the presenter's currentUser,
 * conversationWrapper and createdAt, so only peer messages in this call's conversation created
 * after the presenter's onCreate pass. Text messages may go through the app config and translation
 * helpers asynchronously before reaching the view, and each such callback checks
 * presenter.isDetached() again before touching the view. The remaining events end, cancel, reject
 * or time out the call through the presenter's finishCall, switchChannel, reportStatus and
 * handleConnectTimeout.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.TranslationHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ThreadExecutor;

class VideoAnswerMessageListener extends ConversationMessageEventListenerAdapter {
    final VideoAnswerPresenter presenter;

    VideoAnswerMessageListener(VideoAnswerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A message counts when a user is loaded, it was not sent by that user, its conversation id
     * equals the call's, and its createAt is strictly later than presenter.createdAt. Example:
     * with createdAt 5000 a message stamped 5000 is dropped and one stamped 5001 is kept, so
     * messages older than the presenter's onCreate are ignored.
     */
    final boolean isRelevantMessage(OldConversationMessage message) {
        return presenter.currentUser != null
                && presenter.currentUser.getUid() != message.getSenderUid()
                && message.getConvId().equals(presenter.conversationWrapper.getConversation().getConvId())
                && 0 < message.getCreateAt() - presenter.createdAt;
    }

    @Override
    public void onMessageForwarded(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // Without a current user there is no uid to compare senders with and no language to
        // translate into.
        if (presenter.currentUser == null) {
            return;
        }
        if (message.isLoadFromStart()) {
            return;
        }

        // The decoded parameter picks the sticker path or the text path; a null decode result
        // falls through to the text path.
        TextChatMessageParameter textChatMessageParameter = GsonConverter.fromJson(message.getParameter(),
                TextChatMessageParameter.class);
        if (null != textChatMessageParameter && textChatMessageParameter.invalidRoomEmoji()) {
            // Stickers sent by the current user are dropped; on this branch only the sender is
            // checked, not the conversation or the timestamp.
            if (message.getSenderUid() == presenter.currentUser.getUid()) {
                return;
            }
            // The sticker is looked up asynchronously by its id. If that lookup fails, the raw
            // body is shown as text with a null translation instead.
            RoomEmojiHelper.getInstance().getStickerAsync(textChatMessageParameter.getEmojiId(), new RoomEmojiHelper.Callback() {
                @Override
                public void onResult(EmojiSticker item) {
                    if (presenter.isDetached()) {
                        return;
                    }
                    presenter.view.onEmojiSticker(item, false);
                }

                @Override
                public void onError(String errorMesssage) {
                    if (presenter.isDetached()) {
                        return;
                    }
                    presenter.view.onPeerSendMoney(conversation, message.getBody(), null);
                }
            });
            return;
        }

        // Translation is tried only when the two users' translator languages differ and the
        // remote-config switch is on; otherwise the body goes straight to the view with a null
        // translation.
        if (DeviceUtil.isLanguageDifferent(presenter.currentUser.getTranslatorLanguage(), presenter.conversationWrapper.getRelationUser().getTranslatorLanguage())
                && FirebaseRemoteConfigHelper.getInstance().isTranslatorEnabled()) {
            AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation configInformation) {
                    // The server-side app config can still turn translation off, in which case the
                    // body is shown untranslated.
                    if (configInformation.isSupportTranslator()) {
                        String text = message.getBody();
                        TranslationHelper.getInstance().translate(presenter.currentUser.getTranslatorLanguage(), text,
                                new TranslationExtraContent(message.getSenderUid(), presenter.currentUser.getUid(),
                                        conversation.getConversation().getConvId()), new BaseSetObjectCallback<String>() {
                                    @Override
                                    public void onFinished(String argument) {
                                        // The result is moved to the main thread before the view
                                        // is used. Relevance is checked at that point, against the
                                        // presenter's state when the result arrives rather than
                                        // when the message came in.
                                        ThreadExecutor.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (presenter.isDetached()) {
                                                    return;
                                                }
                                                if (isRelevantMessage(message)) {
                                                    presenter.view.onPeerSendMoney(conversation, message.getBody(), argument);
                                                    // A translation that differs from the original lets
                                                    // the presenter release the voice-input update that
                                                    // has been pending since the call connected.
                                                    if (!argument.equals(message.getBody())) {
                                                        presenter.flushPendingVoiceTranslation();
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        VideoAnswerPresenter.logger.debug("translator fail:{}", errorMessage);
                                        ThreadExecutor.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (presenter.isDetached()) {
                                                    return;
                                                }
                                                if (isRelevantMessage(message)) {
                                                    presenter.view.onPeerSendMoney(conversation, message.getBody(), null);
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (presenter.isDetached()) {
                            return;
                        }
                        if (isRelevantMessage(message)) {
                            presenter.view.onPeerSendMoney(conversation, message.getBody(), null);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (presenter.isDetached()) {
                        return;
                    }

                    if (isRelevantMessage(message)) {
                        presenter.view.onPeerSendMoney(conversation, message.getBody(), null);
                    }
                }
            });
        } else {
            if (presenter.isDetached()) {
                return;
            }

            if (isRelevantMessage(message)) {
                presenter.view.onPeerSendMoney(conversation, message.getBody(), null);
            }
        }
    }

    @Override
    public void onMessageReplied(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // Relevant replies are passed to the view as received speech messages.
        if (!isRelevantMessage(message)) {
            return;
        }
        if (presenter.isDetached() || message.isLoadFromStart()) {
            return;
        }

        presenter.view.onStreamReceiveSpeechMessage(conversation, message);
    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper conversation) {
        if (!isRelevantMessage(message) || message.isLoadFromStart()) {
            return;
        }

        // A relevant liked event takes the same no-answer path as the auto-reject timer, tagged
        // with source agora.
        presenter.handleConnectTimeout("agora");
    }

    @Override
    public void onMessagePinned(OldConversationMessage message, CombinedConversationWrapper conversation) {
        if (!isRelevantMessage(message) || message.isLoadFromStart()) {
            return;
        }

        // Ends the call as not closed by this side, and shows the message body as the finish text.
        presenter.finishCall(false, message.getBody(), "agora");
    }

    @Override
    public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper conversation) {
        if (!isRelevantMessage(message) || presenter.isDetached() || message.isLoadFromStart()) {
            return;
        }

        // The auto-reject timer is removed first, then the view shows the cancellation, an
        // unclosed end is reported and the channel is switched.
        presenter.handler.removeCallbacks(presenter.autoRejectRunnable);
        presenter.view.onCancelled();
        presenter.sendEndVideoCall(false);
        presenter.switchChannel("agora");
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conversation) {
        if (!isRelevantMessage(message) || message.isLoadFromStart()) {
            return;
        }

        // Reports a rejection with propagate false, so no rejected message or reject analytics are
        // sent.
        presenter.reportStatus(false, "agora");
    }
}
