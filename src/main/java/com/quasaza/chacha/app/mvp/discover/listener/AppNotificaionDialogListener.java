/*
 * Connects the notification dialog to the discover presenter: closing does nothing, and a link
 * click sends the clicked text to the presenter as a greeting.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.AppNotificationDialog;

/**
 * 通知对话框监听器
 */
public class AppNotificaionDialogListener implements AppNotificationDialog.Listener {

    private DiscoverContract.Presenter presenter;

    public AppNotificaionDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClose() {
        // do nothing
    }

    @Override
    public void onLinkClick(String greeting) {
        // The string is passed on unchanged, with no checks.
        presenter.sendGreeting(greeting);
    }
}
