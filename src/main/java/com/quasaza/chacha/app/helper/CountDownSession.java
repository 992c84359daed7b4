/*
 * Countdown timer that recomputes the remaining time from a stored start time and the wall clock
 * on each tick, so late ticks do not add drift. Ticks are posted to a main-looper Handler through
 * a TickRunnable that calls back into tick; call setStartTime before start, and cancel to stop.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;

public class CountDownSession {

    private long startTime;
    private long durationMillis;
    private int intervalMillis;
    private Handler handler;
    private Runnable tickRunnable;
    private CountDownSession.Callback callback;

    /**
     * Counts down durationMillis from the start time, ticking every intervalMillis on the main
     * thread.
     */
    public CountDownSession(long durationMillis, int intervalMillis, CountDownSession.Callback callback) {
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
        TickRunnable runnable = new TickRunnable();
        runnable.countDownSession = this;
        tickRunnable = runnable;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Drops any pending tick, then ticks at once from the start time set before.
     */
    public void start() {
        cancel();
        tick();
    }

    public void cancel() {
        handler.removeCallbacks(tickRunnable);
    }

    final void tick() {
        // Example: start 1000, duration 5000, now 4500 gives 1500; with interval 1000 the next
        // tick comes after 1000, then the last after 500.
        long millisRemaining = startTime + durationMillis - System.currentTimeMillis();
        if (millisRemaining < 0L) {
            millisRemaining = 0L;
        }

        callback.onTick(millisRemaining);
        if (millisRemaining > 0L) {
            handler.postDelayed(tickRunnable, Math.min(intervalMillis, millisRemaining));
        } else {
            // At zero the callback gets onTick(0) twice, once above and once here, before
            // onFinished.
            callback.onTick(0L);
            callback.onFinished();
        }
    }

    public interface Callback {
        void onTick(long millisRemaining);

        void onFinished();
    }
}
