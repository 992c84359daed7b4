/*
 * Maps storage permission outcomes onto the chat message view. A grant hides the input panel, and
 * so does a block, whatever its flag says. A denial shows the empty-messages state instead.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;

public class ChatMessageStorageListener implements com.quasaza.chacha.app.mvp.common.BaseStorageAgoraActivity.OnStoragePermissionListener {

    private ChatMessageContract.View view;

    public ChatMessageStorageListener(ChatMessageContract.View view) {
        this.view = view;
    }

    @Override
    public void onStorageGranted() {
        view.hideInputPanel();
    }

    @Override
    public void onStorageDenied() {
        view.showEmptyMessages();
    }

    @Override
    public void onStoragePermissionBlocked(boolean storageGranted) {
        view.hideInputPanel();
    }
}
