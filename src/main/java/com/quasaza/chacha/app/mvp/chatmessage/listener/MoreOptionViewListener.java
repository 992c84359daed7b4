/*
 * Forwards each of the four MoreOptionView actions to the matching click handler on the chat
 * presenter, one call per action with no checks, so a null presenter makes every callback throw
 * NullPointerException.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.view.MoreOptionView;

public class MoreOptionViewListener implements MoreOptionView.Listener {
    private ChatMessageContract.Presenter presenter;

    public MoreOptionViewListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onFavourite() {
        presenter.onFavouriteClick();
    }

    @Override
    public void onMute() {
        presenter.onMuteClick();
    }

    @Override
    public void onUnmatch() {
        presenter.onUnmatchClick();
    }

    @Override
    public void onReport() {
        presenter.onReportClick();
    }
}
