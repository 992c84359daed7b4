// Stand-in for NewbieGuide's screen helpers (com.app.hubert.guide.util, JitPack only): getScreenHeight() the
// screen height, getScreenWidth() the screen width, in pixels.
package com.app.hubert.guide.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
