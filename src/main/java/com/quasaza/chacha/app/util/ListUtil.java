package com.quasaza.chacha.app.util;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks and conversions of maps and sparse arrays to lists. A null input is
 * empty and converts to an empty list.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isMapEmpty(map);
    }

    /** The map's values, in the map's iteration order. */
    public static <K, V> List<V> toList(Map<K, V> map) {
        if (map == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(map.values());
    }

    /** The values in key order. */
    public static <T> List<T> toList(LongSparseArray<T> array) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }

    public static <K, V> List<V> mapValuesToList(Map<K, V> map) {
        return toList(map);
    }

    public static <K, V> List<V> valuesToList(Map<K, V> map) {
        return toList(map);
    }
}
