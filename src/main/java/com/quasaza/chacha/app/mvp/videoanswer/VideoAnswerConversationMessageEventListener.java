/*
 * Resends a stored text through the video-answer presenter when conversation events arrive.
 * setConversation stores the wrapper, text and source. On a failed, unpinned or liked message the
 * stored values go to sendConversationText, and the wrapper passed with the event is ignored.
 * Events that arrive before setConversation pass null for all three values.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;

public class VideoAnswerConversationMessageEventListener extends ConversationMessageEventListenerAdapter {
    private VideoAnswerContract.Presenter presenter;
    private CombinedConversationWrapper wrapper;
    private String pendingText;
    private String pendingSource;

    public VideoAnswerConversationMessageEventListener(VideoAnswerContract.Presenter presenter
    ) {
        this.presenter = presenter;
    }

    /**
     * Replaces all three stored values together. Calling it again changes what the next event
     * resends.
     */
    public void setConversation(CombinedConversationWrapper wrapper, String pendingText, String
            pendingSource) {
        this.wrapper = wrapper;
        this.pendingText = pendingText;
        this.pendingSource = pendingSource;
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        // Uses the stored wrapper rather than the event's own wrapper argument.
        presenter.sendConversationText(this.wrapper, pendingText, pendingSource);
    }

    @Override
    public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.sendConversationText(this.wrapper, pendingText, pendingSource);
    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        presenter.sendConversationText(this.wrapper, pendingText, pendingSource);
    }
}
