/*
 * Fills the view with a diagonal two-colour linear gradient whose end colours cycle through
 * startColors and endColors. One ValueAnimator, built on the first start and reused afterwards,
 * interpolates both colour tracks. On every frame it rebuilds the gradient and requests a redraw.
 * Attaching or becoming visible starts it, and detaching or being hidden cancels it.
 */
package com.quasaza.chacha.app.view;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 流光
 */
public class GradientAnimationView extends View {

    /**
     * Two-slot buffer holding the current start and end colour, handed to the gradient constructor
     * each frame.
     */
    private int[] colors;
    private Paint paint = new Paint();

    /**
     * Keyframe colours for each end of the gradient; ofInt spaces them evenly across duration.
     */
    int[] startColors;
    int[] endColors;

    private ValueAnimator animator;
    private LinearGradient gradient;

    private long duration;
    private int repeatCount;

    private Logger logger = LoggerFactory.getLogger(GradientAnimationView.class);

    public GradientAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopAnimation() {
        logger.debug("endAnim()");
        if (animator != null) {
            animator.cancel();
        }
    }

    private void startAnimation() {
        logger.debug("startAnim()");
        if (animator == null) {
            // ArgbEvaluator blends each channel separately. Without it the packed ints would be
            // interpolated as plain numbers and pass through unrelated colours.
            PropertyValuesHolder holder1 = PropertyValuesHolder.ofInt("START_COLOR", startColors);
            holder1.setEvaluator(new ArgbEvaluator());
            PropertyValuesHolder holder2 = PropertyValuesHolder.ofInt("END_COLOR", endColors);
            holder2.setEvaluator(new ArgbEvaluator());
            animator = ValueAnimator.ofPropertyValuesHolder(holder1, holder2);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    colors[0] = (Integer) animation.getAnimatedValue("START_COLOR");
                    colors[1] = (Integer) animation.getAnimatedValue("END_COLOR");
                    // The gradient runs from the bottom-left to the top-right corner, and MIRROR
                    // reflects it beyond that span. Because it is built from the current size each
                    // frame, it follows resizes on the next frame.
                    gradient = new LinearGradient(0, getHeight(), getWidth(), 0, colors, null, Shader.TileMode.MIRROR);
                    postInvalidate();
                }
            });
            animator.setDuration(duration);
            // RESTART jumps back to the first keyframe colours at each repeat instead of playing
            // backwards.
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(repeatCount);
        }
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws whatever gradient the animator last computed. Before the first frame it is null
        // and the paint has no shader.
        paint.setShader(gradient);
        canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke of width w + h along the diagonal covers the whole view. For 300 × 100 the
        // width is 400, and no corner is farther than about 95 pixels from the 316-pixel diagonal.
        paint.setStrokeWidth(w + h);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both visibility callbacks start or stop the animator, so hiding either the view or its
        // window pauses the colour cycle.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
