package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.dialog.ChatUnmatchDialog;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;

/**
 * The dialog asks this listener whether it may dismiss. A confirmed conversation goes to the
 * presenter, as if it had just been loaded.
 */
public class ChatMessageUnmatchDialogListener implements ChatUnmatchDialog.Listener {

    private ChatMessageContract.View view;
    private ChatMessageContract.Presenter presenter;

    public ChatMessageUnmatchDialogListener(ChatMessageContract.View view, ChatMessageContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public boolean canDismiss() {
        // Dismissal is allowed exactly when the view reports its instance state as already saved.
        return view.isInstanceStateSaved();
    }

    @Override
    public void onConfirm(CombinedConversationWrapper wrapper) {
        presenter.onConversationLoaded(wrapper);
    }
}
