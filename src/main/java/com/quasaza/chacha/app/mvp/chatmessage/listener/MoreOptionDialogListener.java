/*
 * Forwards each more-option dialog action to one presenter call. Mute goes to onReportUser, report
 * to onVideoCallAccept, clear to onVideoCallRequest, and the block toggle's new state to
 * setTyping.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.MoreOptionDialog;

public class MoreOptionDialogListener implements MoreOptionDialog.Listener {
    private ChatMessageContract.Presenter presenter;

    public MoreOptionDialogListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMuteClicked() {
        presenter.onReportUser();
    }

    @Override
    public void onReportClicked() {
        presenter.onVideoCallAccept();
    }

    @Override
    public void onClearClicked() {
        presenter.onVideoCallRequest();
    }

    @Override
    public void onBlockChanged(boolean isBlocked) {
        // The flag passes straight through, so a blocked state of true calls setTyping(true).
        presenter.setTyping(isBlocked);
    }
}
