package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class VoiceExitMatchDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceExitMatchDialogListener(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    /**
     * Confirming leaves the match through the main view's refreshTips (stop matching, and back to
     * discover from the floating window), and returning true reports the confirm as handled.
     */
    @Override
    public boolean onConfirm() {
        mainView.refreshTips();
        return true;
    }

    @Override
    public void onCancel() {
    }
}
