package com.quasaza.chacha.app.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * Tints the drawable with the colour. The drawable is mutated first, so other views sharing
     * the same resource keep their colour. A null drawable is left alone.
     */
    public static void tintDrawable(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return;
        }
        DrawableCompat.setTint(drawable.mutate(), color);
    }
}
