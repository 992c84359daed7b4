/*
 * Pairs the wall screen's view, which receives user lists to display, with a presenter that adds
 * nothing to the base presenter.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.wall;

import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.ArrayList;

interface Contract {
    interface View extends BaseView<presenter> {

        void showUsers(ArrayList<SpotlightUser> users);

    }

    interface presenter extends BasePresenter {

    }
}
