/*
 * Handles the conversation fetched after a video chat enable request is accepted. It logs the
 * acceptance to two analytics services and stores the conversation on the presenter. It then shows
 * the conversation info.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

class VideoChatConversationCallback implements BaseGetObjectCallback<CombinedConversationWrapper> {
    ChatMessagePresenter presenter;

    @Override
    public void onFetched(CombinedConversationWrapper conversationWrapper) {
        AnalyticsUtil.getInstance().logEventWithMap("VIDEO_CHAT_ENABLE_ACCEPT", presenter.buildCommonParams());
        DwhAnalyticUtil.getInstance().logEventWithMap("VIDEO_CHAT_ENABLE_ACCEPT", presenter.buildCommonParams());
        // The wrapper is stored and the match cleared before the availability check, so presenter
        // state is updated even when the screen cannot be.
        presenter.combinedConversationWrapper = conversationWrapper;
        presenter.oldMatch = null;
        if (presenter.isUnavailable()) {
            return;
        }
        // The match was just cleared, so the view always gets null for matchUser here.
        presenter.view.showConversationInfo(presenter.combinedConversationWrapper, presenter.oldMatch, presenter.appConfigInfo, presenter.oldUser);
    }

    /**
     * A failed fetch leaves presenter state and analytics as they were.
     */
    @Override
    public void onError(String reason) {
    }
}
