/*
 * Pairs the spotlight store screen with its presenter: the presenter loads coin products and runs
 * purchases, and the view shows products, shows a purchase result, or closes the store.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public class Contract {
    interface View extends BaseView<Presenter> {
        void closeStore();

        void showPurchaseResult();

        void showProducts(GetCoinProductsResponse products, int coinCount);
    }

    interface Presenter extends BasePresenter {
        void buyProduct(CoinProduct product);

        void loadProducts2();
    }
}
