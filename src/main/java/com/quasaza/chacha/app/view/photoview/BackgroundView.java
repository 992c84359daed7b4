package com.quasaza.chacha.app.view.photoview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The backdrop behind a full-screen photo: it turns to a colour (briefly animated) when the
 * gallery opens, closes or a dragged photo is restored, and fades between two colours while a
 * photo is dragged away.
 */
public class BackgroundView extends View {
    private static final long CHANGE_DURATION = 200L;

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int currentColor = Color.TRANSPARENT;
    private ValueAnimator animator;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates from the colour shown now to targetColor.
     */
    public void changeBackgroundColor(int targetColor) {
        cancelAnimation();
        animator = ValueAnimator.ofArgb(currentColor, targetColor);
        animator.setDuration(CHANGE_DURATION);
        animator.addUpdateListener(animation -> applyColor((int) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * A drag of offsetY pixels (either way) moves from startColor towards endColor; half the
     * view's height reaches endColor.
     */
    public void updateBackgroundColor(float offsetY, int startColor, int endColor) {
        cancelAnimation();
        float range = getHeight() > 0 ? getHeight() / 2f : 1f;
        float fraction = Math.min(1f, Math.abs(offsetY) / range);
        applyColor((int) evaluator.evaluate(fraction, startColor, endColor));
    }

    private void applyColor(int color) {
        currentColor = color;
        setBackgroundColor(color);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
