package world.holla.lib.storage;

import androidx.core.util.Pair;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.IResultCallback;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;

/**
 * The queue of messages and commands still to be sent, kept in storage so they survive a restart.
 */
@Singleton
public class PendingMessageManager extends AbstractStorageManager {
    /**
     * How many pending messages one load reads.
     */
    static final int PAGE_SIZE = 50;

    private final PendingMessageRepository pendingMessageRepository;

    @Inject
    public PendingMessageManager(PendingMessageRepository repository) {
        this.pendingMessageRepository = repository;
    }

    /**
     * The oldest pending messages of the user, up to PAGE_SIZE: the pair holds the position after
     * them and the list. The result is absent only when the load failed.
     */
    public void loadPendingMessages(User user,
                                    IResultCallback<Optional<Pair<Integer, List<PendingMessage>>>> callback) {
        Timber.d("loadPendingMessages(%s)", user);
        execute(() -> {
            Optional<Pair<Integer, List<PendingMessage>>> result;
            try {
                List<PendingMessage> messages = pendingMessageRepository.getPendingMessages(user, 0, PAGE_SIZE);
                result = Optional.of(Pair.create(messages.size(), messages));
            } catch (RuntimeException e) {
                Timber.e(e, "Failed to load pending messages");
                result = Optional.absent();
            }
            callback.onResult(result);
        });
    }

    public void savePendingMessage(User user, PendingMessage pendingMessage, IResultCallback<Boolean> callback) {
        Timber.d("savePendingMessage(%s, %s)", user, pendingMessage);
        execute(() -> {
            pendingMessageRepository.save(user, pendingMessage);
            callback.onResult(true);
        });
    }

    public void deletePendingMessage(User user, PendingMessage pendingMessage) {
        Timber.d("deletePendingMessage(%s, %s)", user, pendingMessage);
        execute(() -> pendingMessageRepository.delete(user, Collections.singletonList(pendingMessage)));
    }
}
