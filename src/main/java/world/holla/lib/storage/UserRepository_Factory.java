package world.holla.lib.storage;

import io.objectbox.BoxStore;

/**
 * Makes UserRepository (whose constructor is package-private) for the component, as Dagger's factory
 * would.
 */
public final class UserRepository_Factory {

    private UserRepository_Factory() {
    }

    public static UserRepository newInstance(BoxStore boxStore) {
        return new UserRepository(boxStore);
    }
}
