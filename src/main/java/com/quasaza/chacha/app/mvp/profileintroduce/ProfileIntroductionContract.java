/*
 * Connects the introduction editor screen and its presenter: the view renders a user, toggles
 * save, and reports save or sensitive-text outcomes, and the presenter takes text changes and
 * validation requests.
 */
package com.quasaza.chacha.app.mvp.profileintroduce;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface ProfileIntroductionContract {
    interface View extends BaseView<Presenter> {
        void renderUser(OldUser user);
        void onSaveError();
        void onSaveSuccess();
        void setSaveEnabled(boolean enabled);
        void showSensitiveError();
    }

    interface Presenter extends BasePresenter {
        void onIntroductionChanged(String introduction);
        void validateIntroduction();
    }
}
