// Stand-in for a small list helper of unknown origin (com.common.util, not served): log() writes to the debug
// log; sort() orders a list of comparable items in place and leaves any other list as it is.
package com.common.util;

import android.util.Log;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static void log(String message) {
        Log.d("ListUtils", message);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List<?> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        for (Object o : list) {
            if (!(o instanceof Comparable)) {
                return;
            }
        }
        Collections.sort((List<Comparable>) list);
    }
}
