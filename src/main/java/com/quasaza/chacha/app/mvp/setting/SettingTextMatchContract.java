/*
 * Pairs the text-match settings view, which shows a fetched account-switch response or null, with
 * a presenter that adds no methods of its own.
 */
package com.quasaza.chacha.app.mvp.setting;

import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface SettingTextMatchContract {

    interface View extends BaseView<Presenter> {
        void showAccountSwitch(AccountSwitchResponse response);
    }

    interface Presenter extends BasePresenter {

    }
}
