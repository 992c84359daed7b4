// Stand-in for ObjectBox (io.objectbox), whose native library for Linux on Arm is not served: an entity's records in
// memory, keyed by id. A put goes through the entity's generated cursor; a read makes the entity anew from its record
// (its no-argument constructor, then each property's field, through the property's converter where it has one).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Box<T> {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Box<?>> PUTTING = new ConcurrentHashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> records = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        synchronized (store) {
            long handle = HANDLES.incrementAndGet();
            PUTTING.put(handle, this);
            try {
                return info.getCursorFactory().createCursor(new Transaction(), handle, store).put(entity);
            } finally {
                PUTTING.remove(handle);
            }
        }
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(java.util.Arrays.asList(entities));
    }

    public void remove(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                records.remove(info.getIdGetter().getId(entity));
            }
        }
    }

    public io.objectbox.query.QueryBuilder<T> query() {
        return new io.objectbox.query.QueryBuilder<>(this);
    }

    /** Called by the cursor's completing collect: writes the record under its id, a new one for id 0. */
    static long complete(long handle, long id, Map<Integer, Object> values) {
        Box<?> box = PUTTING.get(handle);
        long assigned = id != 0 ? id : box.lastId + 1;
        box.lastId = Math.max(box.lastId, assigned);
        values.put(box.info.getIdProperty().id, assigned);
        box.records.put(assigned, values);
        return assigned;
    }

    /** The entities whose records pass the filter, in the given order (id order when none), from offset, at most limit (0: all). */
    public List<T> find(Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order, long offset, long limit) {
        List<Map<Integer, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<Integer, Object> record : records.values()) {
                if (filter.test(record)) {
                    found.add(record);
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        List<T> result = new ArrayList<>();
        for (int i = (int) offset; i < found.size() && (limit == 0 || result.size() < limit); i++) {
            result.add(read(found.get(i)));
        }
        return result;
    }

    private T read(Map<Integer, Object> record) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = record.get(property.id);
                if (value == null) {
                    continue;
                }
                Field field = field(info.getEntityClass(), property.name);
                field.setAccessible(true);
                field.set(entity, entityValue(property, field.getType(), value));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + info.getEntityName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object entityValue(Property<?> property, Class<?> type, Object value) throws ReflectiveOperationException {
        if (property.converterClass != null) {
            Constructor<?> constructor = property.converterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return ((PropertyConverter) constructor.newInstance()).convertToEntityProperty(value);
        }
        if (type == Date.class) {
            return new Date(((Number) value).longValue());
        }
        if (type == boolean.class || type == Boolean.class) {
            return ((Number) value).longValue() != 0;
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        return value;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
