package com.quasaza.chacha.app.view.photoview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The viewer's backdrop: a plain colour that is set outright, or blended between two colours as a
 * photo is dragged away (fully the second colour once the drag covers a third of the view).
 */
public class BackgroundView extends View {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void updateBackgroundColor(float offsetY, int startColor, int endColor) {
        float range = getHeight() > 0 ? getHeight() / 3f : 1f;
        float fraction = Math.min(1f, Math.abs(offsetY) / range);
        setBackgroundColor((Integer) evaluator.evaluate(fraction, startColor, endColor));
    }
}
