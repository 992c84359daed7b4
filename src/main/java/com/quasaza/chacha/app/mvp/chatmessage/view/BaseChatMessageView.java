/*
 * Common contract for chat message subviews, each torn down through destroy().
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

public interface BaseChatMessageView {
    void destroy();
}
