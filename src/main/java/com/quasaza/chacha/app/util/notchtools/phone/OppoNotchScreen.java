package com.quasaza.chacha.app.util.notchtools.phone;

import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

/**
 * Oppo before Android 9: the package manager lists the maker's screen heteromorphism feature.
 */
public class OppoNotchScreen extends AbsNotchScreenSupport {
    @Override
    public boolean isNotchScreen(Window window) {
        try {
            return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable e) {
            return false;
        }
    }
}
