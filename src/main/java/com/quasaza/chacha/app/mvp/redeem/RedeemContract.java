/*
 * Declares the two roles of the points store screen. The presenter is asked to redeem a product
 * and reports back through the view's score, product, success, error and loading callbacks.
 */
package com.quasaza.chacha.app.mvp.redeem;

import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public class RedeemContract {
    interface View extends BaseView<Presenter> {
        void showPointsUpdate(int platinumPoints, int originPoints);
        void showMatchScore(OldUser user);
        void showProducts(int matchScore, List<MatchScoreProduct> products);
        void showError();
        void hideLoading();
        void showRedeemSuccess(int gemNumber);
    }

    interface Presenter extends BasePresenter {
        void redeem(MatchScoreProduct product);
    }
}
