/*
 * A purchase callback. On success it stores 3 under REMAIN_PURCHASE_SCREENSHOT_TIME, reloads the
 * products, and reports success if the presenter is still usable. On failure it only reports the
 * error, under the same check.
 */
package com.quasaza.chacha.app.mvp.store.talent;

import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;

class TalentCallStorePresenter$1 implements BuyProductHelper.Callback {
    /**
     * Both callbacks dereference this, so it must be set before either runs.
     */
    TalentCallStorePresenter presenter;

    @Override
    public void onPurchaseSuccess(PurchaseResult purchaseResult) {
        SharedPrefUtils.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);
        presenter.loadProducts();
        if (!presenter.isUnavailable()) {
            presenter.view.showPurchaseSuccess();
        }
    }

    @Override
    public void onPurchaseFailed(String error) {
        if (!presenter.isUnavailable()) {
            presenter.view.showPurchaseError();
        }
    }
}
