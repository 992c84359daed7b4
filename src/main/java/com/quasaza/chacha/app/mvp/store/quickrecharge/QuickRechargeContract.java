/*
 * Defines the calls between the quick-recharge screen and its presenter. The presenter reports
 * loading, balance, the product list, purchase and claim results, and the need to log in to the
 * view; the Presenter adds nothing to BasePresenter.
 */
package com.quasaza.chacha.app.mvp.store.quickrecharge;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface QuickRechargeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void onPurchaseFailed();

        void onQuickPurchaseError();

        void onClaimFailed();

        /**
         * QuickRechargePresenter passes its cached user, which can be null when no user has been
         * fetched.
         */
        void onPurchaseSucceeded(OldUser user);

        void showUserMoney(int money);

        /**
         * QuickRechargePresenter passes the value returned by the claim minus the cached balance.
         */
        void showClaimedCoins(Integer diffMoney);

        void onDailyCoinsPurchased(DailyCoinsProduct product);

        void onNeedLogin();

        void showStoreProducts(List<StoreGemProduct> products);
    }

    interface Presenter extends BasePresenter {
    }
}
