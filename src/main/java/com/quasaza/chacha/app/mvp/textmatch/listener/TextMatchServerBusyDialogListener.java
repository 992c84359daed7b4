/*
 * Handles the server-busy confirm dialog through the main view. Confirming refreshes the content
 * and returns true, while cancelling shows an error message with the literal text timeout.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TextMatchServerBusyDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private TextMatchContract.MainView mainView;

    public TextMatchServerBusyDialogListener(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onConfirm() {
        mainView.refreshContent();
        return true;
    }

    @Override
    public void onCancel() {
        mainView.showErrorMessage("timeout");
    }
}
