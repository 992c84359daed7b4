package com.quasaza.chacha.app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.quasaza.chacha.app.CCApplication;

/**
 * Screen metrics read through the application context.
 */
public class WindowUtil {
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        Context context = CCApplication.getInstance();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Width and height come from the default display, in pixels.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        Context context = CCApplication.getInstance();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕dpi
     */
    public static int getScreenDensityDpi() {
        Context context = CCApplication.getInstance();
        // Density in dots per inch from the application resources.
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
