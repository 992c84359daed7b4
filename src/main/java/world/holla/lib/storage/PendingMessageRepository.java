/*
 * ObjectBox storage for messages waiting to be sent. Saving stamps the owning user's uid, reads
 * page through that user's pending messages oldest first, and delete removes the given entities.
 */
package world.holla.lib.storage;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.PendingMessage_;
import world.holla.lib.model.User;

@Singleton
public class PendingMessageRepository extends AbstractRepository {
    @Inject
    PendingMessageRepository(BoxStore boxStore) {
        super(boxStore);
    }

    void delete(User user, Collection<PendingMessage> messages) {
        Timber.d("delete pendingmessages: %s, %s", user, messages);
        // Removal goes by the entities' ids; user is only logged, not used to filter.
        getBox(PendingMessage.class).remove(messages);
    }

    List<PendingMessage> getPendingMessages(User user, int fromPos, int count) {
        Timber.d("getPendingMessages(%s, %s, %s)", user, fromPos, count);
        // Ascending createdAt gives the oldest first, and fromPos and count page through that
        // order; e.g. fromPos 50 with count 50 returns the 51st to 100th oldest.
        return getBox(PendingMessage.class)
                .query()
                .equal(PendingMessage_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                .order(PendingMessage_.createdAt)
                .build()
                .find(fromPos, count);
    }

    void save(User user, PendingMessage... pendingMessages) {
        Timber.d("save(%s, %s)", user, pendingMessages);
        for (PendingMessage message : pendingMessages) {
            // Stamps the uid that getPendingMessages filters on.
            message.setCurrentUid(user.getUid());
        }
        getBox(PendingMessage.class)
                .put(pendingMessages);
    }
}
