package com.quasaza.chacha.app.util.notchtools.phone;

import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

/**
 * A device with no notch API: it is treated as having no notch.
 */
public class CommonScreen extends AbsNotchScreenSupport {
    @Override
    public boolean isNotchScreen(Window window) {
        return false;
    }
}
