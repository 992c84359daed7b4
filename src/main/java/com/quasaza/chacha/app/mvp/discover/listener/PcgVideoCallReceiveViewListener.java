/*
 * Relays both choices of PcgVideoCallReceiveView straight to the discover presenter, with every
 * argument unchanged. Accepting starts a conversation with the given speech text config. Rejecting
 * calls startChatWithUser with the same wrapper, action and source, but without the config, so
 * both buttons end in a presenter action rather than being handled locally.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;

public class PcgVideoCallReceiveViewListener implements PcgVideoCallReceiveView.Listener {
    private DiscoverContract.Presenter presenter;

    public PcgVideoCallReceiveViewListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversationWrapper,
                         String action,
                         String source,
                         SpeechTextConfig speechTextConfig) {
        presenter.startConversation(conversationWrapper, action, source, speechTextConfig);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversationWrapper, String action, String source) {
        presenter.startChatWithUser(conversationWrapper, action, source);
    }

}
