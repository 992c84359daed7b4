package com.quasaza.chacha.app.modules.carddiscover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Play progress of a card's clip: a line that grows from the middle towards both sides and meets
 * the edges when the clip time is up, then tells its listener.
 */
public class BothLineProgress extends View {

    public interface OnProgressFinishListener {
        void onProgressFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressFinishListener listener;
    private ValueAnimator animator;
    /** 0..1 of the whole duration. */
    private float progress;
    private long duration;

    public BothLineProgress(Context context) {
        this(context, null);
    }

    public BothLineProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothLineProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnBothLineProgressFinishListener(OnProgressFinishListener listener) {
        this.listener = listener;
    }

    /** Runs from {@code currentPosition} to {@code duration} (both in ms) at clip speed. */
    public void start(long currentPosition, long duration) {
        cancelAnimation();
        this.duration = duration;
        this.progress = duration > 0 ? Math.min(1f, Math.max(0f, (float) currentPosition / duration)) : 0f;
        run();
    }

    /** Goes on from where {@link #cancelAnimation()} stopped; does nothing before a start. */
    public void resume() {
        if (duration <= 0 || animator != null || progress >= 1f) {
            return;
        }
        run();
    }

    /** Stops the line where it is, without telling the listener. */
    public void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    /** Stops and empties the line. */
    public void reset() {
        cancelAnimation();
        progress = 0f;
        duration = 0;
        invalidate();
    }

    private void run() {
        final ValueAnimator anim = ValueAnimator.ofFloat(progress, 1f);
        anim.setDuration((long) ((1f - progress) * duration));
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation has already been dropped from the field.
                if (animator != anim) {
                    return;
                }
                animator = null;
                if (listener != null) {
                    listener.onProgressFinish();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        float half = getWidth() / 2f;
        float reach = half * progress;
        canvas.drawRect(half - reach, 0, half + reach, getHeight(), paint);
    }
}
