/*
 * Passes the force-update dialog's confirm action to presenter.onRematchRequested, holding nothing
 * but the presenter.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class VoiceForceUpdateDialogListener implements BaseForceUpdateDialog.Listener {
    private VoiceContract.Presenter presenter;

    public VoiceForceUpdateDialogListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        // No value comes back from the presenter, so the dialog learns nothing about the outcome.
        presenter.onRematchRequested();
    }
}
