/*
 * Handles the recommend update dialog's two buttons: the right one starts the app update through
 * the presenter, and the left one does nothing in this listener.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

public class NewRecommendUpdateDialogListener implements BaseRecommendUpdateDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public NewRecommendUpdateDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeft() {
    }

    @Override
    public void onRight() {
        presenter.startAppUpdate();
    }
}
