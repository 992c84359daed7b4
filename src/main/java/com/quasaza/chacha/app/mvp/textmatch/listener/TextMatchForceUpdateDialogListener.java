/*
 * Connects the force-update dialog's single confirm action to the text-match presenter, so
 * confirming always calls goToUpdate.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class TextMatchForceUpdateDialogListener implements BaseForceUpdateDialog.Listener {
    private TextMatchContract.Presenter presenter;

    public TextMatchForceUpdateDialogListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        // The presenter is not null-checked here, so it must still be set when the dialog is
        // confirmed.
        presenter.goToUpdate();
    }
}
