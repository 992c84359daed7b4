/*
 * Routes the no-avatar dialog's buttons to the chat presenter: confirm calls onNoAvatarConfirm and
 * returns true to the base dialog, and cancel makes no call at all.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class CreateConversationNoAvatarDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private ChatMessageContract.Presenter presenter;
    private ChatMessageContract.View view;

    public CreateConversationNoAvatarDialogListener(ChatMessageContract.Presenter presenter, ChatMessageContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public boolean onConfirm() {
        presenter.onNoAvatarConfirm();
        return true;
    }

    /**
     * Empty, so dismissing through cancel leaves the presenter untouched.
     */
    @Override
    public void onCancel() {

    }
}
