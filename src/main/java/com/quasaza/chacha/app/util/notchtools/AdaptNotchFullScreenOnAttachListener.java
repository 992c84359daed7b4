/*
 * Attach listener that applies full-screen notch adaptation to its activity each time the watched
 * view is attached to a window. Detaching does nothing.
 */
package com.quasaza.chacha.app.util.notchtools;

import android.app.Activity;
import android.view.View;

/**
 * 全屏页面
 */
class AdaptNotchFullScreenOnAttachListener implements View.OnAttachStateChangeListener {
    NotchTools notchTools;
    Activity activity;
    @Override
    public void onViewAttachedToWindow(View view) {
        notchTools.adaptNotchFullScreen(activity);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
