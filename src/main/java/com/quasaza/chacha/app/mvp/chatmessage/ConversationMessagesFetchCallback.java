/*
 * Handles a fetched page of conversation messages. It marks each message read and finds a
 * read-up-to time, then tells the IM helper the conversation's user is read and starts the refresh
 * state. Holla-team conversations first fetch reward ids through TeamRewardIdsFetchCallback. Other
 * conversations flag older messages as peer-read. Both paths end in the presenter's gender verify
 * step.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.helper.ChatRewardHelper;
import com.quasaza.chacha.app.helper.TxImHelper;

import java.util.List;

class ConversationMessagesFetchCallback implements BaseGetObjectCallback<List<OldConversationMessage>> {
    final /* synthetic */ChatMessagePresenter presenter;
    final /* synthetic */OldConversationMessage message;

    ConversationMessagesFetchCallback(ChatMessagePresenter presenter, OldConversationMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onFetched(List<OldConversationMessage> list) {
        // Stops when the presenter can no longer update its screen, so no state changes happen
        // after that.
        if (presenter.isUnavailable()) {
            return;
        }
        ChatMessagePresenter.logger.debug("conversation messages :{}", list);
        // Becomes the newest createAt among messages the peer has read or the peer sent. With an
        // empty list it stays 0.
        long firstSendMessageTime = 0;
        for (OldConversationMessage message : list) {
            presenter.markRead(message);

            if (message.getIsPeerRead() && message.getCreateAt() > firstSendMessageTime) {
                firstSendMessageTime = message.getCreateAt();
            }
            // The conversation's user counts as the peer here: their own message at time 150
            // raises the threshold even if it is unread. Skipped when no wrapper is set.
            if (presenter.combinedConversationWrapper != null && message.getSenderUid() == presenter.combinedConversationWrapper.getConversation().getUser().getUid() && message.getCreateAt() > firstSendMessageTime) {
                firstSendMessageTime = message.getCreateAt();
            }
        }
        if (presenter.combinedConversationWrapper != null) {
            TxImHelper.getInstance().markMessageRead(presenter.combinedConversationWrapper.getConversation().getUser().getMbxUid());
        }
        // Shows the refreshing state before the branch; both branches then lead to
        // applyGenderVerify.
        presenter.view.setRefreshing(true);
        if (presenter.combinedConversationWrapper != null && presenter.combinedConversationWrapper.isHollaTeam()) {
            ChatRewardHelper.getInstance().getRewardIdList(new TeamRewardIdsFetchCallback(this, list));
        } else {
            for (OldConversationMessage message : list) {
                // With a threshold of 150, a message at 120 that is not send-passed gets
                // isPeerRead set, and one at 160 is left as is. The Holla-team branch skips this
                // marking.
                if (!message.isSendPass() && message.getCreateAt() <= firstSendMessageTime) {
                    message.setIsPeerRead(true);
                }
            }
            presenter.applyGenderVerify(list, this.message);
        }
    }

    /**
     * A failed fetch does nothing: refresh state, read marks and gender verify are not touched.
     */
    @Override
    public void onError(String reason) {

    }
}
