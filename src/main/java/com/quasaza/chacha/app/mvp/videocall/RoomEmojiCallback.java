/*
 * Receives the result of a room-emoji sticker fetch started by MessageEventHandler. It keeps the
 * message and wrapper so that a failed fetch can still show the message body as text.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;

class RoomEmojiCallback implements RoomEmojiHelper.Callback {
    final OldConversationMessage message;

    final CombinedConversationWrapper wrapper;

    final MessageEventHandler messageHandler;

    RoomEmojiCallback(final MessageEventHandler messageHandler,
                      final CombinedConversationWrapper wrapper,
                      final OldConversationMessage message) {
        this.messageHandler = messageHandler;
        this.wrapper = wrapper;
        this.message = message;
    }

    @Override
    public void onResult(EmojiSticker sticker) {
        // The fetch completes asynchronously, so the view is rechecked here and nothing is shown
        // once it is invalid.
        if (messageHandler.presenter.isViewInvalid()){
            return;
        }
        messageHandler.presenter.view.showEmojiSticker(sticker, false);
    }

    @Override
    public void onError(String s) {
        if (messageHandler.presenter.isViewInvalid()){
            return;
        }
        // The fallback passes null as the translated text, so only the original body is shown.
        messageHandler.presenter.view.showMessageContent(wrapper, message.getBody(), null);
    }
}
