/*
 * Pairs the about screen's presenter, which adds nothing to BasePresenter, with a view that
 * displays a user id.
 */
package com.quasaza.chacha.app.mvp.about;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface AboutInfoContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void showUid(long uid);
    }
}
