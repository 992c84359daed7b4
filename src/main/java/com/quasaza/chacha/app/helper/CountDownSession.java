package com.quasaza.chacha.app.helper;

import android.os.Handler;

public class CountDownSession {

    private long startTime;
    private long durationMillis;
    private int intervalMillis;
    private Handler handler;
    private Runnable tickRunnable;
    private CountDownSession.Callback callback;

    /**
     * The remaining time is clamped at zero. With start 1000, duration 5000 and now 4500, 1500 ms
     * remain and the next tick waits min(1000 interval, 1500) = 1000 ms.
     */
    final void tick() {
        long millisRemaining = startTime + durationMillis - System.currentTimeMillis();
        if (millisRemaining < 0L) {
            millisRemaining = 0L;
        }

        callback.onTick(millisRemaining);
        if (millisRemaining > 0L) {
            // The shorter delay makes the final tick land on the deadline.
            handler.postDelayed(tickRunnable, Math.min(intervalMillis, millisRemaining));
        } else {
            callback.onTick(0L);
            callback.onFinished();
        }
    }

    public interface Callback {
        void onTick(long millisRemaining);

        void onFinished();
    }
}
