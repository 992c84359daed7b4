package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

/**
 * Forwards incoming video call decisions to the voice presenter, not the discover one, under the
 * names the voice presenter gives them (as for its plain video call prompt): accept opens the call,
 * reject tells the caller. Both carry the conversation, online user id and session id.
 */
public class VoicePcgVideoCallReceiveViewListener implements PcgVideoCallReceiveView.Listener {
    private VoiceContract.Presenter presenter;

    public VoicePcgVideoCallReceiveViewListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId, SpeechTextConfig speechConfig) {
        // The voice presenter accepts a call through onConversationUpdated, which opens the video
        // call and dismisses both call prompts; the voice screen binds no speech config (null).
        presenter.onConversationUpdated(conversationWrapper, onlineUserId, onlineSessionId, null);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversationWrapper, String onlineUserId, String onlineSessionId) {
        // onConversationOpened is the voice presenter's reject: it tells the caller and drops the call.
        presenter.onConversationOpened(conversationWrapper, onlineUserId, onlineSessionId);
    }
}
