package com.quasaza.chacha.app.util.notchtools.helper;

import android.content.Context;

/**
 * Status bar helpers for the notch supports.
 */
public class NotchStatusBarUtils {
    /** set once NotchTools is in use */
    public static boolean notchToolsEnabled = false;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
