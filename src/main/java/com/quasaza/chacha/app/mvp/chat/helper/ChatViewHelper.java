/*
 * Holds the chat presenter and view it was built with, along with a list of BaseChatView items
 * that starts empty.
 */
package com.quasaza.chacha.app.mvp.chat.helper;

import com.quasaza.chacha.app.mvp.chat.ChatContract;
import com.quasaza.chacha.app.mvp.chat.view.BaseChatView;

import java.util.ArrayList;
import java.util.List;

public class ChatViewHelper {
    private List<BaseChatView> chatViews = new ArrayList<>();
    private ChatContract.Presenter presenter;
    private ChatContract.View view;

    public ChatViewHelper(ChatContract.Presenter presenter, ChatContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }
}
