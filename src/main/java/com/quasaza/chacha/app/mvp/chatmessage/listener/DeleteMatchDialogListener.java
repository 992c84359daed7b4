/*
 * Routes the delete-match dialog's buttons to the chat presenter: confirm calls
 * onDeleteMatchConfirm and returns true to the base dialog, and cancel makes no call at all.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class DeleteMatchDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private ChatMessageContract.Presenter presenter;
    private ChatMessageContract.View view;

    public DeleteMatchDialogListener(ChatMessageContract.Presenter presenter, ChatMessageContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public boolean onConfirm() {
        presenter.onDeleteMatchConfirm();
        return true;
    }

    /**
     * Empty, so cancelling never reaches the presenter.
     */
    @Override
    public void onCancel() {

    }
}
