/*
 * Routes the recover-conversation dialog's buttons to the chat presenter: confirm calls
 * onRecoverConversationConfirm and returns true to the base dialog, and cancel makes no call at
 * all.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RecoverConversationDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private ChatMessageContract.Presenter presenter;
    private ChatMessageContract.View view;

    public RecoverConversationDialogListener(ChatMessageContract.Presenter presenter, ChatMessageContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public boolean onConfirm() {
        presenter.onRecoverConversationConfirm();
        return true;
    }

    /**
     * Empty, so cancelling never reaches the presenter.
     */
    @Override
    public void onCancel() {

    }
}
