package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

/**
 * Forwards incoming video call decisions to the voice presenter, not the discover one. Accept also
 * passes the speech config, while reject carries only the conversation, online user id and session
 * id.
 */
public class VoicePcgVideoCallReceiveViewListener implements PcgVideoCallReceiveView.Listener {
    private VoiceContract.Presenter presenter;

    public VoicePcgVideoCallReceiveViewListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId, SpeechTextConfig speechConfig) {
        presenter.acceptPcgVideoCall(conversationWrapper, onlineUserId, onlineSessionId, speechConfig);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId) {
        presenter.rejectPcgVideoCall(conversationWrapper, onlineUserId, onlineSessionId);
    }
}
