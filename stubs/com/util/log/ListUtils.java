// Stand-in for a small list logging helper of unknown origin (com.util.log, not served).
package com.util.log;

import android.util.Log;

public final class ListUtils {
    private ListUtils() {
    }

    public static void logList(Object list) {
        Log.d("ListUtils", String.valueOf(list));
    }
}
