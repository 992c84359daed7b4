/*
 * Answers the request limit dialog's back-key question from the main view's active state and, when
 * the dialog closes, asks the presenter to mute.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRequestLimitDialog;

public class DiscoverRequestLimitDialogListener implements DiscoverRequestLimitDialog.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public DiscoverRequestLimitDialogListener(DiscoverContract.MainView view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = view;
    }

    @Override
    public boolean shouldInterceptBack() {
        return mainView.isViewActive();
    }

    @Override
    public void onClose() {
        // Always passes true, whatever state the dialog was closed from.
        presenter.onMuteChanged(true);
    }
}
