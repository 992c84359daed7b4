/*
 * Forwards the incoming video-call view's accept and reject taps to the presenter with every
 * argument unchanged. The presenter alone decides what accepting or rejecting does.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.voice.view.VideoCallReceiveView;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class NearbyVideoCallReceiveViewListener implements VideoCallReceiveView.Listener {

    private NearbyContract.Presenter presenter;

    public NearbyVideoCallReceiveViewListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Accept passes the call id on to sendMediaMessage; decline has no call id and goes to
     * hideConversationCard.
     */
    @Override
    public void onAccept(CombinedConversationWrapper wrapper, String imMessageId, String userId, String callId) {
        presenter.sendMediaMessage(wrapper, imMessageId, userId, callId);
    }

    @Override
    public void onReject(CombinedConversationWrapper wrapper, String imMessageId, String userId) {
        // Reject gets the same wrapper, message id and user id as accept, only without the call
        // id.
        presenter.hideConversationCard(wrapper, imMessageId, userId);
    }

}
