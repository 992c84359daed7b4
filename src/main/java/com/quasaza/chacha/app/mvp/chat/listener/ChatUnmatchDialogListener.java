/*
 * Bridges the unmatch dialog to the chat screen. The dialog asks it whether the chat view is still
 * active, and hands the chosen conversation straight to the presenter's unmatch call.
 */
package com.quasaza.chacha.app.mvp.chat.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.mvp.chat.dialog.ChatUnmatchDialog;

public class ChatUnmatchDialogListener implements ChatUnmatchDialog.Listener{
    private ChatContract.View view;
    private ChatContract.Presenter presenter;

    public ChatUnmatchDialogListener(ChatContract.View view, ChatContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public boolean isViewActive() {
        // Answers from the chat view's own state on every call, so the dialog sees the current
        // status rather than a stored copy.
        return view.isActive();
    }

    @Override
    public void onUnmatch(CombinedConversationWrapper conversation) {
        presenter.unmatch(conversation);
    }
}
