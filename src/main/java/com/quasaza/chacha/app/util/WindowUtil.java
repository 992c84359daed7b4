/*
 * Reads screen metrics through the application context rather than an Activity, and sets status
 * bar icon contrast for an activity's window. Width and height come from the default display's
 * metrics via WindowManager. Dpi comes from the app resources' display metrics instead.
 * getScreenSize and getWindowHeight only delegate to width and height.
 */
package com.quasaza.chacha.app.util;

import androidx.core.view.WindowCompat;
import android.view.Window;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.quasaza.chacha.app.CCApplication;

public class WindowUtil {
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        Context context = CCApplication.getInstance();
        // Every call fetches fresh metrics, because nothing is cached between calls.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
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
        // Uses resource display metrics rather than the WindowManager path that width and height
        // use.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The screen width, the side a square full-width view is sized to. */
    public static int getScreenSize() {
        return getScreenWidth();
    }

    public static int getWindowHeight() {
        return getScreenHeight();
    }

    /**
     * Dark status bar icons on a light background when lightBackground, else light icons.
     */
    public static void updateStatusBar(Activity activity, boolean lightBackground) {
        // Returns without effect when the activity or its window is null.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // Goes through the compat insets controller for the window's decor view rather than
        // setting system UI flags directly.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightBackground);
    }
}
