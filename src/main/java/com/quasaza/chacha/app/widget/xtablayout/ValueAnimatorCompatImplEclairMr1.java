package com.quasaza.chacha.app.widget.xtablayout;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * A {@link ValueAnimatorCompat} implementation that steps its fraction on the main looper
 * every 10 ms.
 */
class ValueAnimatorCompatImplEclairMr1 extends ValueAnimatorCompat.Impl {
    /**
     * From/to pair read by getAnimatedIntValue: index 0 is the start, index 1 the end.
     */
    private final int[] values = new int[2];
    private final float[] floatValues = new float[2];

    /**
     * In milliseconds, and the divisor for the linear fraction: 50 ms elapsed of 200 gives 0.25.
     */
    private int duration = 200;
    private long startTime;
    private boolean running;
    private float fraction;
    private Interpolator interpolator;

    private AnimatorListenerProxy listener;
    private AnimatorUpdateListenerProxy updateListener;

    // Single shared handler on the main looper
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable for the whole animator, so cancel() can remove the pending post by identity.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    @Override
    public void start() {
        // A second start() while running neither resets startTime nor posts a second frame chain.
        if (running) {
            // Already started, skip...
            return;
        }

        // Only fills in a default when none is set; a set interpolator is kept.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }

        // Elapsed time for every frame is measured from here, on the uptime clock.
        startTime = SystemClock.uptimeMillis();
        running = true;

        if (listener != null) {
            listener.onAnimationStart();
        }

        // Make sure we start
        handler.postDelayed(frameRunnable, 10);
    }

    /**
     * Runs on the main looper. The update listener fires before the end check, so the last update
     * comes before onAnimationEnd.
     */
    private void onFrame() {
        if (running) {
            // If we're currently running, calculate the fraction and then call any update
            // listeners on this object

            final long now = SystemClock.uptimeMillis();
            float linearFraction = Math.min((now - startTime) / ((float) duration), 1f);
            // Follow the time interpolator if we have one
            fraction = interpolator != null
                    ? interpolator.getInterpolation(linearFraction)
                    : linearFraction;

            // Let any value animator update listeners know
            if (updateListener != null) {
                updateListener.onAnimationUpdate();
            }

            // This reuses the clock reading behind the fraction. The linear fraction is clamped,
            // so a frame at 205 ms of 200 gives 1.
            if (now >= startTime + duration) {
                // We've finished, so stop ourselves now
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }

        // The chain stops once running is false, after the end or a cancel.
        if (running) {
            // We're still running, so make sure we schedule another callback
            handler.postDelayed(frameRunnable, 10);
        }
    }

    @Override
    public void cancel() {
        // onAnimationCancel fires even when the animator was not running, and onAnimationEnd is
        // never called here.
        running = false;
        handler.removeCallbacks(frameRunnable);
        if (listener != null) {
            listener.onAnimationCancel();
        }
    }

    @Override
    public float getAnimatedFraction() {
        // The value from the last frame: 0 before the first frame, and it keeps its last value
        // after end or cancel.
        return fraction;
    }

    @Override
    public int getAnimatedIntValue() {
        // Changes only when a frame updates the fraction, not on every call.
        return AnimationUtils.lerp(values[0], values[1], getAnimatedFraction());
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setDuration(int duration) {
        // Read on every frame, so a change while running moves both the fraction and the end time.
        this.duration = duration;
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    public void setIntValues(int from, int to) {
        values[0] = from;
        values[1] = to;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        // Null is allowed; onFrame then uses the linear fraction, unless start() installs the
        // default first.
        this.interpolator = interpolator;
    }

    @Override
    public void setListener(AnimatorListenerProxy listener) {
        // Replaces any earlier listener; only one is held.
        this.listener = listener;
    }

    @Override
    public void setUpdateListener(AnimatorUpdateListenerProxy updateListener) {
        this.updateListener = updateListener;
    }
}
