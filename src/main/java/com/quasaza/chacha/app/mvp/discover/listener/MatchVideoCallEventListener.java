/*
 * Answers the messaging service's video call events from presenter state, returning true when the
 * event is handled here. Incoming calls and call starts are acted on only while the presenter is
 * connected. A call end is claimed while the presenter is running; otherwise resources are
 * released and false is returned.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;

public class MatchVideoCallEventListener implements AppFirebaseMessagingService.VideoCallEventListener {
    private DiscoverContract.Presenter presenter;

    public MatchVideoCallEventListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onIncomingCall(OldMatchUser incomingUser) {
        if (presenter.isConnected()) {
            presenter.reportUser(incomingUser);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCallStart(long uid, String token, String channelName, String callId, SpeechTextConfig config) {
        if (presenter.isConnected()) {
            // The fifth argument is true only when the presenter is not loading; all the other
            // arguments come straight from the event.
            presenter.startVoiceCall(uid, token, channelName, callId, !presenter.isLoading(), config);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCallEnd(long reportUid) {
        if (presenter.isRunning()) {
            return true;
        }
        presenter.releaseResources();
        return false;
    }
}
