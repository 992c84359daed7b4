package world.holla.lib.storage;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.IResultCallback;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;

/**
 * Messages of the user, read and written on the storage executor; results reach the caller only
 * through the callback.
 */
@Singleton
public class MessageManager extends AbstractStorageManager {
    private final MessageRepository messageRepository;

    @Inject
    public MessageManager(MessageRepository repository) {
        this.messageRepository = repository;
    }

    /**
     * Up to limit messages of the conversation created before until, newest first.
     */
    public void getMessages(User user, long localConversationId, Date until, int limit,
                            IResultCallback<List<Message>> callback) {
        Timber.d("getMessages(%s, %s, %s, %s)", user, localConversationId, until, limit);
        execute(() -> callback.onResult(messageRepository.getMessages(user, localConversationId, until, limit)));
    }

    /**
     * The user's messages with these message ids, keyed by message id; ids not found are absent.
     */
    public void getMessagesByIds(User user, List<String> messageIds,
                                 IResultCallback<Map<String, Message>> callback) {
        Timber.d("getMessagesByIds(%s, %s)", user, messageIds);
        execute(() -> {
            Map<String, Message> map = new HashMap<>();
            for (Message message : messageRepository.getMessages(user, messageIds)) {
                map.put(message.getMessageId(), message);
            }
            callback.onResult(map);
        });
    }

    /**
     * Reports true once saved; the list is copied, so the caller may change it afterwards.
     */
    public void saveMessages(User user, List<Message> messages, IResultCallback<Boolean> callback) {
        Timber.d("saveMessages(%s, %s)", user, messages);
        List<Message> copy = Lists.newArrayList(messages);
        execute(() -> {
            messageRepository.save(user, copy);
            callback.onResult(true);
        });
    }
}
