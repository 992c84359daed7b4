/*
 * Attach listener that runs non-full-screen notch adaptation for its activity on every attach of
 * the watched view. Detaching is ignored.
 */
package com.quasaza.chacha.app.util.notchtools;

import android.app.Activity;
import android.view.View;

/**
 *
 *非全屏页面
 */
class AdaptNotchOnAttachListener implements View.OnAttachStateChangeListener {
    NotchTools notchTools;
    Activity activity;
    @Override
    public void onViewAttachedToWindow(View view) {
        notchTools.adaptNotch(activity);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
