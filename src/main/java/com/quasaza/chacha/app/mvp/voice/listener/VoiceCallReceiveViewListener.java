/*
 * Connects the incoming voice call view to the presenter. Accepting opens the conversation with
 * its wrapper, ids and channel name; rejecting closes it with the same wrapper and ids.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.discover.view.VoiceCallReceiveView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceCallReceiveViewListener implements VoiceCallReceiveView.Listener {
    private VoiceContract.Presenter presenter;

    public VoiceCallReceiveViewListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper wrapper, String uuid, String conversationId, String channelName) {
        presenter.openConversation(wrapper, uuid, conversationId, channelName);
    }

    @Override
    public void onReject(CombinedConversationWrapper wrapper, String uuid, String conversationId) {
        // A reject carries no channel name, so onConversationClosed is given only the wrapper and
        // the two ids.
        presenter.onConversationClosed(wrapper, uuid, conversationId);
    }
}
