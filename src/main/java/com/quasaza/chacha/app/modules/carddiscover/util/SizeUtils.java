package com.quasaza.chacha.app.modules.carddiscover.util;

import android.util.DisplayMetrics;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.DensityUtil;

/**
 * Converts dp and sp sizes to whole pixels with the app's display metrics, rounding to the nearest
 * pixel.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return DensityUtil.dpToPx(dpValue);
    }

    /**
     * Uses the scaled density, so the result follows the user's font size setting.
     */
    public static int sp2px(float spValue) {
        DisplayMetrics metrics = CCApplication.getInstance().getResources().getDisplayMetrics();
        return (int) (spValue * metrics.scaledDensity + 0.5f);
    }
}
