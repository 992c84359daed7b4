/*
 * Defines the two sides of the store screen: a View that the presenter drives with loading states,
 * product lists, balances, guides and purchase or claim outcomes, and a Presenter that the view
 * calls to claim daily coins and to start gem, daily-coins and unlimited-match purchases. Both
 * sides inherit their lifecycle and binding hooks from BaseView and BasePresenter.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface StoreContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void onPurchaseFailed();

        void onDailyCoinsPurchaseFailed();

        void showPurchaseSuccess();

        void showDailyCoinsProducts(List<DailyCoinsProduct> products);

        void onClaimFailed();

        void updateUser(OldUser oldUser);

        void showMoney(int money);

        /**
         * Gets the daily coins product the presenter picked together with the gem product the user
         * tapped; the presenter calls this instead of starting the gem purchase.
         */
        void showDailyCoinsGuide(DailyCoinsProduct product, StoreGemProduct expensiveStoreGemProduct);

        /**
         * The presenter passes the claim callback's value minus the balance it cached earlier, not
         * that value itself.
         */
        void showClaimSuccess(Integer mcoins);

        void onDailyCoinsPurchaseSuccess(DailyCoinsProduct dailyCoinsProducts);

        void onStorePurchaseSuccess();

        void onNeedLogin();

        void showGemProducts(List<StoreGemProduct> gemProducts);

        void showUnlimitedMatchGuide(String productId);
    }

    interface Presenter extends BasePresenter {
        void claimDailyCoins(DailyCoinsProduct product);

        /**
         * useGuide lets the presenter answer with a daily coins guide instead of a purchase;
         * halfStore chooses which store type is written onto the payment.
         */
        void buyGemProduct(StoreGemProduct gemProduct, String source, boolean useGuide, boolean halfStore);

        void buyDailyCoinsProduct(DailyCoinsProduct dailyCoinsProduct, String source);

        /**
         * Buys an unlimited match card. Success reaches the view through showUnlimitedMatchGuide.
         */
        void buyUnlimitedMatch(PayInfo payInfo);

        /**
         * Buys the unlimited match subscription offered under the cards.
         */
        void buyUnlimitedMatchSubscription(PayInfo payInfo);
    }
}
