/*
 * Runnable that calls the presenter's onRebuyCancelled when run, holding only the presenter passed
 * to its constructor.
 */
package com.quasaza.chacha.app.mvp.voice.runnable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceServerBusyDelayRunnable implements Runnable {

    private VoiceContract.Presenter presenter;

    public VoiceServerBusyDelayRunnable(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onRebuyCancelled();
    }
}
