/*
 * Turns BanSwipeGuideDialog outcomes into presenter calls. A filter purchase is the exception: it
 * opens the store dialog on the main view directly.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.BanSwipeGuideDialog;
import com.quasaza.chacha.app.mvp.store.StoreTip;

public class BanSwipeGuideDialogListener implements BanSwipeGuideDialog.Listener {
    private DiscoverContract.MainView mainView;
    private DiscoverContract.Presenter presenter;

    public BanSwipeGuideDialogListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.BanSwipeGuideDialog.Listener
    public void onInsufficientBalance() {
        // Always passes true to the presenter's insufficient-balance handler.
        this.presenter.onBanSwipeInsufficientBalance(true);
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.BanSwipeGuideDialog.Listener
    public void onSwitchCard() {
        this.presenter.onBanSwipeSwitchCard();
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.BanSwipeGuideDialog.Listener
    public void onFilterPurchase(int currentBalance, int fee) {
        // Opens the common store tip with the swipe-guide entry source. The dialog's balance and
        // fee are handed on unchanged, with an empty final string.
        this.mainView.showStoreDialog(StoreTip.common, AppConstant.EnterSource.swipe_guide, currentBalance, fee, "");
    }
}
