/*
 * Routes conversation-message events for an active video call to the presenter and its view.
 * isRelevantMessage filters them, so only the peer's messages in the current conversation that are
 * newer than the call start act on the call. A forwarded message takes one of three paths: a
 * room-emoji parameter goes to RoomEmojiCallback; a language mismatch with translation mode on
 * goes through TranslationCallback and the translate chain; anything else is shown as plain text.
 * Presenter fields such as currentUser, conversationWrapper, startTimestamp and view are read
 * directly, so they must be set before events arrive.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;

class MessageEventHandler extends ConversationMessageEventListenerAdapter {
    /**
     * Shared with the async callbacks, which reach the presenter and isRelevantMessage through
     * this handler.
     */
    final VideoCallPresenter presenter;

    MessageEventHandler(VideoCallPresenter presenter) {
        this.presenter = presenter;
    }

    // Message from the other user in the current conversation, created after startTimestamp
    final boolean isRelevantMessage(OldConversationMessage message) {
        // currentUser is tested first, so getUid is skipped when no user is set. The time test is
        // strict: with startTimestamp 1000, a message created at 1000 gives 0 and is ignored.
        return presenter.currentUser != null &&
                presenter.currentUser.getUid() != message.getSenderUid() &&
                message.getConvId().equals(presenter.conversationWrapper.getConversation().getConvId()) &&
                message.getCreateAt() - presenter.startTimestamp > 0;
    }

    @Override
    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        VideoCallPresenter.LOG.debug("onPcGirlBusy :{}", message.getBody());
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // Messages flagged isLoadFromStart are skipped here and in the other handlers, so only
        // unflagged messages trigger call actions.
        if (isRelevantMessage(message) && !message.isLoadFromStart()) {
            presenter.handleReject(false);
        }
    }

    @Override
    public void onMessageReplied(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        if (isRelevantMessage(message) && !presenter.isViewInvalid() && !message.isLoadFromStart()) {
            presenter.view.showNewMessage(wrapper, message);
        }
    }

    @Override
    public void onMessageForwarded(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        if (null == presenter.currentUser) {
            return;
        }
        if (!message.isLoadFromStart()) {
            final TextChatMessageParameter textChatMessageParameter = GsonConverter.fromJson(message.getParameter(), TextChatMessageParameter.class);
            // The sender check runs only on the emoji path, so the current user's own sticker is
            // not shown again from this event.
            if (textChatMessageParameter != null && textChatMessageParameter.invalidRoomEmoji()) {
                if (message.getSenderUid() == presenter.currentUser.getUid()) {
                    return;
                }
                final int emojiId = textChatMessageParameter.getEmojiId();
                // The sticker is fetched asynchronously; RoomEmojiCallback shows it, or falls back
                // to the text body if the fetch fails.
                RoomEmojiHelper.getInstance().getStickerAsync(emojiId, new RoomEmojiCallback(this, wrapper, message));
            } else if (DeviceUtil.isLanguageDifferent(presenter.currentUser.getTranslatorLanguage(), presenter.conversationWrapper.getRelationUser().getTranslatorLanguage())
                    && FirebaseRemoteConfigHelper.getInstance().isTranslationVideoMode()) {
                // View validity and message relevance are not checked on this path yet;
                // TranslationCallback or the translate runnables check them once a result is
                // ready.
                AppInformationHelper.getInstance().getAppConfigInformation(new TranslationCallback(this, message, wrapper));
            } else if (!presenter.isViewInvalid() && isRelevantMessage(message)) {
                presenter.view.showMessageContent(wrapper, message.getBody(), null);
            }
        }
    }

    @Override
    public void onMessagePinned(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        if (isRelevantMessage(message) && !message.isLoadFromStart()) {
            // Ends the call with the message body and the fixed tag "agora" when a relevant,
            // unflagged message triggers this event.
            presenter.terminateCall(false, message.getBody(), "agora");
        }
    }
}
