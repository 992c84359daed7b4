/*
 * Continues a send begun by ChatMessageSendHelper.sendMessage once the current user is loaded. It
 * stores the send time for the target user and resets the user's creation counter if the last
 * creation time has expired. It then either creates a conversation and sends the message, or
 * reports a missing avatar. All four fields must be set before onFetched runs.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

class CreateConversationUserCallback extends GetCurrentUser.SimpleCallback {
    ChatMessageSendHelper.Callback callback;
    long userId;
    String content;
    ChatMessageSendHelper helper;
    
    @Override
    public void onFetched(final OldUser user) {
        // A null user ends the flow silently, and no Callback method is called.
        if (user == null) {
            return;
        }
        // The key is per target, e.g. userId 42 gives LAST_MESSAGE_SEND_TIME_42; it is written
        // before the avatar check, so it is stored even when onNoAvatar follows.
        SharedPrefUtils.getInstance().putLong("LAST_MESSAGE_SEND_TIME_" + this.userId, TimeUtil.currentTime());
        // Reset the conversation creation counter once the last creation time has expired
        if (TimeUtil.isExpired(user.getLastCreateCovTime())) {
            user.setCreateCovTime(0);
            CurrentUserHelper.getInstance().updateCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
        }
        // Read after any reset, so an expired counter starts at 0 and a successful creation saves
        // 1.
        final int createCovTime = user.getCreateCovTime();
        this.helper.logger.debug("create conversation :{}, vip:{}, icon:{}, face:{}", new Object[] { createCovTime, user.getIsVip(), user.getHasAvatar(), user.isFaceInAvatar() });
        if (user.getHasAvatar() != null && user.getHasAvatar().booleanValue()) {
            callback.onConversationCreating();
            ConversationHelper.getInstance().createConversation("COMMON", user, this.userId, 0, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(final CombinedConversationWrapper target) {
                    helper.logger.debug("createConversation onFetched:{}", target);
                    // The counter and time are saved even when target is null; only the message
                    // send is skipped then.
                    user.setLastCreateCovTime(TimeUtil.currentTime());
                    user.setCreateCovTime(createCovTime + 1);
                    CurrentUserHelper.getInstance().updateCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
                    if (target != null) {
                        helper.sendConversationMessage(user, target, content, callback);
                    }
                }
                
                @Override
                public void onError(final String error) {
                    // Errors are only logged; the caller got onConversationCreating but gets no
                    // later callback.
                    helper.logger.error("createConversation onError:{}", error);
                }
            });
        }
        else {
            callback.onNoAvatar();
        }
    }
}
