package com.quasaza.chacha.app.widget.swipecard.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The nearby waiting animation: circles grow from the centre behind the children and fade as they
 * widen, one circle per colour of the colour set, evenly spaced in time. It runs while the view is
 * attached to a window.
 */
public class CircleAnimLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The radar's default colour, three times: three circles of the same colour.
     */
    public static final int[] DEFAULT_COLORS = {RadarView.DEFAULT_PAINT_COLOR, RadarView.DEFAULT_PAINT_COLOR, RadarView.DEFAULT_PAINT_COLOR};

    private static final long CYCLE_DURATION = 3000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = DEFAULT_COLORS;
    private float progress;
    private ValueAnimator animator;

    public CircleAnimLayout(Context context) {
        this(context, null);
    }

    public CircleAnimLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColorsSet(int[] colors) {
        this.colors = colors == null || colors.length == 0 ? DEFAULT_COLORS : colors;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(CYCLE_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Circle i is i / n of a cycle ahead; its radius goes from 0 to half the larger side and its
     * opacity from the colour's own down to none.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < colors.length; i++) {
            float phase = (progress + (float) i / colors.length) % 1f;
            int color = colors[i];
            paint.setColor(Color.argb((int) (Color.alpha(color) * (1f - phase)), Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawCircle(centerX, centerY, phase * maxRadius, paint);
        }
    }
}
