/*
 * Pairs the coin store screen's View and Presenter. The presenter loads products and buys a chosen
 * one. The view shows the loaded response with a status, closes itself, or shows a snackbar.
 */
package com.quasaza.chacha.app.mvp.likemecoinstore;

import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public class Contract {
    interface View extends BaseView<Presenter> {
        void showCoinProducts(GetCoinProductsResponse response, int status);

        void closeScreen();

        void showSnackBar();
    }

    interface Presenter extends BasePresenter {
        void buyProduct(CoinProduct product);

        void loadProducts2();
    }
}
