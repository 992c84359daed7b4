/*
 * ObjectBox reads and writes for Message entities. It finds the newest message of a conversation,
 * a page of messages before a date, and messages by message id. Saving stamps each message with
 * the owning user's uid.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.model.Message;
import world.holla.lib.model.Message_;
import world.holla.lib.model.User;

@Singleton
public class MessageRepository extends AbstractRepository {
    @Inject
    public MessageRepository(BoxStore boxStore) {
        super(boxStore);
    }

    Optional<Message> getLatestMessageOfConversation(User user, long localConversationId) {
        Timber.d("getLatestMessageOfConversation(%s, %s)", user, localConversationId);
        // Sorting newest first and taking the first row yields the latest message by createdAt.
        Message message =
                getBox(Message.class)
                        .query()
                        .equal(Message_.localConversationId, localConversationId)
                        .equal(Message_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                        .orderDesc(Message_.createdAt)
                        .build()
                        .findFirst();
        Timber.e("getLatestMessageOfConversation: %s", message);
        return Optional.fromNullable(message);
    }

    List<Message> getMessages(User user, long localConversationId,
                                              Date beforeDate, int expectedCount) {
        Timber.d("getMessages(%s, %s, %s)", localConversationId, beforeDate, expectedCount);
        // Pages backwards in time: it returns messages strictly older than beforeDate, newest
        // first, at most expectedCount of them. With 20 per page, passing the createdAt of the
        // oldest message returned fetches the next 20 older ones.
        List<Message> messages =
                getBox(Message.class)
                        .query()
                        .equal(Message_.localConversationId, localConversationId)
                        .less(Message_.createdAt, beforeDate)
                        .orderDesc(Message_.createdAt)
                        .build()
                        .find(0, expectedCount);
        Timber.e("getMessages: %s", messages);
        return messages;
    }

    List<Message> getMessages(User user, List<String> messageIds) {
        Timber.d("getMessages(%s)", messageIds);
        // Matches by message id within the user's rows; ids with no match simply drop out.
        List<Message> messages =
                getBox(Message.class)
                        .query()
                        .in(Message_.messageId, messageIds.toArray(new String[0]), StringOrder.CASE_SENSITIVE)
                        .equal(Message_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                        .build()
                        .find();
        Timber.e("getMessages: %s", messages);
        return messages;
    }

    void save(User user, Collection<Message> messages) {
        Timber.d("save(%s, %s)", user, messages);
        for (Message message : messages) {
            // currentUid is set before put so that the uid filters above find these rows.
            message.setCurrentUid(user.getUid());
        }
        getBox(Message.class).put(messages);
    }
}
