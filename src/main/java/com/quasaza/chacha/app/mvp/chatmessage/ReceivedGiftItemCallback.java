/*
 * Handles a gift item looked up for a received-gift event and passes it to the presenter's gift
 * manager. This happens only when the event belongs to the user currently being chatted with. The
 * presenter field has no constructor and is assigned from outside.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;

class ReceivedGiftItemCallback implements GiftDataHelper.GetGiftItemCallback {
    ChatMessagePresenter presenter;

    @Override
    public void onGiftItem(Gift item, String eventId) {
        if (presenter.isUnavailable() || item == null) {
            return;
        }
        // Uses the conversation user's uid when a conversation exists, otherwise the match's uid.
        long currentUid = presenter.combinedConversationWrapper == null ? presenter.oldMatch.getUid() : presenter.combinedConversationWrapper.getConversation().getUser().getUid();
        // eventId must be a decimal number, or Long.parseLong throws; events for other uids are
        // dropped.
        if (Long.parseLong(eventId) != currentUid) {
            return;
        }

        presenter.sendGiftManager.receiveGift(item);
    }

    @Override
    public void onError(String reason) {
        ChatMessagePresenter.logger.error("receiveSendGift: reason = {}", reason);
    }
}
