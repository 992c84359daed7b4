/*
 * Decides, for the voice screen, whether it takes call events from the messaging service. Each
 * method returns true when it took the event and false otherwise, and the presenter's state picks
 * the branch.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.event.PcGirlOnlineMessageEvent;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;

import org.greenrobot.eventbus.EventBus;

public class VoiceVideoCallEventListener implements AppFirebaseMessagingService.VideoCallEventListener {
    private VoiceContract.Presenter presenter;

    public VoiceVideoCallEventListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onCallEnd(long userId) {
        // While a call is active, the ended user's id is posted as a PcGirlOnlineMessageEvent on
        // the default EventBus and true is returned. Otherwise the presenter gets onSkipRequest
        // and false is returned.
        if (presenter.isCallActive()) {
            PcGirlOnlineMessageEvent pcGirlOnlineMessageEvent = new PcGirlOnlineMessageEvent(userId);
            EventBus.getDefault().post(pcGirlOnlineMessageEvent);
            return true;
        }

        presenter.onSkipRequest();
        return false;
    }

    @Override
    public boolean onCallReceived(long userId, String matchId, String mobile, String gender, String extra) {
        // The invite is forwarded only when canSwitchCamera is true. The flag passed is the
        // negation of hasPartner, so it is true when there is no partner.
        if (presenter.canSwitchCamera()) {
            presenter.onInviteReceived(userId, matchId, mobile, gender, !presenter.hasPartner(), extra);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onCallAccepted(long userId, String matchId, String mobile, String voiceId) {
        // Uses the same gate and the same negated partner flag as onCallReceived, with voiceId in
        // place of extra.
        if (presenter.canSwitchCamera()) {
            presenter.onCallStarted(userId, matchId, mobile, !presenter.hasPartner(), voiceId);
            return true;
        } else {
            return false;
        }
    }
}
