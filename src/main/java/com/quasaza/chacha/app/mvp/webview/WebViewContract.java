/*
 * Contract for the web view screen: the view shows the current user, and shows a matched user
 * together with the current user's diamond count.
 */
package com.quasaza.chacha.app.mvp.webview;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface WebViewContract {
    interface View extends BaseView<Presenter> {
        void showUser(OldUser user);
        void showMatchUser(OldMatchUser matchUser, int currentUserDiamonds);
    }

    interface Presenter extends BasePresenter {

    }
}
