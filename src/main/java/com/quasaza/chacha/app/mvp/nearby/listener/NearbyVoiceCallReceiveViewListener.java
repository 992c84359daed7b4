/*
 * Forwards the voice-call receive view's taps to the presenter with every argument unchanged.
 * Accept calls sendConversationWithType with the call id, and reject calls sendConversation
 * without it.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.discover.view.VoiceCallReceiveView;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class NearbyVoiceCallReceiveViewListener implements VoiceCallReceiveView.Listener {

    private NearbyContract.Presenter presenter;

    public NearbyVoiceCallReceiveViewListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper wrapper, String imMessageId, String userId, String callId) {
        presenter.sendConversationWithType(wrapper, imMessageId, userId, callId);
    }

    @Override
    public void onReject(CombinedConversationWrapper wrapper, String imMessageId, String userId) {
        // The presenter does the work; this listener keeps no state between accept and reject.
        presenter.sendConversation(wrapper, imMessageId, userId);
    }
}
