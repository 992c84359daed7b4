package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A layout whose content is revealed by a circle growing from a point, until it covers the
 * layout. Stopping shows the whole content again.
 */
public class RevealLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private float centerX;
    private float centerY;
    private float radius;
    private boolean revealing;
    private Animation revealAnimation;

    public RevealLayout(@NonNull Context context) {
        this(context, null);
    }

    public RevealLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Grows the circle from (x, y), in this layout's coordinates, over duration ms. The listener
     * hears the animation's start, repeat and end.
     */
    public void startReveal(int x, int y, int duration, @Nullable Animation.AnimationListener listener) {
        stopReveal();
        centerX = x;
        centerY = y;
        final float maxRadius = farthestCorner(x, y);
        revealing = true;
        radius = 0f;
        revealAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                radius = maxRadius * interpolatedTime;
                invalidate();
            }
        };
        revealAnimation.setDuration(duration);
        revealAnimation.setAnimationListener(listener);
        startAnimation(revealAnimation);
    }

    public void startRevealAnimation(int x, int y, int duration, @Nullable Animation.AnimationListener listener) {
        startReveal(x, y, duration, listener);
    }

    public void stopReveal() {
        if (revealAnimation != null) {
            revealAnimation.setAnimationListener(null);
            revealAnimation.cancel();
            revealAnimation = null;
        }
        clearAnimation();
        revealing = false;
        invalidate();
    }

    public void stopAnimation() {
        stopReveal();
    }

    private float farthestCorner(float x, float y) {
        float dx = Math.max(x, getWidth() - x);
        float dy = Math.max(y, getHeight() - y);
        return (float) Math.hypot(dx, dy);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!revealing) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.save();
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
