/*
 * Defines the two sides of the store screen: the presenter takes user actions and reloads, and the
 * view takes data to render plus purchase and coin results.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface VIPStoreContract {

    interface Presenter extends BasePresenter {
        void restorePurchase();

        /**
         * The activity sends its entry source or vip_popup; primeProduct is null when no grid item
         * applies.
         */
        void onVipAction(String productId, PrimeProduct primeProduct);

        /**
         * The activity passes true when purchase becomes available and false when it becomes
         * unavailable.
         */
        void setPaymentBusy(boolean isBusy);

        /**
         * Reloads the page data, e.g. after the subscription changed.
         */
        void refresh();
    }

    interface View extends BaseView<Presenter> {
        /**
         * With productListFetchDone false, a non-member sees only the loading panel.
         */
        void showVipInfo(VIPSubsInfo subsInfo, VIPStatusInfo statusInfo, String localPrice, boolean productListFetchDone);

        void onVipStatusUpdated(VIPStatusInfo statusInfo);

        void onVipStatusIdle(VIPStatusInfo vipStatusInfo);

        void showProgress(boolean showOrNot);

        /**
         * Show VIP descriptions
         * @param descriptions The info contains all vip description info.
         *
         */
        void showBanners(VIPDescription[] descriptions);

        void onCoinsResult(int coinCnt, boolean gotItOrNot);

        void showErrorToast();

        void onPageClosed();
    }
}
