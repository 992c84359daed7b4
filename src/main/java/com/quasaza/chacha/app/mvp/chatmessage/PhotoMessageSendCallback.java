/*
 * Last step of the photo message chain, reached through PhotoMessageUploadListener. It sends the
 * message and reports its send status.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.util.IOUtil;

class PhotoMessageSendCallback implements BaseSetObjectCallback<OldConversationMessage> {
    final /* synthetic */PhotoMessageUploadListener outer;

    PhotoMessageSendCallback(PhotoMessageUploadListener outer) {
        this.outer = outer;
    }

    /**
     * On success it copies the send status to the presenter's message, stores the message back at
     * its index in the presenter's list, logs two sent events with 0, and only then deletes the
     * local photo file.
     */
    @Override
    public void onFinished(OldConversationMessage message) {
        PhotoUploadRequestCallback parent = outer.outer;

        parent.presenter.updateSendStatus(parent.conversationMessage, message.getSendStatus());
        if (parent.presenter.messages != null && parent.presenter.messages.contains(parent.conversationMessage)) {
            int index = parent.presenter.messages.indexOf(parent.conversationMessage);
            parent.presenter.messages.set(index, parent.conversationMessage);
        }

        parent.presenter.trackMessageSent(parent.conversationMessage, 0);
        parent.presenter.trackMessageSentDetail(message, 0);
        IOUtil.deleteFile(parent.photoFile);
    }

    /**
     * On failure the local file is kept and the presenter schedules a refresh for the message.
     */
    @Override
    public void onError(String reason) {
        PhotoUploadRequestCallback parent = outer.outer;

        parent.presenter.scheduleRefresh(parent.conversationMessage);
    }
}
