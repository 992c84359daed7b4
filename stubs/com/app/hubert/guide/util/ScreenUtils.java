// Stand-in for NewbieGuide's screen helpers (com.app.hubert.guide.util, JitPack only): a() the screen height,
// b() the screen width, in pixels.
package com.app.hubert.guide.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
