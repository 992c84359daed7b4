/*
 * Runnable that calls the presenter's onChannelJoined and then onReady, in that order, each time
 * it runs.
 */
package com.quasaza.chacha.app.mvp.voice.runnable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceConnectTimeoutRunnable implements Runnable {

    private VoiceContract.Presenter presenter;

    public VoiceConnectTimeoutRunnable(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onChannelJoined();
        presenter.onReady();
    }
}
