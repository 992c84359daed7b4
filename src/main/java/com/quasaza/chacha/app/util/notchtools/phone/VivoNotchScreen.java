package com.quasaza.chacha.app.util.notchtools.phone;

import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

/**
 * Vivo before Android 9: the maker's FtFeature reports the notch as feature 0x20.
 */
public class VivoNotchScreen extends AbsNotchScreenSupport {
    private static final int NOTCH_FEATURE = 0x20;

    @Override
    public boolean isNotchScreen(Window window) {
        try {
            Class<?> feature = window.getContext().getClassLoader().loadClass("android.util.FtFeature");
            return (Boolean) feature.getMethod("isFeatureSupport", int.class).invoke(null, NOTCH_FEATURE);
        } catch (Throwable e) {
            return false;
        }
    }
}
