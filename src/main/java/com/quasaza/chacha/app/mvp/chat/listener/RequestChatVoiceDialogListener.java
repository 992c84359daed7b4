/*
 * Forwards the conversation confirmed in the voice call request dialog to the chat presenter; it
 * holds no state besides the presenter passed to its constructor.
 */
package com.quasaza.chacha.app.mvp.chat.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.mvp.chat.dialog.RequestVoiceCallDialog;

public class RequestChatVoiceDialogListener implements RequestVoiceCallDialog.Listener{
    private ChatContract.Presenter presenter;

    public RequestChatVoiceDialogListener(ChatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(CombinedConversationWrapper conversation) {
        presenter.requestVoiceCall(conversation);
    }
}
