/*
 * Handles the region dialog's callbacks, sending view work to the main view and match-state work
 * to the presenter. The dialog's state-saved check is answered by whether the main view is active.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRegionDialog;

public class DiscoverRegionDialogListener implements DiscoverRegionDialog.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public DiscoverRegionDialogListener(DiscoverContract.MainView view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = view;
    }

    @Override
    public boolean isStateSavedSafe() {
        return mainView.isViewActive();
    }

    @Override
    public void onMatchBanned() {
        mainView.showBannedView();
    }

    @Override
    public void onRebateDismiss() {
        presenter.leaveMatch();
    }

    @Override
    public void onRebateClaim() {
        mainView.openStore("vcp_save", null, false);
    }

    @Override
    public void onOptionChanged(OnlineOption OnlineOption) {
        // The current user is read from the presenter when the callback fires rather than stored,
        // so the new option is always paired with the presenter's user at that moment.
        presenter.updateOnlineState(OnlineOption, presenter.getCurrentUser(), false, false);
    }

    @Override
    public void onRebateDetail() {
        mainView.showRebateDetail();
    }
}
