/*
 * Adapts the framework ValueAnimator to the ValueAnimatorCompat.Impl contract. Each call is
 * forwarded to the single animator created in the constructor, so timing, frame scheduling and
 * interpolation all come from the platform. Listener proxies are wrapped in framework listener
 * objects.
 */
package com.quasaza.chacha.app.widget.xtablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorCompatImplHoneycombMr1 extends ValueAnimatorCompat.Impl {
    final ValueAnimator animator;

    ValueAnimatorCompatImplHoneycombMr1() {
        animator = new ValueAnimator();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public int getAnimatedIntValue() {
        // Valid only after setIntValues. After setFloatValues the animated value is a Float, and
        // this cast throws ClassCastException.
        return (Integer) animator.getAnimatedValue();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setDuration(int duration) {
        // The int widens to the framework's long duration, and the framework rejects a negative
        // duration with IllegalArgumentException.
        animator.setDuration(duration);
    }

    @Override
    public void setListener(final AnimatorListenerProxy listener) {
        // addListener adds rather than replaces, so calling setListener twice makes every start,
        // end and cancel reach both proxies.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                listener.onAnimationStart();
            }
        });
    }

    @Override
    public void setUpdateListener(final AnimatorUpdateListenerProxy updateListener) {
        // As with setListener, each call registers one more framework listener, so every earlier
        // proxy keeps getting per-frame callbacks.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                updateListener.onAnimationUpdate();
            }
        });
    }
}
