/*
 * Connects the match rating dialog to the presenter: closing the dialog does nothing, while a good
 * rating asks the presenter to show its hint.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.widget.dialog.BaseMatchRatingDialog;

public class DiscoverMatchRatingDialogListener implements BaseMatchRatingDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public DiscoverMatchRatingDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onGood() {
        presenter.showHint();
    }
}
