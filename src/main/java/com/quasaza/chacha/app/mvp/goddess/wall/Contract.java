/*
 * Pairs the goddess wall view, which is handed the full list of users to show, with a presenter
 * that loads them either from the start or as the next page.
 */
package com.quasaza.chacha.app.mvp.goddess.wall;

import com.quasaza.chacha.app.data.GoddessUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.ArrayList;

interface Contract {
    interface View extends BaseView<presenter> {
        void showGoddessUsers(ArrayList<GoddessUser> users);
    }

    interface presenter extends BasePresenter {
        void loadGoddessUsers(boolean isLoadMore);
    }
}
