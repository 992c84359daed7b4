// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): screen helpers; a.a(context, dp) converts dp to pixels.
package com.faceunity.core.utils;

import android.content.Context;

public final class ScreenUtils {
    public static final ScreenUtils a = new ScreenUtils();

    private ScreenUtils() {
    }

    public int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
