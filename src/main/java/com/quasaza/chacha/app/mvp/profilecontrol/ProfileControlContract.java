/*
 * Connects the profile control screen and its presenter: the view renders a user and can tick both
 * switches, and the presenter receives each switch change.
 */
package com.quasaza.chacha.app.mvp.profilecontrol;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface ProfileControlContract {
    interface View extends BaseView<Presenter> {
        void renderUser(OldUser user);
        void checkBothSwitches();
    }

    interface Presenter extends BasePresenter {
        void setNoVipDistance(boolean noVipDistance);

        void setNoVipAge(boolean noVipAge);
    }
}
