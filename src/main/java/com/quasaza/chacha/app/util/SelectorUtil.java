package com.quasaza.chacha.app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

/**
 * Selectors built in code for views whose look follows their selected state, such as the rows of
 * a product chooser.
 */
public class SelectorUtil {

    /**
     * Text colours: selectedColor while the view is selected, normalColor otherwise.
     */
    public static ColorStateList colorSelector(@ColorInt int normalColor, @ColorInt int selectedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor});
    }

    /**
     * A background filled with selectedColor while the view is selected and with normalColor
     * otherwise; a colour of 0 draws nothing.
     */
    public static Drawable drawableSelector(@ColorInt int normalColor, @ColorInt int selectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }
}
