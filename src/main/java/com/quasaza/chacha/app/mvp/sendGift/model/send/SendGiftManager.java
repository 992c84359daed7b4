/*
 * Defines the gift-sending contract shared by the match-room and conversation managers, and the
 * View they report to. createManager chooses the implementation from isMatch and stores the room
 * type, which implementations read when tracking statistics. Managers act as listeners for both
 * the gift list and gift-set dialogs, and report tips, updated users and sent or received gifts
 * back through the View.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.send;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.dialog.GiftParcelDialog;
import com.quasaza.chacha.app.mvp.sendGift.dialog.SendGiftDialog;
import com.quasaza.chacha.app.mvp.store.StoreTip;

import javax.annotation.Nullable;

public abstract class SendGiftManager implements SendGiftDialog.Listener, GiftParcelDialog.Listener {
    protected View view;
    private String roomType;

    /**
     * isMatch true gives ImplSendGiftManager, false gives ConversationSendGiftManager; roomType is
     * set before the manager is returned.
     */
    public static SendGiftManager createManager(View view, boolean isMatch, String roomType) {
        SendGiftManager manager;
        if (isMatch) {
            manager = new ImplSendGiftManager(view);
        } else {
            manager = new ConversationSendGiftManager(view);
        }
        manager.setRoomType(roomType);
        return manager;
    }

    SendGiftManager(View view) {
        this.view = view;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public abstract void reset();

    public abstract void setConversation(OldUser user, CombinedConversationWrapper conversationWrapper);

    public abstract void setMatch(OldUser user, OldMatch match);

    public abstract void showGiftList();

    public abstract void receiveGift(Gift gift);

    /**
     * @param demand whether the gift was asked for by the receiver; used for the send reason and in statistics
     */
    public abstract void sendGift(Gift gift, boolean demand);

    public abstract void setEnterSource(AppConstant.EnterSource enterSource);

    /**
     * Implemented by the screen that hosts the gift UI.
     */
    public interface View {
        void showStoreTip(@Nullable StoreTip storeTip, @NonNull AppConstant.EnterSource source);
        default void showChargeTip(@Nullable StoreTip storeTip, @NonNull AppConstant.EnterSource source, int oldGems, int price, String gName) {
            // A view without its own charge tip shows the store tip.
            showStoreTip(storeTip, source);
        }
        /**
         * Receives the user after a send or purchase has replaced its gem balance.
         */
        void onUserUpdated(OldUser newUser);
        /**
         * isSendByMe is true for gifts this user sent and false for gifts received.
         */
        void notifySendGift(Gift gift, boolean isSendByMe);
    }
}
