/*
 * Runnable that calls the presenter's toggleCamera when run, holding only the presenter passed to
 * its constructor.
 */
package com.quasaza.chacha.app.mvp.voice.runnable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceVideoTipsRunnable implements Runnable {

    private VoiceContract.Presenter presenter;

    public VoiceVideoTipsRunnable(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.toggleCamera();
    }
}
