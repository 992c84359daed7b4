/*
 * Passes accept and reject choices from the incoming video call view to the presenter, forwarding
 * the conversation, calling id and type unchanged.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.view.VideoCallReceiveView;

public class VoiceVideoCallReceiveViewListener implements VideoCallReceiveView.Listener {
    private VoiceContract.Presenter presenter;

    public VoiceVideoCallReceiveViewListener(VoiceContract.Presenter presenter) {
        super();

        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversation, String callingId, String type, String mobile
    ) {
        // Accept also forwards the mobile value, which reject does not receive.
        presenter.onConversationUpdated(conversation, callingId, type, mobile);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversation, String callingId, String type) {
        // Reject goes to onConversationOpened with the same first three arguments.
        presenter.onConversationOpened(conversation, callingId, type);
    }
}
