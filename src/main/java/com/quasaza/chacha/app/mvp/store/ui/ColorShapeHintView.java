/*
 * Gives ShapeHintView a focused and a normal indicator drawable, both flat 19dp by 2dp bars that
 * differ only in color: firstColor marks the focused page, secondColor the others. Unlike the
 * gender variant no corner radius is set, so the bars keep square ends.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.quasaza.chacha.app.util.DensityUtil;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class ColorShapeHintView extends ShapeHintView {

    private int firstColor;
    private int secondColor;

    public ColorShapeHintView(Context context, int firstColor, int secondColor) {
        super(context);
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        // Built anew on each call, so no instance is shared between indicators.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(firstColor);
        drawable.setSize(DensityUtil.dpToPx(19.0F), DensityUtil.dpToPx(2.0F));
        return drawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(secondColor);
        drawable.setSize(DensityUtil.dpToPx(19.0F), DensityUtil.dpToPx(2.0F));
        return drawable;
    }
}
