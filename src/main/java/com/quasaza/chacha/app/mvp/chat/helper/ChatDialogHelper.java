/*
 * Lazily creates and hands out one ConversationOptionDialog for the chat screen, and keeps the
 * chat presenter and view it was built with. The dialog list starts empty.
 */
package com.quasaza.chacha.app.mvp.chat.helper;

import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.mvp.chat.dialog.ConversationOptionDialog;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatDialogHelper {
    private List<BaseDialog> dialogs = new ArrayList<>();
    private ChatContract.Presenter presenter;
    private ChatContract.View view;
    private ConversationOptionDialog conversationOptionDialog;

    public ChatDialogHelper(ChatContract.Presenter presenter, ChatContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Builds the dialog on the first call and returns that same instance on every later call, so
     * callers share one dialog.
     */
    public ConversationOptionDialog getConversationOptionDialog() {
        if (conversationOptionDialog == null) {
            conversationOptionDialog = new ConversationOptionDialog();
        }
        return conversationOptionDialog;
    }
}
