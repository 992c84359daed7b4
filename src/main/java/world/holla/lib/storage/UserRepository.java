package world.holla.lib.storage;

import com.google.common.base.Optional;

import io.objectbox.BoxStore;

import javax.inject.Inject;
import javax.inject.Singleton;

import world.holla.lib.model.User;
import world.holla.lib.model.User_;

/**
 * Users stored by uid.
 */
@Singleton
public class UserRepository extends AbstractRepository {

    @Inject
    UserRepository(BoxStore boxStore) {
        super(boxStore);
    }

    Optional<User> getUser(String uid) {
        return Optional.fromNullable(getBox(User.class)
                .query()
                .equal(User_.uid, uid, io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst());
    }

    void save(User user) {
        getBox(User.class).put(user);
    }
}
