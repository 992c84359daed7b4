/*
 * Maps the gender and region clicks of the stage-one option view to one presenter call each, and
 * keeps no state of its own.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.view.VoiceStageOneOptionView;

public class VoiceStageOneOptionViewListener implements VoiceStageOneOptionView.Listener {

    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    /**
     * The view comes first and the presenter second, which is the reverse of the order in which
     * the fields are declared.
     */
    public VoiceStageOneOptionViewListener(VoiceContract.MainView view, VoiceContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = view;
    }

    @Override
    public void onGenderClick() {
        presenter.onMicToggled();
    }

    @Override
    public void onRegionClick() {
        presenter.retryConnect();
    }
}
