/*
 * Runnable whose action depends on a flag: when retryMatch is set it asks the presenter to leave
 * the channel, otherwise it turns video off.
 */
package com.quasaza.chacha.app.mvp.voice.runnable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceRetryMatchRunnable implements Runnable {

    /**
     * Read at run time, so setRetryMatch must be called before the runnable executes; it defaults
     * to false.
     */
    boolean retryMatch = false;

    private VoiceContract.Presenter presenter;

    public VoiceRetryMatchRunnable(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setRetryMatch(boolean retryMatch) {
        this.retryMatch = retryMatch;
    }

    @Override
    public void run() {
        if (retryMatch) {
            presenter.leaveChannel();
        } else {
            presenter.setVideoOn(false);
        }
    }
}
