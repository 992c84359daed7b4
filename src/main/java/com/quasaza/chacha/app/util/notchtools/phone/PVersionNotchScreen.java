package com.quasaza.chacha.app.util.notchtools.phone;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

/**
 * Android 9 and later: the platform's DisplayCutout of the attached window; a full-screen page
 * draws into the short-edge cutout.
 */
@TargetApi(Build.VERSION_CODES.P)
public class PVersionNotchScreen extends AbsNotchScreenSupport {

    protected DisplayCutout cutout(Window window) {
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public boolean isNotchScreen(Window window) {
        DisplayCutout cutout = cutout(window);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    @Override
    public int getNotchHeight(Window window) {
        DisplayCutout cutout = cutout(window);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    protected void onBindCutout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }
}
