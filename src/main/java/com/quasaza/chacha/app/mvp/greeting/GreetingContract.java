/*
 * Pairs the greeting screen's view, which shows conversation lists, single rows, online status and
 * an empty state, with a presenter that adds mute toggling to the base lifecycle.
 */
package com.quasaza.chacha.app.mvp.greeting;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface GreetingContract {

    interface View extends BaseView<Presenter> {

        void showConversations(List<CombinedConversationWrapper> wrappers);

        void refreshOnlineStatus(List<Conversation> conversations);

        void refreshConversation(CombinedConversationWrapper wrappers);

        void showEmptyState();
    }

    interface Presenter extends BasePresenter {

        void toggleConversationMute(CombinedConversationWrapper wrapper);
    }
}
