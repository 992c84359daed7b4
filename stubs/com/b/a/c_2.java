// Stand-in for a small logging helper of unknown origin (package com.b.a, class c under the decompiler's name
// c_2, not served): b() writes a value to the debug log.
package com.b.a;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void b(Object value) {
        Log.d("c", String.valueOf(value));
    }
}
