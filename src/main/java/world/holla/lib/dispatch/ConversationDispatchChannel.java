/*
 * Persists conversation lists delivered by the dispatcher and then tells the app they changed. The
 * dispatch key is cast to User and used as the owner for the save; a null or empty list is
 * ignored.
 */
package world.holla.lib.dispatch;

import java.util.List;

import timber.log.Timber;

import world.holla.lib.IConversationUpdatedCallback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationManager;

public class ConversationDispatchChannel implements DispatchChannel<List<Conversation>> {
    private final ConversationManager conversationManager;
    private final IConversationUpdatedCallback conversationUpdatedCallback;

    public ConversationDispatchChannel(ConversationManager conversationManager,
            IConversationUpdatedCallback conversationUpdatedCallback) {
        this.conversationManager = conversationManager;
        this.conversationUpdatedCallback = conversationUpdatedCallback;
    }

    private void onConversationSaved(List<Conversation> conversations, Boolean result) {
        Timber.d("save with result %s", result);
        // Called whatever the save result is; the Boolean only reaches the log.
        conversationUpdatedCallback.onConversationUpdated(conversations);
    }

    @Override
    public void onUnsubscribed() {
        Timber.d("onUnsubscribed()");
    }

    @Override
    public void onSubscribed() {
        Timber.d("onSubscribed()");
    }

    @Override
    public void onDispatchMessage(Object currentUser, List<Conversation> conversations) {
        Timber.d("onDispatchMessage(%s, %s)", currentUser, conversations);
        if (conversations == null || conversations.isEmpty()) {
            return;
        }

        // The notice is sent from the save callback, so it follows the save rather than the
        // dispatch.
        conversationManager.saveConversations((User) currentUser, conversations,
                result -> onConversationSaved(conversations, result));
    }
}
