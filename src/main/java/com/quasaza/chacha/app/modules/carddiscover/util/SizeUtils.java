package com.quasaza.chacha.app.modules.carddiscover.util;

import android.util.DisplayMetrics;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.DensityUtil;

/**
 * Converts dp sizes to whole pixels (rounded to the nearest pixel) and sp sizes to a text size in
 * pixels, with the app's display metrics.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return DensityUtil.dpToPx(dpValue);
    }

    /**
     * Uses the scaled density, so the result follows the user's font size setting. It is a float
     * because it is meant for Paint.setTextSize.
     */
    public static float sp2px(float spValue) {
        DisplayMetrics metrics = CCApplication.getInstance().getResources().getDisplayMetrics();
        return spValue * metrics.scaledDensity;
    }
}
