/*
 * Callback pair for dialogs: NewFriendDialog closes only when onConfirm returns true, and onCancel
 * just reports.
 */
package com.quasaza.chacha.app.widget.dialog;

public interface DialogSimpleCallback<T> {
    boolean onConfirm(T data);

    void onCancel();
}
