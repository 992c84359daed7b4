/*
 * Passes the product the user picks in the unlimited end guide dialog to the presenter's
 * payForProduct unchanged; the listener adds nothing to the purchase details.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedEndGuideDialog;

public class UnlimitedEndGuideDialogListener implements UnlimitedEndGuideDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public UnlimitedEndGuideDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBuy(PayInfo payInfo) {
        presenter.payForProduct(payInfo);
    }
}
