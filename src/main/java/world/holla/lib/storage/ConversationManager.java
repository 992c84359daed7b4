/*
 * Asynchronous front end to ConversationRepository. Each public method logs its arguments and
 * passes a private worker to execute; the worker queries or saves through the repository and
 * delivers the outcome to the callback. Lookups return Optional results, and get-or-create methods
 * save a new conversation when none is found. clearConversationUnreads chains a lookup by local id
 * into markConversationRead. Callbacks are called from whatever context execute runs the worker
 * in.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.IResultCallback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;

@SuppressWarnings("unchecked")
@Singleton
public class ConversationManager extends AbstractStorageManager {
    private final ConversationRepository conversationRepository;

    @Inject
    public ConversationManager(ConversationRepository repository) {
        this.conversationRepository = repository;
    }

    /**
     * 请注意，该方法会更改lastReadAt和unread
     */
    public void clearConversationUnreads(User user,
                                          long localConversationId,
                                          IResultCallback<Optional<Conversation>> callback) {
        Timber.d("clearConversationUnreads(%s, %s, %s)", user, localConversationId, callback);
        // The read-marking runs inside the lookup's callback, so it happens only after the
        // conversation has been loaded.
        getConversationById(user,
                localConversationId,
                result -> markConversationRead(localConversationId, callback, user, result));
    }

    private void markConversationRead(long localConversationId,
                                      IResultCallback<Optional<Conversation>> callback,
                                      User user,
                                      Optional<Conversation> result) {
        // An unknown local id still calls the callback, with an absent value.
        if (!result.isPresent()) {
            Timber.w("Not found conversation by localConversationId=%s", localConversationId);
            callback.onResult(Optional.absent());
            return;
        }
        Conversation conversation = result.get();
        // Saves only when there is activity newer than the last read. For example, an updatedAt
        // one minute after lastReadAt moves lastReadAt up to updatedAt and zeroes unread, while
        // equal times skip the save. Both dates must be non-null.
        if (conversation.getUpdatedAt()
                .after(conversation.getLastReadAt())) {
            conversation.setLastReadAt(conversation.getUpdatedAt());
            conversation.setUnread(0);
            conversationRepository.save(user, Lists.newArrayList(conversation));
        } else {
            Timber.d("Already clear this conversation");
        }
        // The callback receives the conversation in either case, whether it was changed or not.
        callback.onResult(Optional.of(conversation));
    }

    public void getConversationById(User user, long localConversationId,
                                    IResultCallback<Optional<Conversation>> callback) {
        Timber.d("getConversation(%s, %s, %s)", user, localConversationId, callback);
        execute(() -> fetchConversationById(callback, user, localConversationId));
    }

    private void fetchConversationById(IResultCallback callback,
                                       User user,
                                       long localConversationId) {
        Optional<Conversation> conversation =
                conversationRepository.getConversation(user, localConversationId);
        callback.onResult(conversation);
    }

    public void getConversationByConversationId(User user, String conversationId,
                                                IResultCallback<Optional<Conversation>> callback) {
        Timber.d("getConversation(%s, %s, %s)", user, conversationId, callback);
        execute(() -> fetchConversationByConversationId(callback, user, conversationId));
    }

    private void fetchConversationByConversationId(IResultCallback callback,
                                                   User user,
                                                   String conversationId) {
        Optional<Conversation> conversation =
                conversationRepository.getConversation(user, conversationId);
        callback.onResult(conversation);
    }

    public void getConversations(User user, List<String> conversationIds,
                                  IResultCallback<Map<String, Conversation>> callback) {
        Timber.d("getConversations(%s, %s, %s)", user, conversationIds, callback);
        execute(() -> fetchConversationMap(user, conversationIds, callback));
    }

    private void fetchConversationMap(User user,
                                      List conversationIds,
                                      IResultCallback callback) {
        List<Conversation> conversationList =
                conversationRepository.getConversations(user, conversationIds);
        Map<String, Conversation> map = new HashMap<>();
        for (Conversation conversation : conversationList) {
            // Keyed by conversation id, the id the lookup was made by.
            map.put(conversation.getConversationId(), conversation);
        }
        // An id with no stored conversation has no key in the map. If two rows share a
        // conversation id, the later one in the list replaces the earlier.
        callback.onResult(map);
    }

    public void getOrCreateGroupConversation(User user, String groupId,
                                              IResultCallback<Conversation> callback) {
        Timber.d("getOrCreateGroupConversation(%s, %s, %s)", user, groupId, callback);
        execute(() -> getOrCreateGroupConversationInternal(user, groupId, callback));
    }

    private void getOrCreateGroupConversationInternal(User user,
                                                      String groupId,
                                                      IResultCallback callback) {
        // groupId is looked up as a conversationId among this user's rows.
        Optional<Conversation> conversationOptional =
                conversationRepository.getConversation(user, groupId);

        Conversation conversation = conversationOptional.orNull();
        // A missing group conversation is created and saved before the callback runs, so later
        // calls find the stored one.
        if (conversation == null) {
            Timber.d("no such conversation, create a new one");
            conversation = Conversation.createGroupConversation(user, groupId);
            conversationRepository.save(user, Lists.newArrayList(conversation));
        }
        callback.onResult(conversation);
    }

    public void getOrCreatePrivateConversation(User user, String targetUid,
                                                String conversationId,
                                                IResultCallback<Conversation> callback) {
        Timber.d("getOrCreatePrivateConversation(%s, %s, %s)", user, targetUid, callback);
        execute(() -> getOrCreatePrivateConversationInternal(conversationId, targetUid, user, callback));
    }

    private void getOrCreatePrivateConversationInternal(String conversationId,
                                                        String targetUid,
                                                        User user,
                                                        IResultCallback callback) {
        Conversation conversation;
        // When a conversationId is given and the target is the user themself, the lookup goes by
        // that id, restricted to conversations whose target is someone else. Otherwise it takes
        // the first conversation whose target is targetUid. targetUid must be non-null, because
        // equals is called on it.
        if (conversationId != null && targetUid.equals(user.getUid())) {
            conversation =
                    conversationRepository.getConversationWithOtherTarget(user, conversationId).orNull();
        } else {
            Optional<Conversation> conversationOptional =
                    conversationRepository.getPrivateConversationRelatedToUid(user, targetUid);
            conversation = conversationOptional.orNull();
        }

        // Either lookup can miss; in that case a new private conversation for targetUid is created
        // and saved.
        if (conversation == null) {
            Timber.d("no such conversation, create a new one");
            conversation = Conversation.createPrivateConversation(user, targetUid);
            conversationRepository.save(user, Lists.newArrayList(conversation));
        }
        callback.onResult(conversation);
    }

    public void getOrCreatePrivateConversationByUid(User user, String uid,
                                                    IResultCallback<Conversation> callback) {
        // Passes a null conversationId, so the lookup always goes by targetUid.
        getOrCreatePrivateConversation(user, uid, null, callback);
    }

    public void getPrivateConversation(User user, String uid,
                                        IResultCallback<Optional<Conversation>> callback) {
        Timber.d("getPrivateConversation(%s, %s, %s)", user, uid, callback);
        execute(() -> fetchPrivateConversation(user, uid, callback));
    }

    private void fetchPrivateConversation(User user, String uid,
                                          IResultCallback callback) {
        Optional<Conversation> conversationOptional =
                conversationRepository.getPrivateConversationRelatedToUid(user, uid);
        callback.onResult(conversationOptional);
    }

    public void saveConversation(User user,
                                 Conversation conversation,
                                 IResultCallback<Boolean> callback) {
        Timber.d("save(%s, %s, %s)", user, conversation, callback);
        execute(() -> saveConversationInternal(user, conversation, callback));
    }

    private void saveConversationInternal(User user,
                                   Conversation conversation,
                                   IResultCallback callback) {
        // A single conversation goes through the varargs save, which sets currentUid on it before
        // storing.
        conversationRepository.save(user, conversation);
        // Reports true once save returns. An exception from save propagates out of the worker
        // instead of reaching the callback.
        callback.onResult(true);
    }

    public void saveConversations(User user,
                                  List<Conversation> conversations,
                                  IResultCallback<Boolean> callback) {
        Timber.d("save(%s, %s, %s)", user, conversations, callback);
        // Copies the list now, so later changes to the caller's list do not change what the
        // deferred save stores; the Conversation objects themselves are shared.
        List<Conversation> copy = Lists.newArrayList(conversations);
        execute(() -> saveConversationsInternal(user, copy, callback));
    }

    private void saveConversationsInternal(User user,
                                           List conversations,
                                           IResultCallback callback) {
        conversationRepository.save(user, conversations);
        callback.onResult(true);
    }
}
