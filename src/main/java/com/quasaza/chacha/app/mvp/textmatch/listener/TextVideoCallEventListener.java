/*
 * Answers video-call push events on the text-match screen using the presenter's state. An incoming
 * call is handed to onUserDismissed and reported as handled only when canStartMatch is true;
 * otherwise it returns false with no presenter call. Call-start and call-end events are always
 * answered false.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;

public class TextVideoCallEventListener implements AppFirebaseMessagingService.VideoCallEventListener {
    private TextMatchContract.Presenter presenter;

    public TextVideoCallEventListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onIncomingCall(OldMatchUser user) {
        if (presenter.canStartMatch()) {
            presenter.onUserDismissed(user);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCallStart(long callerUserId, String channelName, String room, String sign, SpeechTextConfig speechTextConfig) {
        return false;
    }

    @Override
    public boolean onCallEnd(long callerUserId) {
        return false;
    }
}
