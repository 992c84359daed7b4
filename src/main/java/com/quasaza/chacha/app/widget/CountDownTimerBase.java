package com.quasaza.chacha.app.widget;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * A countdown that holds its owner (a screen or presenter) weakly, so a pending countdown does not
 * keep it alive. Ticks and the finish are skipped once the owner is gone. Like the video call's
 * timer, ticks report whole seconds left, rounded down.
 *
 * @param <T> the owner handed to each hook
 */
public abstract class CountDownTimerBase<T> extends CountDownTimer {

    private final WeakReference<T> ownerRef;

    public CountDownTimerBase(T owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        T owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        onTick(owner, Math.max(0L, millisUntilFinished / 1000));
    }

    @Override
    public final void onFinish() {
        T owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        onFinish(owner);
    }

    /**
     * @param secondsUntilFinished whole seconds left
     */
    protected abstract void onTick(T owner, long secondsUntilFinished);

    protected abstract void onFinish(T owner);
}
