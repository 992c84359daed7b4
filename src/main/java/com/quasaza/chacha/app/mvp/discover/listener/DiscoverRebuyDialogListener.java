/*
 * Connects DiscoverRebuyDialog to the discover screen: back presses go to the main view, and the
 * VIP action opens the store.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRebuyDialog;

public class DiscoverRebuyDialogListener implements DiscoverRebuyDialog.Listener {
    private DiscoverContract.MainView mainView;
    private DiscoverContract.Presenter presenter;

    /**
     * Takes the view first and the presenter second, the reverse order of
     * BanSwipeGuideDialogListener's constructor.
     */
    public DiscoverRebuyDialogListener(DiscoverContract.MainView mainView, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRebuyDialog.Listener
    public boolean onBackPressed() {
        // Returns whatever the main view's handler returns, so the dialog gets that answer
        // unchanged.
        return this.mainView.handleBackPressed();
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRebuyDialog.Listener
    public void onVipClicked() {
        // Opens the store with a fixed source string and no store tip.
        this.mainView.openStore("discovery_discount", null, false);
    }
}
