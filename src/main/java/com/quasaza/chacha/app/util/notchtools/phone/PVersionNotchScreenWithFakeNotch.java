package com.quasaza.chacha.app.util.notchtools.phone;

import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.helper.DeviceBrandTools;

/**
 * Android 9 and later on makers whose settings can hide the notch (a black bar in place of it):
 * the window then reports no cutout, so the maker's own check from before Android 9 is asked too.
 */
public class PVersionNotchScreenWithFakeNotch extends PVersionNotchScreen {

    @Override
    public boolean isNotchScreen(Window window) {
        if (super.isNotchScreen(window)) {
            return true;
        }
        DeviceBrandTools tools = DeviceBrandTools.getInstance();
        if (tools.isMiui()) {
            return new MiuiNotchScreen().isNotchScreen(window);
        } else if (tools.isVivo()) {
            return new VivoNotchScreen().isNotchScreen(window);
        } else if (tools.isOppo()) {
            return new OppoNotchScreen().isNotchScreen(window);
        }
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        int height = super.getNotchHeight(window);
        if (height == 0 && isNotchScreen(window)) {
            return com.quasaza.chacha.app.util.notchtools.helper.NotchStatusBarUtils.getStatusBarHeight(window.getContext());
        }
        return height;
    }
}
