/*
 * Routes the recommend-update dialog's two buttons for the text-match screen: the right button
 * calls the presenter's goToUpdate, and the left button does nothing in this listener.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

public class TextMatchRecommendUpdateDialogListener implements BaseRecommendUpdateDialog.Listener {
    private TextMatchContract.Presenter presenter;

    public TextMatchRecommendUpdateDialogListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {
        // Unlike the stage-one option listener, this call has no null check on the presenter.
        presenter.goToUpdate();
    }
}
