// Stand-in for ObjectBox (io.objectbox), whose native library for Linux on Arm is not served: a store kept in memory for
// the life of the process, one Box per entity the builder names.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final String name;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        this.name = builder.name;
        for (EntityInfo<?> info : builder.entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of store " + name);
        }
        return box;
    }
}
