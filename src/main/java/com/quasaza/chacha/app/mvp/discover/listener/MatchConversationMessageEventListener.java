/*
 * Listens for conversation message events during a match. Each failed, unpinned or liked message
 * opens a chat with the matched user through the presenter. setConversation stores the
 * conversation, nickname and avatar those calls use, so it must run before events arrive, or the
 * presenter receives nulls.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class MatchConversationMessageEventListener extends ConversationMessageEventListenerAdapter {
    private DiscoverContract.Presenter presenter;

    private CombinedConversationWrapper conversation;
    private String matchNickname;
    private String matchAvatarUrl;

    public MatchConversationMessageEventListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Later calls replace all three values together; nothing is cleared between matches.
     */
    public void setConversation(CombinedConversationWrapper conversation, String matchNickname, String matchAvatarUrl) {
        this.conversation = conversation;
        this.matchNickname = matchNickname;
        this.matchAvatarUrl = matchAvatarUrl;
    }

    @Override
    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conversation) {
        // Uses the stored conversation, not the one the event carries, so an event from any
        // conversation opens the same chat.
        presenter.startChatWithUser(this.conversation, matchNickname, matchAvatarUrl);
    }

    @Override
    public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper conversation) {
        presenter.startChatWithUser(this.conversation, matchNickname, matchAvatarUrl);
    }

    @Override
    public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper conversation) {
        presenter.startChatWithUser(this.conversation, matchNickname, matchAvatarUrl);
    }
}
