/*
 * Attach listener that, on each attach of the watched view, runs non-full-screen notch adaptation
 * for its activity with the stored callback. Detaching the view has no effect.
 */
package com.quasaza.chacha.app.util.notchtools;

import android.app.Activity;
import android.view.View;

import com.quasaza.chacha.app.util.notchtools.core.OnNotchCallBack;

/**
 *
 *非全屏页面，携带回调
 */
class AdaptNotchWithCallbackOnAttachListener implements View.OnAttachStateChangeListener {
    NotchTools notchTools;
    Activity activity;
    OnNotchCallBack callBack;
    @Override
    public void onViewAttachedToWindow(View view) {
        notchTools.adaptNotchWithCallback(activity,callBack);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
