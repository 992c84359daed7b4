/*
 * Base for the objects that send gifts and receive the callbacks of both gift dialogs, since it
 * implements both their Listener interfaces. The create factory picks the concrete subclass and
 * tags it with a source string. Each manager holds a View through which it shows results, and
 * subclasses supply the sending, panel and result handling.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.store.StoreTip;

public abstract class SendGiftManager implements SendGiftDialog.Listener, GiftParcelDialog.Listener {
    protected View view;
    private String source;

    SendGiftManager(View view) {
        this.view = view;
    }

    /**
     * isVideoCall true gives ImplSendGiftManager and false gives ConversationSendGiftManager; both
     * receive the same source.
     */
    public static SendGiftManager create(View view, boolean isVideoCall, String source) {
        SendGiftManager sendGiftManager;
        if(isVideoCall) {
            sendGiftManager = new ImplSendGiftManager(view);
        } else {
            sendGiftManager = new ConversationSendGiftManager(view);
        }
        sendGiftManager.setSource(source);
        return sendGiftManager;
    }

    public abstract void sendGiftToConversation(OldUser user, CombinedConversationWrapper combinedConversationWrapper);

    public abstract void sendGiftToMatch(OldUser user, OldMatch match);

    public abstract void showGiftDialog();

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Display side the manager drives: a gift with a flag for the not-enough case, a chat message,
     * or a store tip tagged with the source it was entered from.
     */
    public interface View {
        void showGift(Gift gift, boolean showNotEnough);

        void showMessage(OldConversationMessage oldConversationMessage);

        void showStoreTip(StoreTip storeTip, AppConstant.EnterSource enterSource);
    }

    public abstract void onDialogDismissed();

    public abstract void onGiftSent(Gift gift);

    public abstract void onGiftSendResult(Gift gift, boolean success);

    public abstract void openGiftPanel(AppConstant.EnterSource enterSource);
}
