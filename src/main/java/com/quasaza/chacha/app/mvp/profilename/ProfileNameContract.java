/*
 * Contract between the name-editing screen and its presenter: the view shows the user, toggles the
 * next action and reports save results, while the presenter receives edits and submits.
 */
package com.quasaza.chacha.app.mvp.profilename;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.profilecontrol.ProfileControlContract;

public interface ProfileNameContract {

    interface View extends BaseView<ProfileControlContract.Presenter> {

        void setNextEnabled(boolean enabled);

        void showCurrentUser(OldUser currentUser);

        void dismissLoading();

        void onNameSaved();

        void showNameError();
    }

    interface Presenter extends BasePresenter {

        /**
         * Receives the trimmed input on every change.
         */
        void updateName(String name);

        void submitName();
    }
}
