/*
 * Forwards the loading fragment's two purchase taps to the presenter, skipping each one when the
 * presenter is null.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment;

public class VoiceLoadingFragmentListener implements VoiceLoadingFragment.Listener {
    private VoiceContract.Presenter presenter;

    public VoiceLoadingFragmentListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGirlsOnlyBuy() {
        if (presenter != null) {
            // The girls-only tap carries no data and maps to onPreviewReady.
            presenter.onPreviewReady();
        }
    }

    @Override
    public void onPrimeTipBuy(String priceTip) {
        // The price tip text is the only argument and reaches presenter.onReportSubmitted
        // unchanged.
        if (presenter != null)
            presenter.onReportSubmitted(priceTip);
    }
}
