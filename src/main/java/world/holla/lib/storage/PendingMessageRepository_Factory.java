package world.holla.lib.storage;

import io.objectbox.BoxStore;

/**
 * Makes PendingMessageRepository (whose constructor is package-private) for the component, as Dagger's factory
 * would.
 */
public final class PendingMessageRepository_Factory {

    private PendingMessageRepository_Factory() {
    }

    public static PendingMessageRepository newInstance(BoxStore boxStore) {
        return new PendingMessageRepository(boxStore);
    }
}
