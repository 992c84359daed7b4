/*
 * Connects the text region dialog to the text-match screen. It passes back-handling decisions to
 * the main view and sends option changes to the presenter.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextRegionDialog;

public class TextRegionDialogListener implements TextRegionDialog.Listener {
    private TextMatchContract.Presenter presenter;
    private TextMatchContract.MainView mainView;

    public TextRegionDialogListener(TextMatchContract.Presenter presenter, TextMatchContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public boolean canHandleBack() {
        // The main view alone decides; there is no null check, so a null mainView would throw
        // here.
        return mainView.canHandleBack();
    }

    @Override
    public void onOptionChanged(TextMatchOption option) {
        // The presenter gets the new option together with its own current match state, which it
        // reads at the moment of the change.
        presenter.changeTextMatchOption(option, presenter.getMatchState());
    }
}
