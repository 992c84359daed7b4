/*
 * Passes the recommend-update dialog's buttons on to the login presenter: choosing later reports
 * the update dialog as dismissed, while the update button triggers nothing here.
 */
package com.quasaza.chacha.app.mvp.login.listener;

import com.quasaza.chacha.app.mvp.login.LoginContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

public class LoginRecommendDialogListener implements BaseRecommendUpdateDialog.Listener {
    private LoginContract.Presenter presenter;

    public LoginRecommendDialogListener(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUpdateClicked() {

    }

    @Override
    public void onLaterClicked() {
        presenter.onUpdateDialogDismissed();
    }
}
