/*
 * Handles the recommend-update dialog buttons. The right button asks the presenter for a rematch,
 * and the left button does nothing.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

public class VoiceRecommendUpdateDialogListener implements BaseRecommendUpdateDialog.Listener {
    private VoiceContract.Presenter presenter;

    public VoiceRecommendUpdateDialogListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {
        presenter.onRematchRequested();
    }
}
