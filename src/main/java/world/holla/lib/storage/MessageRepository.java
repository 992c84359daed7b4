package world.holla.lib.storage;

import com.google.common.base.Optional;

import io.objectbox.BoxStore;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.model.Message;
import world.holla.lib.model.Message_;
import world.holla.lib.model.User;

/**
 * Messages carry the saving user's uid. The latest-message query and the lookup by message ids
 * both include that uid.
 */
@Singleton
public class MessageRepository extends AbstractRepository {
    @Inject
    public MessageRepository(BoxStore boxStore) {
        super(boxStore);
    }

    Optional<Message> getLatestMessageOfConversation(User user, long localConversationId) {
        Timber.a("getLatestMessageOfConversation(%s, %s)", user, localConversationId);
        Message message =
                getBox(Message.class)
                        .query()
                        .d(Message_.localConversationId, localConversationId)
                        .e(Message_.currentUid, user.getUid())
                        .l(Message_.createdAt)
                        .a()
                        .k();
        Timber.e("getLatestMessageOfConversation: %s", message);
        return Optional.b(message);
    }

    /**
     * This page query uses the local conversation id and beforeDate. The user is not part of the
     * query and is not logged either.
     */
    List<Message> getMessages(User user, long localConversationId,
                                              Date beforeDate, int expectedCount) {
        Timber.d("getMessages(%s, %s, %s)", localConversationId, beforeDate, expectedCount);
        // Reads at most expectedCount messages, starting from the first result.
        List<Message> messages =
                getBox(Message.class)
                        .query()
                        .d(Message_.localConversationId, localConversationId)
                        .h(Message_.createdAt, beforeDate)
                        .l(Message_.createdAt)
                        .a()
                        .j(0, expectedCount);
        Timber.e("getMessages: %s", messages);
        return messages;
    }

    List<Message> getMessages(User user, List<String> messageIds) {
        Timber.d("getMessages(%s)", messageIds);
        List<Message> messages =
                getBox(Message.class)
                        .query()
                        .f(Message_.messageId, messageIds.toArray(new String[0]))
                        .e(Message_.currentUid, user.getUid())
                        .a()
                        .i();
        Timber.e("getMessages: %s", messages);
        return messages;
    }

    /**
     * Sets currentUid before storing so that later per-user queries find these rows.
     */
    void save(User user, Collection<Message> messages) {
        Timber.a("save(%s, %s)", user, messages);
        for (Message message : messages) {
            message.setCurrentUid(user.getUid());
        }
        getBox(Message.class).m(messages);
    }
}
