/*
 * Serves the server-busy dialog: dismissal is allowed only while the main view is active,
 * confirming toggles the speaker through the presenter, and cancelling does nothing.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.ServerBusyDialog;

public class DiscoverServerBusyDialogListener implements ServerBusyDialog.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public DiscoverServerBusyDialogListener(DiscoverContract.MainView view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = view;
    }

    @Override
    public boolean canDismiss() {
        // The view state is read on every call, so the answer can change while the dialog is open.
        return mainView.isViewActive();
    }

    @Override
    public void onConfirm() {
        presenter.toggleSpeaker();
    }

    @Override
    public void onCancel() {

    }
}
