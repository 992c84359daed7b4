/*
 * Contract for the welcome screen: the presenter tells the view to show login, a logged-in user,
 * or the number of days the device is blocked.
 */
package com.quasaza.chacha.app.mvp.welcome;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface WelcomeContract {
    interface View extends BaseView<Presenter> {
        void showLogin();

        void showLoggedInUser(OldUser user);

        void showBlockedDays(long blockDays);
    }

    interface Presenter extends BasePresenter {

    }
}
