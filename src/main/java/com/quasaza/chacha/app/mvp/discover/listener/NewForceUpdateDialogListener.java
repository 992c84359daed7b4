/*
 * Starts the app update through the presenter when the force update dialog is confirmed;
 * confirming is the only action this listener handles.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class NewForceUpdateDialogListener implements BaseForceUpdateDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public NewForceUpdateDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.startAppUpdate();
    }
}
