/*
 * Gives repositories the ObjectBox box for an entity class from one shared BoxStore, looked up on
 * each call.
 */
package world.holla.lib.storage;

import io.objectbox.Box;
import io.objectbox.BoxStore;

abstract class AbstractRepository {
    private final BoxStore boxStore;

    AbstractRepository(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    protected <T> Box<T> getBox(Class<T> clazz) {
        return boxStore.boxFor(clazz);
    }
}
