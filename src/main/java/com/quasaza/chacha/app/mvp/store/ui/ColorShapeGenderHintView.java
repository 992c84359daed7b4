/*
 * Provides ShapeHintView with its focused and normal indicator drawables, each a new
 * GradientDrawable built on every call from one of the two colors fixed by the constructor.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.quasaza.chacha.app.util.DensityUtil;
import com.jude.rollviewpager.hintview.ShapeHintView;

/**
 * Hint view drawing both indicator shapes as 10dp by 2dp bars; makeFocusDrawable() uses firstColor
 * and makeNormalDrawable() uses secondColor, and nothing else differs.
 */
public class ColorShapeGenderHintView extends ShapeHintView {

    private int firstColor;
    private int secondColor;

    public ColorShapeGenderHintView(Context context, int firstColor, int secondColor) {
        super(context);
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        // A fresh drawable per call means no two indicators share one mutable instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(firstColor);
        drawable.setSize(DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(2.0F));
        // A 2dp radius on a bar only 2dp tall exceeds half its height, so both short ends draw as
        // rounded caps rather than corners.
        drawable.setCornerRadius(DensityUtil.dpToPx(2.0F));
        return drawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(secondColor);
        drawable.setSize(DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(2.0F));
        drawable.setCornerRadius(DensityUtil.dpToPx(2.0F));
        return drawable;
    }
}
