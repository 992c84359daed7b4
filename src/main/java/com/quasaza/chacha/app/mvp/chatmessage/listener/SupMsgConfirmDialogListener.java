/*
 * Handles the confirm dialog on the chat message screen. Confirming tells the view to show its
 * no-more-messages state and returns true to the dialog. Cancelling does nothing.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class SupMsgConfirmDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private ChatMessageContract.View view;

    public SupMsgConfirmDialogListener(ChatMessageContract.View view) {
        this.view = view;
    }

    @Override
    public boolean onConfirm() {
        view.showNoMoreMessages();
        return true;
    }

    @Override
    public void onCancel() {

    }
}
