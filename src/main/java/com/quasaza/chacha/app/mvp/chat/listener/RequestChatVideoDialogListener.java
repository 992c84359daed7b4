/*
 * Forwards the conversation confirmed in the video call request dialog to the chat presenter; it
 * holds no state besides the presenter passed to its constructor.
 */
package com.quasaza.chacha.app.mvp.chat.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.mvp.chat.dialog.RequestVideoCallDialog;

public class RequestChatVideoDialogListener implements RequestVideoCallDialog.Listener{
    private ChatContract.Presenter presenter;

    public RequestChatVideoDialogListener(ChatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestVideo(CombinedConversationWrapper conversation) {
        presenter.requestVideoCall(conversation);
    }
}
