/*
 * Relays the banned view's finish, countdown, unlock and layout events, one call per event, to the
 * voice presenter or view, keeping no state beyond those two references.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.view.VoiceBannedView;

public class VoiceBannedViewListener implements VoiceBannedView.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.View view;

    public VoiceBannedViewListener(VoiceContract.Presenter presenter, VoiceContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onBanFinish() {
        presenter.onSwitchCamera();
    }

    @Override
    public void onBanCountDown(long millisUntilFinished) {
        // The remaining countdown in milliseconds is passed unchanged to presenter.onUserLeft on
        // each tick the view reports.
        presenter.onUserLeft(millisUntilFinished);
    }

    @Override
    public void onUnlock() {
        presenter.onNetworkLost();
    }

    @Override
    public void onPrimeUnlock() {
        presenter.startTimer();
    }

    @Override
    public void onHeightMeasured(int height) {
        // The measured height in pixels goes to view.showProgress, not to the presenter.
        view.showProgress(height);
    }
}
