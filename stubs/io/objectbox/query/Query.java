// Stand-in for ObjectBox (io.objectbox), whose native library for Linux on Arm is not served: runs a built query over
// the box's records.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> filter;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    public List<T> find() {
        return box.find(filter, order, 0, 0);
    }

    public List<T> find(long offset, long limit) {
        return box.find(filter, order, offset, limit);
    }

    public T findFirst() {
        List<T> found = box.find(filter, order, 0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The one match, or null; more than one is an error, as the query asks for a unique result. */
    public T findUnique() {
        List<T> found = box.find(filter, order, 0, 2);
        if (found.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result");
        }
        return found.isEmpty() ? null : found.get(0);
    }
}
