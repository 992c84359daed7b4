/*
 * Rebinds the presenter to the current conversation whenever one of three message events arrives.
 * It uses the wrapper, room id and tag last stored by updateContext rather than anything carried
 * by the event.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;

public class VideoCallConversationMessageEventListener extends ConversationMessageEventListenerAdapter {
    private VideoCallContract.Presenter presenter;
    private CombinedConversationWrapper conversationWrapper;
    private String roomId;
    private String sourceTag;

    public VideoCallConversationMessageEventListener(VideoCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call replaces all three stored values. Until the first call, the three handlers pass
     * nulls to bindConversation.
     */
    public void updateContext(CombinedConversationWrapper wrapper, String roomId, String sourceTag) {
        this.conversationWrapper = wrapper;
        this.roomId = roomId;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // The event's message and wrapper are ignored in favour of the stored context, as in the
        // other two handlers.
        presenter.bindConversation(conversationWrapper, roomId, sourceTag);
    }

    @Override
    public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.bindConversation(conversationWrapper, roomId, sourceTag);
    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.bindConversation(conversationWrapper, roomId, sourceTag);
    }
}
