// Stand-in for a small debug logging helper of unknown origin (com.debug.log, not served).
package com.debug.log;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void print(Object message) {
        Log.d("DebugLog", String.valueOf(message));
    }
}
