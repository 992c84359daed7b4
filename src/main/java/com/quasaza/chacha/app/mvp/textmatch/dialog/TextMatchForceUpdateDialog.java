/*
 * Force-update dialog for the text-match screen; it answers the base dialog's saved-state check by
 * asking the main view given through setMainView.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class TextMatchForceUpdateDialog extends BaseForceUpdateDialog {
    private TextMatchContract.MainView mainView;

    @Override
    protected boolean isStateSavedSafe() {
        // Needs setMainView called first, because mainView is used here without a null check.
        return mainView.hasSavedState();
    }

    public void setMainView(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }
}
