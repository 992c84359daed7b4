/*
 * Handles the not-enough dialog. Buying a card pays for VIP through the presenter, paying from
 * balance opens the store page on the main view, and cancelling clears the presenter's queue.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedNoEnoughGuideDialog;
import com.quasaza.chacha.app.mvp.store.StoreTip;

public class UnlimitedNoEnoughGuideDialogListener implements UnlimitedNoEnoughGuideDialog.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public UnlimitedNoEnoughGuideDialogListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onBuyCard(PayInfo payInfo) {
        presenter.payForVip(payInfo);
    }

    @Override
    public void onBalancePay(int balance) {
        // The store page needs the current user's money, so nothing opens when either the
        // presenter or its current user is null.
        if (presenter != null && presenter.getCurrentUser() != null) {
            // Passes the common tip, the insufficient source, the user's money, the dialog's
            // balance, an empty string and true.
            mainView.showStorePage(StoreTip.common, AppConstant.EnterSource.insufficient, presenter.getCurrentUser().getMoney(), balance, "", true);
        }
    }

    @Override
    public void onCancel() {
        presenter.clearQueue();
    }

}
