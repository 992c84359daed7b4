/*
 * Receives the fetched speech config for DiscoverOnePInternalPresenter, possibly marking its match
 * room ready, then hides the filter panel unless a call is active.
 */
package com.quasaza.chacha.app.mvp.discover;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.SpeechTextConfig;

class SpeechTextConfigFetchCallback implements BaseGetObjectCallback<SpeechTextConfig> {
    final DiscoverOnePInternalPresenter presenter;

    SpeechTextConfigFetchCallback(DiscoverOnePInternalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFetched(SpeechTextConfig configBean) {
        if (configBean != null && configBean.isOpenAndTime()) {
            this.presenter.isMatchRoomReady = true;
            // Only fills a duration still at zero, so an earlier nonzero value wins.
            if (this.presenter.availableDuration == 0) {
                this.presenter.availableDuration = configBean.getAvailableDuration();
            }
        }
        // Runs even when the config is null.
        if (!presenter.isCalling()) {
            presenter.view.hideFilterPanel();
        }
    }

    @Override
    public void onError(String msg) {
    }
}
