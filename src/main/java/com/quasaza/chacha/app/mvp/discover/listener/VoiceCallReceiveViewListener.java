/*
 * Relays an incoming voice call decision to the presenter. Accept and reject both pass the
 * conversation, online user id and session id through unchanged.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.VoiceCallReceiveView;

public class VoiceCallReceiveViewListener implements VoiceCallReceiveView.Listener {
    private DiscoverContract.Presenter presenter;

    public VoiceCallReceiveViewListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId, String extra) {
        presenter.acceptVoiceCall(conversationWrapper, onlineUserId, onlineSessionId, extra);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId) {
        presenter.rejectVoiceCall(conversationWrapper, onlineUserId, onlineSessionId);
    }
}
