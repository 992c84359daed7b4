/*
 * Passes confirmation of the force-update dialog on to the login presenter, which is told that the
 * update dialog has been dismissed.
 */
package com.quasaza.chacha.app.mvp.login.listener;

import com.quasaza.chacha.app.mvp.login.LoginContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class LoginForceUpdateDialogListener implements BaseForceUpdateDialog.Listener {
    private LoginContract.Presenter presenter;

    public LoginForceUpdateDialogListener(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUpdateConfirmed() {
        presenter.onUpdateDialogDismissed();
    }
}
