/*
 * Passes the gender dialog's confirmed choice straight to the presenter. The chosen option, the
 * user and the videoMatch flag go to applyOption unchanged, with no checks or conversion here.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextGenderDialog;

public class TextGenderDialogListener implements TextGenderDialog.Listener {
    private TextMatchContract.Presenter presenter;

    public TextGenderDialogListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(TextMatchOption filter, OldUser user, boolean videoMatch) {
        presenter.applyOption(filter, user, videoMatch);
    }
}
