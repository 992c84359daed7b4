/*
 * Pairs the match preferences view and presenter. The view has a single callback, showPreferences,
 * which takes the app config (null after a failed config fetch) and the current user; the
 * presenter adds nothing to BasePresenter.
 */
package com.quasaza.chacha.app.mvp.matchpreferences;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface MatchPreferencesContract {
    interface View extends BaseView<Presenter> {
        void showPreferences(AppConfigInformation configInformation, OldUser user);
    }

    interface Presenter extends BasePresenter {
    }
}
