package com.quasaza.chacha.app.mvp.voicecall.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.mvp.voicecall.VoiceCallContract;

/**
 * Watches the conversation of an incoming call shown during a voice call (set by
 * setConversationInfo). A failed message sends the stored text again through the presenter.
 */
public class VoiceCallConversationMessageEventListener extends ConversationMessageEventListenerAdapter {
    private VoiceCallContract.Presenter presenter;
    private CombinedConversationWrapper wrapper;
    private String title;
    private String subtitle;

    public VoiceCallConversationMessageEventListener(VoiceCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setConversationInfo(CombinedConversationWrapper wrapper, String title, String subtitle) {
        this.wrapper = wrapper;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        if (this.wrapper == null) {
            return;
        }
        presenter.sendChatMessage(this.wrapper, title, subtitle);
    }
}
