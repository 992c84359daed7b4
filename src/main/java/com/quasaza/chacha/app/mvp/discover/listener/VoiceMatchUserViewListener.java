/*
 * Forwards the voice match screen's callbacks to the discover presenter, and sends the
 * open-profile request to the main view. Like and super-like pass true, where the non-voice
 * listener passes false for the same actions. Mic and speaker toggles become presenter settings.
 * The OtherUserWrapper arguments are not forwarded.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.voice.view.VoiceMatchUserView;

public class VoiceMatchUserViewListener implements VoiceMatchUserView.Listener {

    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public VoiceMatchUserViewListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onSkip() {
        // A skip always reports the fixed reason string "skipped".
        presenter.skipMatchUser("skipped");
    }

    @Override
    public void onNext() {
        presenter.onMatchUserNext();
    }

    @Override
    public void onLikeUser(OtherUserWrapper likedUser) {
        presenter.likeMatchUser(true);
    }

    @Override
    public void onSuperLikeUser(OtherUserWrapper superLikedUser) {
        presenter.superLikeMatchUser(true);
    }

    @Override
    public void onOpenProfile(OtherUserWrapper otherUserWrapper) {
        mainView.openMatchUserProfile();
    }

    @Override
    public void onMicToggled(boolean muted) {
        // The view reports a muted state, while the presenter takes an enabled flag, so the value
        // is inverted: muted true turns the mic off.
        presenter.setMicEnabled(!muted);
    }

    @Override
    public void onSpeakerToggled(boolean enabled) {
        // Unlike the mic, the speaker flag already means enabled and is passed through unchanged.
        presenter.setSpeakerEnabled(enabled);
    }

    @Override
    public void onClose() {
        presenter.onMatchUserClosed();
    }
}
