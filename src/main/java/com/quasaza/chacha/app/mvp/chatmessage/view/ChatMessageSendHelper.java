/*
 * Sends a text to a user in two stages. sendMessage packs this helper, the content, the target id
 * and the caller's Callback into a CreateConversationUserCallback and asks CurrentUserHelper for
 * the current user; once a conversation exists, that callback calls sendConversationMessage back
 * on this helper. The single instance is created by the holder class the first time getInstance
 * runs, without any locking.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatMessageSendHelper {
    /**
     * Package-visible so CreateConversationUserCallback can log through this helper.
     */
    Logger logger = LoggerFactory.getLogger(getClass());

    private ChatMessageSendHelper() {

    }

    /**
     * Sets the conversation type to NORMAL and clears the greeting flag, saves the conversation
     * without using the result, then sends content as a text message and passes the sent message
     * to callback.onMessageSent. The save and the send are started back to back, so the send does
     * not wait for the save.
     */
    final void sendConversationMessage(OldUser currentUser, CombinedConversationWrapper wrapper, String content, final Callback callback) {
        Conversation conversation = wrapper.getConversation();
        conversation.setConversationType("NORMAL");
        RelationUser user = conversation.getUser();
        user.setGreetingType(false);
        conversation.setUser(user);
        ConversationHelper.getInstance().updateConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
        ConversationMessageHelper.sendTextConversationMessage(wrapper, content, 0, new BaseSetObjectCallback.SimpleCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage message) {
                callback.onMessageSent(message);
            }
        });
    }

    public static ChatMessageSendHelper getInstance() {
        return ChatMessageSendHelperLazyHolder.INSTANCE;
    }

    /**
     * Loads the current user, creates the conversation with userId when the user has an avatar,
     * and sends content as its first message (see CreateConversationUserCallback).
     */
    public void sendMessage(String content, long userId, Callback callback) {
        CreateConversationUserCallback onUserLoaded = new CreateConversationUserCallback();
        onUserLoaded.helper = this;
        onUserLoaded.content = content;
        onUserLoaded.userId = userId;
        onUserLoaded.callback = callback;
        CurrentUserHelper.getInstance().get(onUserLoaded);
    }

    private static class ChatMessageSendHelperLazyHolder {
        private static final ChatMessageSendHelper INSTANCE = new ChatMessageSendHelper();
    }

    public interface Callback {
        void onMessageSent(OldConversationMessage conversationMessage);

        void onConversationCreating();

        void onNoAvatar();
    }
}
