/*
 * Routes the exit-match confirm dialog to the main view. Confirming calls onCancelKeep and returns
 * true, while cancelling shows an error message with the literal text cancel.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TextMatchExitMatchDialogListener implements NewStyleBaseConfirmDialog.Listener {

    private TextMatchContract.MainView mainView;

    public TextMatchExitMatchDialogListener(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onConfirm() {
        mainView.onCancelKeep();
        return true;
    }

    @Override
    public void onCancel() {
        mainView.showErrorMessage("cancel");
    }
}
