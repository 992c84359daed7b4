/*
 * Applies a fetched speech-to-text config to the presenter, enabling voice input when the config
 * reports open, and then closes the panel.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.SpeechTextConfig;

class SpeechConfigCallback implements BaseGetObjectCallback<SpeechTextConfig> {
    final VideoCallPresenter presenter;

    SpeechConfigCallback(VideoCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFetched(SpeechTextConfig config) {
        if (config != null && config.isOpenAndTime()) {
            presenter.isVoiceInputEnabled = true;
            // A duration that is already set is kept; only a zero value is replaced by the
            // config's available duration.
            if (presenter.voiceTranslationDuration == 0L) {
                presenter.voiceTranslationDuration = config.getAvailableDuration();
            }
        }
        // Runs even when config is null or not open, so the panel closes on every successful
        // fetch.
        presenter.closePanelIfAlive();
    }

    /**
     * On error nothing happens, and closePanelIfAlive is not called.
     */
    @Override
    public void onError(String reason) {
    }
}
