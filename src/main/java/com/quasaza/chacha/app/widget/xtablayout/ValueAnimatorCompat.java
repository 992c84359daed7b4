/*
 * Wraps an animation backend behind a fixed API, with each public method forwarding to the Impl
 * given at construction. Impl reports updates and lifecycle events through proxy interfaces whose
 * callbacks take no arguments. setUpdateListener and setListener adapt them into the public
 * listener interfaces, which receive this wrapper as their argument. Creator declares a factory
 * for instances, and AnimatorListenerAdapter provides empty callbacks for subclassing.
 */
package com.quasaza.chacha.app.widget.xtablayout;

import android.view.animation.Interpolator;

class ValueAnimatorCompat {

    /**
     * Backend contract. Its listener proxies carry no animator argument; the wrapper adds that
     * argument.
     */
    abstract static class Impl {

        interface AnimatorUpdateListenerProxy {
            void onAnimationUpdate();
        }

        interface AnimatorListenerProxy {
            void onAnimationStart();

            void onAnimationEnd();

            void onAnimationCancel();
        }

        abstract void start();

        abstract boolean isRunning();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setUpdateListener(AnimatorUpdateListenerProxy updateListener);

        abstract void setListener(AnimatorListenerProxy listenerProxy);

        abstract void setIntValues(int from, int to);

        abstract int getAnimatedIntValue();

        abstract void setFloatValues(float from, float to);

        abstract float getAnimatedFraction();

        /**
         * The duration is set as an int but read back as a long.
         */
        abstract void setDuration(int duration);

        abstract long getDuration();

        abstract void cancel();
    }

    /**
     * Empty implementations, so callers override only the events they need.
     */
    static class AnimatorListenerAdapter implements AnimatorListener {
        @Override
        public void onAnimationStart(ValueAnimatorCompat animation) {

        }

        @Override
        public void onAnimationEnd(ValueAnimatorCompat animation) {

        }

        @Override
        public void onAnimationCancel(ValueAnimatorCompat animation) {

        }
    }

    interface Creator {
        ValueAnimatorCompat create();
    }

    interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimatorCompat animator);
    }

    interface AnimatorListener {
        void onAnimationStart(ValueAnimatorCompat animation);

        void onAnimationEnd(ValueAnimatorCompat animation);

        void onAnimationCancel(ValueAnimatorCompat animation);
    }

    /**
     * Fixed at construction; every public call is delegated to it.
     */
    private final Impl impl;

    ValueAnimatorCompat(Impl impl) {
        this.impl = impl;
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    public void start() {
        impl.start();
    }

    public void cancel() {
        impl.cancel();
    }

    public void setInterpolator(Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    public void setIntValues(int from, int to) {
        impl.setIntValues(from, to);
    }

    public void setFloatValues(float from, float to) {
        impl.setFloatValues(from, to);
    }

    public int getAnimatedIntValue() {
        return impl.getAnimatedIntValue();
    }

    public float getAnimatedFraction() {
        return impl.getAnimatedFraction();
    }

    public void setDuration(int duration) {
        impl.setDuration(duration);
    }

    public long getDuration() {
        return impl.getDuration();
    }

    public void setUpdateListener(final AnimatorUpdateListener listener) {
        if (listener != null) {
            // The proxy captures the outer instance, so the listener receives this wrapper rather
            // than the backend.
            impl.setUpdateListener(new Impl.AnimatorUpdateListenerProxy() {
                @Override
                public void onAnimationUpdate() {
                    listener.onAnimationUpdate(ValueAnimatorCompat.this);
                }
            });
        } else {
            // Null is passed to the backend as it is, rather than wrapped in a proxy.
            impl.setUpdateListener(null);
        }
    }

    public void setListener(final AnimatorListener listener) {
        if (listener != null) {
            // Each of the three lifecycle events is relayed with this wrapper as its argument.
            impl.setListener(new Impl.AnimatorListenerProxy() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart(ValueAnimatorCompat.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd(ValueAnimatorCompat.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel(ValueAnimatorCompat.this);
                }
            });
        } else {
            // As with the update listener, null goes to the backend unwrapped.
            impl.setListener(null);
        }
    }
}
