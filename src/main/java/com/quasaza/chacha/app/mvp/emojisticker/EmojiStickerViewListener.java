/*
 * Connects the sticker picker to the chat screen: a selected sticker is sent through the
 * presenter, and a dismiss request turns off load-more on the chat view.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;

public class EmojiStickerViewListener implements EmojiStickerView.Listener {
    private ChatMessageContract.Presenter presenter;
    private ChatMessageContract.View chatView;

    public EmojiStickerViewListener(ChatMessageContract.Presenter presenter,
                                    ChatMessageContract.View chatView) {
        this.presenter = presenter;
        this.chatView = chatView;
    }

    @Override
    public void onStickerSelected(EmojiSticker sticker) {
        presenter.sendEmojiSticker(sticker);
    }

    @Override
    public void onDismissRequested() {
        chatView.setLoadMoreEnabled(false);
    }
}
