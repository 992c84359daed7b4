/*
 * Defines how the chat screen's presenter and view talk to each other. The presenter adds nothing
 * beyond BasePresenter. The view declares the callbacks through which loaded conversations,
 * matched users, unread counts and tab refreshes reach the screen.
 */
package com.quasaza.chacha.app.mvp.chat;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface ChatContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
        void setUnreadCount(Integer unReadTotal);

        void onMatchUsersLoaded(List<OldMatchUser> optMatchedUsers, boolean isNeedRefresh, OldUser loginUser);

        /**
         * Lets the presenter ask whether the message screen is currently shown to the user.
         */
        boolean isMessageTabActive();

        void refreshNewFriends();

        void showConversations(List<Conversation> conversations);

        void onConversationsLoaded(OldUser loginUser, List<CombinedConversationWrapper> combinedConversationList);

        void updateConversation(CombinedConversationWrapper newFriendConversation);

        void onMoreMatchUsersLoaded(List<OldMatchUser> optMatchedUsers, boolean success, OldUser loginUser);

        void refreshTabs(boolean receiverInMessageTab);

        void onEmptyState();

        void showNewFriends(List<OldMatchUser> optMatchedUsers);
    }
}
