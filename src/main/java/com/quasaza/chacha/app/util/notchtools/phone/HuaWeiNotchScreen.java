package com.quasaza.chacha.app.util.notchtools.phone;

import android.view.Window;

import com.quasaza.chacha.app.util.notchtools.core.AbsNotchScreenSupport;

import java.lang.reflect.Method;

/**
 * Huawei before Android 9: the maker's HwNotchSizeUtil says whether there is a notch and its size
 * ([width, height]).
 */
public class HuaWeiNotchScreen extends AbsNotchScreenSupport {
    private static final String UTIL = "com.huawei.android.util.HwNotchSizeUtil";

    @Override
    public boolean isNotchScreen(Window window) {
        try {
            Method method = window.getContext().getClassLoader().loadClass(UTIL).getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(null);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!isNotchScreen(window)) {
            return 0;
        }
        try {
            Method method = window.getContext().getClassLoader().loadClass(UTIL).getMethod("getNotchSize");
            int[] size = (int[]) method.invoke(null);
            return size != null && size.length > 1 ? size[1] : super.getNotchHeight(window);
        } catch (Throwable e) {
            return super.getNotchHeight(window);
        }
    }
}
