/*
 * Recommend-update dialog that answers the base class's readiness check by asking the login view;
 * setView must be called before that check runs.
 */
package com.quasaza.chacha.app.mvp.login.dialog;

import com.quasaza.chacha.app.mvp.login.LoginContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

public class LoginRecommendUpdateDialog extends BaseRecommendUpdateDialog {
    private LoginContract.View view;

    @Override
    protected boolean isLoginViewReady() {
        return view.isViewReady();
    }

    public void setView(LoginContract.View view) {
        this.view = view;
    }
}
