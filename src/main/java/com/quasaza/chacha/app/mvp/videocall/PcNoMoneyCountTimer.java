/*
 * Countdown that reports the remaining time each second as a seconds string of at least two
 * digits, then calls the listener when it ends. Only one timer runs at a time: starting replaces
 * any previous timer, and cancel stops it and drops it.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.os.CountDownTimer;

public class PcNoMoneyCountTimer {
    private Listener listener;
    private NoMoneyTimer timer;

    public PcNoMoneyCountTimer(Listener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void start180S() {
        // Cancelling first keeps two timers from ticking into the same listener.
        cancel();
        // Runs for 60000 ms with one tick every 1000 ms.
        timer = new NoMoneyTimer(60000L, 1000L, listener);
        timer.start();
    }

    private static class NoMoneyTimer extends CountDownTimer {
        private boolean finished;
        private Listener listener;

        public NoMoneyTimer(long millisInFuture, long countDownInterval, Listener listener) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
            this.finished = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up so a partial second still counts: 8200 ms gives 9 and "09s", and 9500 ms
            // gives 10 and "10s".
            long second = (long) Math.ceil(millisUntilFinished/1000d);
            String secondsStr;
            if (second < 10) {
                secondsStr = "0" + second + "s";
            } else {
                secondsStr = second + "s";
            }

            if (listener != null) {
                listener.onTick(secondsStr);
            }
        }

    }

    public interface Listener {
        void onTick(String secondsStr);

        void onFinish();

    }
}
