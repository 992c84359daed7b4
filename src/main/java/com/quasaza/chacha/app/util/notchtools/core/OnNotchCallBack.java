package com.quasaza.chacha.app.util.notchtools.core;

/**
 * Told once a screen has been adapted: whether the device has a notch and its height in pixels.
 */
public interface OnNotchCallBack {
    void onNotchPropertyCallback(boolean hasNotch, int notchHeight);
}
