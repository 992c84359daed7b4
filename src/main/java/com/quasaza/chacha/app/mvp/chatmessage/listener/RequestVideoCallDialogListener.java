/*
 * Passes a confirmed video call request from RequestVideoCallDialog to the presenter's
 * onRequestVideoCallConfirm; only onConfirm is overridden here, and it calls the presenter
 * directly.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.RequestVideoCallDialog;

public class RequestVideoCallDialogListener implements RequestVideoCallDialog.Listener {

    private ChatMessageContract.Presenter presenter;

    public RequestVideoCallDialogListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onConfirm() {
        presenter.onRequestVideoCallConfirm();
    }
}
