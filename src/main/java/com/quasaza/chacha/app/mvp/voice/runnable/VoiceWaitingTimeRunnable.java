/*
 * Runnable that calls the presenter's onMatchSkip when run, holding only the presenter passed to
 * its constructor.
 */
package com.quasaza.chacha.app.mvp.voice.runnable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceWaitingTimeRunnable implements Runnable {

    private VoiceContract.Presenter presenter;

    public VoiceWaitingTimeRunnable(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onMatchSkip();
    }
}
