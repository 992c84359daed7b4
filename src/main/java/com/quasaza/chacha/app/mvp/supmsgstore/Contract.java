/*
 * Groups the two package-private interfaces that link the store screen and its presenter: the view
 * receives products, a remaining count and purchase outcomes, while the presenter loads products
 * and starts a purchase.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public class Contract {

    interface View extends BaseView<Presenter> {

        void showProducts(GetCoinProductsResponse response, int remainingCount);

        void showPurchaseError();

        void onPurchaseFinished();
    }

    interface Presenter extends BasePresenter {

        void loadProducts2();

        void buyProduct(CoinProduct selection);
    }
}
