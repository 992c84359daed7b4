/*
 * Applies a batch of incoming messages to one conversation. It loads the conversation, and when
 * the batch is newer it advances the unread count, latest message id and update time and saves the
 * conversation. It then saves the messages and reports them to the app. The dispatch key is taken
 * as the local conversation id, while the user is fixed at construction. The conversation lookup
 * is asynchronous, so the method waits on a local lock until the lookup callback signals it.
 */
package world.holla.lib.dispatch;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import world.holla.lib.IConversationUpdatedCallback;
import world.holla.lib.IMessageReceivedCallback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.util.ThreadUtil;

public class MessageDispatchChannel implements DispatchChannel<List<Message>> {
    private final ConversationManager conversationManager;
    private final MessageManager messageManager;
    private final IMessageReceivedCallback messageReceivedCallback;
    private final IConversationUpdatedCallback conversationUpdatedCallback;
    private final User user;

    public MessageDispatchChannel(ConversationManager conversationManager,
            MessageManager messageManager,
            User user,
            IMessageReceivedCallback messageReceivedCallback,
            IConversationUpdatedCallback conversationUpdatedCallback) {
        this.conversationManager = conversationManager;
        this.messageManager = messageManager;
        this.user = user;
        this.messageReceivedCallback = messageReceivedCallback;
        this.conversationUpdatedCallback = conversationUpdatedCallback;
    }

    private void onConversationSaved(Conversation conversation, Boolean result) {
        Timber.d("save with conversation with result %s", result);
        conversationUpdatedCallback.onConversationUpdated(Lists.newArrayList(conversation));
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
    public void onDispatchMessage(final Object localConversationId, List<Message> messages) {
        Timber.d("onDispatchMessage(%s, %s)", localConversationId, messages);
        if (messages == null || messages.isEmpty()) {
            return;
        }

        // block until the conversation has been loaded
        AtomicReference<Optional<Conversation>> conversationRef = new AtomicReference<>();
        ThreadUtil.LockObject lock = new ThreadUtil.LockObject();
        conversationManager.getConversationById(user,
                (Long) localConversationId, (conv) -> {
                    Timber.d("get conversation %s", conv);
                    conversationRef.set(conv);
                    ThreadUtil.signal(lock);
                });

        ThreadUtil.waitOn(lock);
        Timber.d("has already get conversation %s", conversationRef.get());

        Optional<Conversation> conversation = conversationRef.get();
        // An unknown conversation drops the whole batch, including the messages themselves.
        if (!conversation.isPresent()) {
            Timber.w("Conversation is not exists. currentUser=%s, localConversationId=%s",
                    user,
                    localConversationId);
            return;
        }

        // The order comes from Message's compareTo. Element 0 is then used as the latest, and the
        // counting loop below stops at the first message that is not newer than the conversation.
        Collections.sort(messages);
        Message latestMessage = messages.get(0);
        // False only for a batch of exactly one local message, which is taken as the user's own
        // send. In that case the unread increase is undone and no received callback fires.
        final boolean isTheyCommunications = !(messages.size() <= 1 && messages.get(
                0).isLocal());
        Conversation c = conversation.get();
        final boolean shouldUpdateConversation =
                c.getUpdatedAt().compareTo(latestMessage.getCreatedAt()) < 0;
        if (shouldUpdateConversation) {
            int newUnread = c.getUnread();
            String newLastMessageId = c.getLatestMessageId();
            for (Message newMessage : messages) {
                // Example: unread is 2, updatedAt is 10:00, and the messages were created at
                // 10:05, 10:03 and 09:58 in that order. The first two raise unread to 4, and the
                // loop stops at the third.
                if (newMessage.getCreatedAt().after(c.getUpdatedAt())) {
                    newUnread++;
                    if (newMessage.getType() != MessageType.SystemMessage) {
                        // Only the first non-system message in the newer run replaces the id.
                        // After one change, newLastMessageId no longer equals the stored id, so
                        // later messages leave it alone; a null stored id is replaced once in the
                        // same way.
                        if (newLastMessageId == null || newLastMessageId.equals(
                                c.getLatestMessageId())) {
                            newLastMessageId = newMessage.getMessageId();
                        }
                    }
                } else {
                    break;
                }
            }

            // If incoming communication is sent by current user, then discard increased unread count
            if (!isTheyCommunications) {
                newUnread = c.getUnread();
            }

            c.setLatestMessageId(newLastMessageId);
            c.setUpdatedAt(latestMessage.getCreatedAt());
            c.setUnread(newUnread);

            Timber.d("Update conversation as well. %s", c);
            // Saved with the updated fields; the updated-conversation callback fires whatever the
            // save result is.
            conversationManager.saveConversation(user, c, (result) -> onConversationSaved(c,
                    result));
        }

        Timber.d("Update messages: %s", messages);
        // The messages are saved whether or not the conversation changed, and the save result is
        // only logged.
        messageManager.saveMessages(user, messages, (result) -> {
            Timber.d("save messages with result:%s", result);
        });

        if (isTheyCommunications) {
            messageReceivedCallback.onMessagesReceived(c, messages);
        } else {
            Timber.d(
                    "It's the new message the current user sent, no need to make a callback for it");
        }
    }
}
