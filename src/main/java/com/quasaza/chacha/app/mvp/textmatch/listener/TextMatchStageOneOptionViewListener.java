/*
 * Forwards taps on the stage-one option view's gender and region rows to the text-match presenter.
 * Each callback checks the presenter for null first, so a listener built with a null presenter
 * ignores both taps.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.view.TextMatchStageOneOptionView;

public class TextMatchStageOneOptionViewListener implements TextMatchStageOneOptionView.Listener {
    private TextMatchContract.Presenter presenter;

    public TextMatchStageOneOptionViewListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGenderSelected() {
        if (presenter != null) {
            presenter.onGenderOptionClick();
        }
    }

    @Override
    public void onRegionSelected() {
        if (presenter != null) {
            presenter.onRegionOptionClick();
        }
    }
}
