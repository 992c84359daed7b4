/*
 * Maps UnlimitedMatchGuideDialog events to presenter calls: choosing a card pays for VIP with the
 * PayInfo, purchasing pays for a product with it, and closing starts a call.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedMatchGuideDialog;

public class UnlimitedMatchGuideDialogListener implements UnlimitedMatchGuideDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public UnlimitedMatchGuideDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCardSelected(PayInfo payInfo) {
        presenter.payForVip(payInfo);
    }

    @Override
    public void onPurchase(PayInfo payInfo) {
        // Purchase and close do nothing when the presenter is null, so the dialog can still fire
        // them after the presenter is cleared.
        if (presenter != null) {
            presenter.payForProduct(payInfo);
        }
    }

    @Override
    public void onClose() {
        if (presenter != null) {
            presenter.startCall();
        }
    }

}
