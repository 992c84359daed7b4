/*
 * Handles the no-match-times dialog's choice of a video target. It marks the presenter as
 * switching to video, then tells the main view to switch to video matching with that target.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.mvp.discover.dialog.TextMatchNoTimesDialog;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;

public class TextMatchNoTimeDialogListener implements TextMatchNoTimesDialog.Listener {
    private TextMatchContract.Presenter presenter;
    private TextMatchContract.MainView mainView;

    public TextMatchNoTimeDialogListener(TextMatchContract.Presenter presenter, TextMatchContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onVideoTargetSelected(String target) {
        // Both references are needed; if either is null, the choice is ignored.
        if (presenter == null || mainView == null) {
            return;
        }
        // The flag is set on the presenter before the view is asked to switch.
        presenter.setSwitchingToVideo(true);
        mainView.switchToVideoMatch(target);
    }
}
