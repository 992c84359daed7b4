package com.quasaza.chacha.app.util.notchtools.phone;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

/**
 * Samsung before Android 9: a punch-hole camera shows as a built-in display cutout in the system
 * configuration.
 */
public class SamsungPunchHoleScreen extends AbsNotchScreenSupport {
    @Override
    public boolean isNotchScreen(Window window) {
        try {
            Resources resources = window.getContext().getResources();
            int id = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            return id > 0 && !TextUtils.isEmpty(resources.getString(id));
        } catch (Throwable e) {
            return false;
        }
    }
}
