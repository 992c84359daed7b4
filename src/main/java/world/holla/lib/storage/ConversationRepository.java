/*
 * ObjectBox queries and writes for Conversation entities. Each row carries currentUid, the uid of
 * the user owning the local copy. save stamps it on every entity before put, and most lookups
 * filter on it with case-sensitive string matching. Single-result lookups wrap the entity in
 * Optional, so a miss comes back as absent rather than null.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Conversation_;
import world.holla.lib.model.User;

@Singleton
public class ConversationRepository extends AbstractRepository {
    @Inject
    public ConversationRepository(BoxStore boxStore) {
        super(boxStore);
    }

    Optional<Conversation> getConversation(User user, long localConversationId) {
        Timber.d("getConversation(%s, %s)", user, localConversationId);
        // Matches on the local id alone; user only appears in the log.
        Conversation conversation = getBox(Conversation.class)
                .query()
                .equal(Conversation_.id, localConversationId)
                .build()
                .findUnique();
        Timber.d("getConversation: %s", conversation);
        return Optional.fromNullable(conversation);
    }

    Optional<Conversation> getConversation(User user, String conversationId) {
        Timber.d("getConversation(%s, %s)", user, conversationId);
        // findUnique is used because at most one row is expected for this conversationId and user.
        Conversation conversation = getBox(Conversation.class)
                .query()
                .equal(Conversation_.conversationId, conversationId, StringOrder.CASE_SENSITIVE)
                .equal(Conversation_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
        Timber.d("getConversation: %s", conversation);
        return Optional.fromNullable(conversation);
    }

    // the conversation with this id whose target is not the current user
    Optional<Conversation> getConversationWithOtherTarget(User user, String conversationId) {
        Timber.d("getConversation(%s, %s)", user, conversationId);
        Conversation conversation = getBox(Conversation.class)
                .query()
                .equal(Conversation_.conversationId, conversationId, StringOrder.CASE_SENSITIVE)
                .notEqual(Conversation_.targetUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                .equal(Conversation_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
        Timber.d("getConversation: %s", conversation);
        return Optional.fromNullable(conversation);
    }

    List<Conversation> getConversations(User user, List<String> conversationIds) {
        Timber.d("getConversations(%s, %s)", user, conversationIds);
        // Ids with no stored row are missing from the result, so it can be shorter than
        // conversationIds.
        List<Conversation> conversations = getBox(Conversation.class)
                .query()
                .equal(Conversation_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                .in(Conversation_.conversationId, conversationIds.toArray(new String[0]), StringOrder.CASE_SENSITIVE)
                .build()
                .find();
        Timber.d("getConversations: %s", conversations);
        return conversations;
    }

    Optional<Conversation> getPrivateConversationRelatedToUid(User user, String uid) {
        Timber.d("getPrivateConversationRelatedToUid(%s, %s)", user, uid);
        // findFirst, unlike findUnique, accepts several rows with this target and returns one of
        // them.
        Conversation conversation = getBox(Conversation.class)
                .query()
                .equal(Conversation_.targetUid, uid, StringOrder.CASE_SENSITIVE)
                .equal(Conversation_.currentUid, user.getUid(), StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
        Timber.d("getPrivateConversationRelatedToUid: %s", conversation);
        return Optional.fromNullable(conversation);
    }

    void save(User user, List<Conversation> conversations) {
        Timber.d("save(%s, %s)", user, conversations);
        for (Conversation conversation : conversations) {
            // Stamping currentUid here ties each saved row to the user, and the uid filters in the
            // queries above depend on it. put inserts new entities and updates ones that already
            // have an id.
            conversation.setCurrentUid(user.getUid());
        }
        getBox(Conversation.class)
                .put(conversations);
    }

    void save(User user, Conversation... conversations) {
        Timber.d("save(%s, %s)", user, conversations);
        for (Conversation conversation : conversations) {
            conversation.setCurrentUid(user.getUid());
        }
        // Same as the list form, for callers holding individual objects.
        getBox(Conversation.class).put(conversations);
    }
}
