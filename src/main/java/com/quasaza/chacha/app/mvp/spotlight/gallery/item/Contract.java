/*
 * Pairs the spotlight detail screen with its presenter. The presenter drives the message button,
 * the coin count and navigation to the store through View, and View passes message-button taps
 * back to the presenter.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.item;

import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

interface Contract {

    interface View extends BaseView<presenter> {

        void updateMsgButton(boolean isMatched);

        void updateCoinCount(int count);

        void goToSuperMsgStore(SpotlightUser user);
    }

    interface presenter extends BasePresenter {

        void onMsgClicked();
    }
}
