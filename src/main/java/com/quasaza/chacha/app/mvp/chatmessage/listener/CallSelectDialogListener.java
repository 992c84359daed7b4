/*
 * Turns the two choices of the call selection dialog into presenter calls. Choosing voice starts a
 * voice call and choosing video starts a video call, with no checks in between.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog;

public class CallSelectDialogListener implements CallSelectDialog.Listener {
    private ChatMessageContract.Presenter presenter;

    public CallSelectDialogListener(ChatMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVoiceSelected() {
        presenter.startVoiceCall();
    }

    @Override
    public void onVideoSelected() {
        presenter.startVideoCall();
    }
}
