package com.quasaza.chacha.app.util.notchtools.core;

import android.app.Activity;
import android.view.Window;

/**
 * One way of finding and handling a notch; NotchTools picks one per device.
 */
public interface INotchSupport {
    boolean isNotchScreen(Window window);

    int getNotchHeight(Window window);

    void adaptPortrait(Activity activity, OnNotchCallBack callBack);

    void adaptLandscape(Activity activity, OnNotchCallBack callBack);

    void adaptFullScreen(Activity activity, OnNotchCallBack callBack);
}
