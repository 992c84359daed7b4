/*
 * Turns the ban dialog's two actions into presenter calls: an appeal schedules a refresh, and
 * closing dispatches pending work.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchBanDialog;

public class TextMatchBanListener implements TextMatchBanDialog.Listener {

    private TextMatchContract.Presenter presenter;

    public TextMatchBanListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAppeal() {
        // Both handlers skip quietly when the listener was built with a null presenter.
        if (presenter != null) {
            presenter.scheduleRefresh();
        }
    }

    @Override
    public void close() {
        if (presenter != null) {
            presenter.dispatchPending();
        }
    }
}
