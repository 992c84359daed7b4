/*
 * Turns taps on the voice match user view into presenter or main-view calls. Each handler makes
 * exactly one call and keeps no state, using the two collaborators supplied to the constructor.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.view.VoiceMatchUserView;

public class VoiceMatchUserListener implements VoiceMatchUserView.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceMatchUserListener(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        super();

        this.presenter = presenter;
        this.mainView = mainView;
    }

    /**
     * Sending a like and accepting a like both lead to onCountdownEnd, and neither passes the user
     * argument on.
     */
    @Override
    public void onSendLike(OtherUserWrapper user) {
        presenter.onCountdownEnd();
    }

    @Override
    public void onSwitchMicrophone(boolean isOn) {
        // The switch state is inverted before it reaches the presenter, so a microphone switched
        // on (isOn true) yields onAudioChanged(false).
        presenter.onAudioChanged(!isOn);
    }

    @Override
    public void onSwitchLoudspeaker(boolean isOn) {
        presenter.setVoiceMode(isOn);
    }

    @Override
    public void onGiftClick() {
        presenter.onViewDetach();
    }

    @Override
    public void onSendMessageClick() {
        presenter.onVideoRendered();
    }

    @Override
    public void onAcceptLike(OtherUserWrapper user) {
        presenter.onCountdownEnd();
    }

    /**
     * Reporting only touches the main view, and the reported user is not forwarded.
     */
    @Override
    public void onReportUser(OtherUserWrapper user) {
        mainView.showWaiting();
    }

    /**
     * Closing the match passes the fixed reason string "skipped".
     */
    @Override
    public void onCloseMatch() {
        presenter.onTokenError("skipped");
    }
}
