package com.quasaza.chacha.app.mvp.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Field;

/**
 * Works around Android 8.0 (API 26), which throws "Only fullscreen opaque activities can request
 * orientation" when a translucent or floating activity has a fixed screen orientation. BaseActivity
 * asks needFixOrientation before onCreate and, when it is true, clears the orientation with
 * fixOrientation and ignores later setRequestedOrientation calls.
 */
public final class ActivityCore {
    public static final ActivityCore INSTANCE = new ActivityCore();
    private static final Logger logger = LoggerFactory.getLogger(ActivityCore.class);

    private ActivityCore() {
    }

    /**
     * True when the activity's theme makes its window translucent or floating, the case the
     * platform refuses a fixed orientation for.
     */
    public boolean needFixOrientation(Activity activity) {
        TypedArray array = null;
        try {
            array = activity.getTheme().obtainStyledAttributes(new int[]{
                    android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
            return array.getBoolean(0, false) || array.getBoolean(1, false);
        } catch (Exception e) {
            logger.warn("needFixOrientation failed", e);
            return false;
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Resets the orientation recorded in the activity's ActivityInfo to unspecified. Returns true
     * when the field was reached and changed.
     */
    public boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info == null) {
                return false;
            }
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            logger.warn("fixOrientation failed", e);
            return false;
        }
    }
}
