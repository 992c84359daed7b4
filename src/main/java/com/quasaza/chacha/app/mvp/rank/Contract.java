/*
 * Declares the two sides of the rank card screen's MVP pair: the view calls the presenter drives
 * for the card, the fee dialog, toasts and loading, and the two user actions the view forwards to
 * the presenter.
 */
package com.quasaza.chacha.app.mvp.rank;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface Contract {
    interface View extends BaseView<presenter> {
        void showCard(boolean show);

        void showNoMoneyDialog(OldMatchUser user, int money);

        void showErrorToast();

        void showMessageSent();

        void setLoading(boolean loading);
    }

    interface presenter extends BasePresenter {
        void fetchCallFee();

        void sendGreeting(String origin);
    }
}
