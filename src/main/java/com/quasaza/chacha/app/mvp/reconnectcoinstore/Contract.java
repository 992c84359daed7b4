/*
 * Declares the view and presenter contract for the reconnect-coin store: the view asks for
 * products or a purchase, and the presenter answers with products and a coin count, an error, or a
 * close.
 */
package com.quasaza.chacha.app.mvp.reconnectcoinstore;

import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public class Contract {

    interface Presenter extends BasePresenter {

        void loadProducts2();

        void buyProduct(CoinProduct product);
    }

    interface View extends BaseView<Presenter> {

        void showErrorSnackBar();

        void showProducts(GetCoinProductsResponse response, int reconnectCoins);

        void closePage();

    }
}
