// Stand-in for ObjectBox (io.objectbox), whose native library for Linux on Arm is not served: the conditions the app's
// queries use, tested on the stored values (a date as its milliseconds), all of which must hold.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private Predicate<Map<Integer, Object>> filter = record -> true;
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> and(Predicate<Map<Integer, Object>> condition) {
        filter = filter.and(condition);
        return this;
    }

    private static boolean same(Object stored, String value, StringOrder order) {
        return stored != null && (order == StringOrder.CASE_SENSITIVE ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return and(record -> record.get(property.id) instanceof Number && ((Number) record.get(property.id)).longValue() == value);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return and(record -> same(record.get(property.id), value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return and(record -> !same(record.get(property.id), value, order));
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return and(record -> Arrays.stream(values).anyMatch(value -> same(record.get(property.id), value, order)));
    }

    public QueryBuilder<T> less(Property<T> property, Date value) {
        return and(record -> record.get(property.id) instanceof Number && ((Number) record.get(property.id)).longValue() < value.getTime());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> sortBy(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> next = Comparator.comparing(record -> (Comparable) record.get(property.id),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        next = descending ? next.reversed() : next;
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return sortBy(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return sortBy(property, true);
    }

    public Query<T> build() {
        return new Query<>(box, filter, order);
    }
}
