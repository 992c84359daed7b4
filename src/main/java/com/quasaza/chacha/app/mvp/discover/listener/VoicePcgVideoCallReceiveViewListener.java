package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

/**
 * Forwards incoming video call decisions to the voice presenter, not the discover one. Accept also
 * passes the extra string, while reject carries only the conversation, online user id and session
 * id.
 */
public class VoicePcgVideoCallReceiveViewListener implements PcgVideoCallReceiveView.Listener {
    private VoiceContract.Presenter presenter;

    public VoicePcgVideoCallReceiveViewListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId, String extra) {
        presenter.acceptPcgVideoCall(conversationWrapper, onlineUserId, onlineSessionId, extra);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId) {
        presenter.rejectPcgVideoCall(conversationWrapper, onlineUserId, onlineSessionId);
    }
}
