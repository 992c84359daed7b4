/*
 * Passes a confirmed voice call request from RequestVoiceCallDialog to the presenter's
 * onRequestVoiceCallConfirm; only onConfirm is overridden here, and it calls the presenter
 * directly.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.RequestVoiceCallDialog;

public class RequestVoiceCallDialogListener implements RequestVoiceCallDialog.Listener {

    private ChatMessageContract.Presenter presenter;

    public RequestVoiceCallDialogListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onConfirm() {
        presenter.onRequestVoiceCallConfirm();
    }
}
