package com.quasaza.chacha.app.mvp.chatmessage.view;

/**
 * A view shown as one row of the chat (add friend, request pending, friend accepted). recycle hides
 * it and drops its root view; the row is not used afterwards.
 */
public interface ChatMessageItemView {
    void recycle();
}
