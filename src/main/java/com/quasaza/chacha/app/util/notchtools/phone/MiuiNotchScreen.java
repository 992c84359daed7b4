package com.quasaza.chacha.app.util.notchtools.phone;

import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

/**
 * Xiaomi before Android 9: the system property ro.miui.notch is 1 on a notched device; the notch
 * height is the system's notch_height dimension.
 */
public class MiuiNotchScreen extends AbsNotchScreenSupport {
    @Override
    public boolean isNotchScreen(Window window) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0);
            return Integer.valueOf(1).equals(value);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!isNotchScreen(window)) {
            return 0;
        }
        int id = window.getContext().getResources().getIdentifier("notch_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : super.getNotchHeight(window);
    }
}
