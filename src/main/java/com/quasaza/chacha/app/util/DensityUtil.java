package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.CCApplication;

public class DensityUtil {

    private static float density = 0.0f;

    /**
     * Rounds to the nearest pixel. For example, 10dp at density 2.75 is 27.5 + 0.5, which gives
     * 28.
     */
    public static int dpToPx(final float dpValue) {
        if (density == 0.0F) {
            density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
        }

        return (int) (dpValue * density + 0.5f);
    }

    // takes a dimension resource id and returns its size in whole pixels
    public static int dimenToPx(final int dimenId) {
        if (density == 0.0F) {
            density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        float px = CCApplication.getInstance().getResources().getDimension(dimenId);
        // The pixel size is converted to dp and back, so this rounds it. For example, 10.4px at
        // density 2 gives 5.2dp, then 10.
        return DensityUtil.dpToPx(px / density);
    }

    public static int dp2px(final float dpValue) {
        return dpToPx(dpValue);
    }

    public static int dip2px(final float dpValue) {
        return dpToPx(dpValue);
    }

    /** A dimension resource in whole pixels, rounded to the nearest pixel. */
    public static int getDimensionPixelSize(int dimenId) {
        return CCApplication.getInstance().getResources().getDimensionPixelSize(dimenId);
    }

    /** A dimension resource in whole pixels, truncated. */
    public static int getDimension(int dimenId) {
        return CCApplication.getInstance().getResources().getDimensionPixelOffset(dimenId);
    }

    /** A dimension resource in exact pixels. */
    public static float getDimen(int dimenId) {
        return CCApplication.getInstance().getResources().getDimension(dimenId);
    }
}
