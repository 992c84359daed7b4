/*
 * Unlock-dialog listener that, on confirm, calls the voice presenter's updateTimer with zero.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceUnlockPreferenceListener implements VoiceUnlockPreferenceDialog.Listener {
    private VoiceContract.Presenter presenter;

    public VoiceUnlockPreferenceListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.updateTimer(0);
    }
}
