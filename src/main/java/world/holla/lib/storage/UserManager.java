/*
 * Asynchronous access to stored users through UserRepository. Public methods log their arguments
 * and hand a worker to execute, and the worker reads or creates the user and reports to the
 * callback. getUser saves a new user for an unknown id. setUserLastSyncAt builds one too, but
 * stores it only when it moves the sync time forward.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import world.holla.lib.IResultCallback;
import world.holla.lib.model.User;

@Singleton
public class UserManager extends AbstractStorageManager {
    private final UserRepository userRepository;

    @Inject
    public UserManager(UserRepository repository) {
        this.userRepository = repository;
    }

    public void setUserLastSyncAt(String userId,
                                   Date lastSyncAt,
                                   IResultCallback<Boolean> callback) {
        Timber.d("setUserLastSyncAt(%s, %s, %s)", userId, lastSyncAt, callback);
        execute(() -> updateUserLastSyncAt(userId, lastSyncAt, callback));
    }

    private void updateUserLastSyncAt(String userId,
                                      Date lastSyncAt,
                                      IResultCallback callback) {
        User user = userRepository
                .getUser(userId).orNull();
        if (user == null) {
            user = User.create(userId);
        }
        // Sync time only moves forward: an earlier or equal lastSyncAt leaves the stored value and
        // skips the save, and a newly built user is stored only if this check passes.
        if (user.getLastSyncAt().before(lastSyncAt)) {
            user.setLastSyncAt(lastSyncAt);
            userRepository.save(user);
        }
        // The callback gets true whether or not anything was saved.
        callback.onResult(true);
    }

    public void getUser(String userId, IResultCallback<User> callback) {
        Timber.d("getUser(%s, %s)", userId, callback);
        execute(() -> getOrCreateUser(userId, callback));
    }

    private void getOrCreateUser(String userId, IResultCallback callback) {
        Optional<User> userOptional =
                userRepository.getUser(userId);
        if (userOptional.isPresent()) {
            callback.onResult(userOptional.get());
        } else {
            // A missing user is created and saved, so getUser never reports an absent user.
            User user = User.create(userId);
            userRepository.save(user);
            callback.onResult(user);
        }
    }
}
