/*
 * Adapts match-user view events to the voice presenter and main view. It makes one call per event
 * and keeps no state between calls.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.discover.view.NewMatchUserView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceUserViewListener implements NewMatchUserView.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceUserViewListener(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        super();

        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onAvatarClick() {
        // An avatar click cancels the presenter's timer.
        presenter.cancelTimer();
    }

    /**
     * Sending a like and accepting a like both route to onCountdownEnd, and neither forwards the
     * user argument.
     */
    @Override
    public void onSendLike(OtherUserWrapper user) {
        presenter.onCountdownEnd();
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
    public void onAcceptLike(OtherUserWrapper user) {
        presenter.onCountdownEnd();
    }

    /**
     * A report resets the main view's state and tells the presenter nothing.
     */
    @Override
    public void onReport() {
        mainView.resetState();
    }
}
