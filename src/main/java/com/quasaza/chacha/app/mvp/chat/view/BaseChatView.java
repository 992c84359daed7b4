/*
 * Marker interface with no members; ChatViewHelper's list holds this type.
 */
package com.quasaza.chacha.app.mvp.chat.view;

public interface BaseChatView {
}
