/*
 * Lets the gender limit dialog decide whether it may dismiss by asking whether the main view is
 * still active, so dismissal is refused once the view stops being active.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverGenderLimitDialog;

public class DiscoverGenderLimitDialogListener implements DiscoverGenderLimitDialog.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public DiscoverGenderLimitDialogListener(DiscoverContract.MainView view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = view;
    }

    @Override
    public boolean canDismiss() {
        return mainView.isViewActive();
    }
}
