package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.view.VoiceMatchUserView;

/**
 * Routes user-card actions to the presenter. Reporting is the exception: it only changes the main
 * view.
 */
public class VoiceMatchUserListener implements VoiceMatchUserView.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceMatchUserListener(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        super();

        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onLikeSent(OtherUserWrapper user) {
        presenter.sendLike();
    }

    @Override
    public void onMicrophoneSwitched(boolean isOn) {
        // The flag is inverted, so a microphone switched on is passed as false.
        presenter.onAudioChanged(!isOn);
    }

    @Override
    public void onLoudspeakerSwitched(boolean isOn) {
        presenter.setVoiceMode(isOn);
    }

    @Override
    public void onGiftRequested() {
        presenter.onViewDetach();
    }

    @Override
    public void onSendMessage() {
        presenter.onVideoRendered();
    }

    @Override
    public void onMutualLikeSent(OtherUserWrapper user) {
        presenter.onCountdownEnd();
    }

    @Override
    public void onReportUser2(OtherUserWrapper user) {
        mainView.showWaiting();
    }

    @Override
    public void onClose() {
        // Closing the card always passes the fixed reason "skipped".
        presenter.onTokenError("skipped");
    }
}
