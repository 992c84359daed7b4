package com.quasaza.chacha.app.widget.seekbar;

import android.content.Context;

/**
 * Unit helpers of the range seek bar.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28.
     */
    public static int dp2px(Context context, float dpValue) {
        if (context == null || Float.compare(dpValue, 0f) == 0) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
