package com.quasaza.chacha.app.util.notchtools.core;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.quasaza.chacha.app.util.notchtools.helper.NotchStatusBarUtils;

/**
 * What all notch supports share: a notch is as high as the status bar unless the device says
 * otherwise; a page that is not full screen keeps its status bar, a full-screen page hides it and
 * draws under the notch where the device allows it. Each adaptation ends by telling the callback.
 */
public abstract class AbsNotchScreenSupport implements INotchSupport {

    @Override
    public int getNotchHeight(Window window) {
        if (!isNotchScreen(window)) {
            return 0;
        }
        return NotchStatusBarUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void adaptPortrait(Activity activity, OnNotchCallBack callBack) {
        notify(activity, callBack);
    }

    @Override
    public void adaptLandscape(Activity activity, OnNotchCallBack callBack) {
        notify(activity, callBack);
    }

    @Override
    public void adaptFullScreen(Activity activity, OnNotchCallBack callBack) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isNotchScreen(window)) {
            onBindCutout(window);
        }
        notify(activity, callBack);
    }

    /** lets a full-screen page draw under the notch; nothing to do where the device has no API for it */
    protected void onBindCutout(Window window) {
    }

    protected final void notify(Activity activity, OnNotchCallBack callBack) {
        if (callBack == null) {
            return;
        }
        Window window = activity.getWindow();
        boolean hasNotch = isNotchScreen(window);
        callBack.onNotchPropertyCallback(hasNotch, hasNotch ? getNotchHeight(window) : 0);
    }
}
