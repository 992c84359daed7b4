/*
 * Runs a Runnable repeatedly on a java.util.Timer, with a start delay and a period between runs,
 * and lets it be stopped and started again. pause and cancel throw the Timer away, and resume and
 * schedule build a new one. Each restart therefore waits the full delay again instead of
 * continuing where it stopped.
 */
package com.lanrario.datawarehouse.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可暂停并可恢复的定时任务
 */
public class PauseAndResumeableTimer {

    private Runnable mTimerTask;
    private long mDelay;
    private long mPeriod;

    private Timer mTime;

    public PauseAndResumeableTimer(Runnable timerTask, long delay, long period) {
        mTimerTask = timerTask;
        this.mDelay = delay;
        this.mPeriod = period;
    }

    public void cancel() {
        if (mTime != null) {
            mTime.cancel();
        }
        mTime = null;
    }

    public void pause() {
        cancel();
    }

    public void resume() {
        schedule();
    }

    /**
     * Any running Timer is cancelled first, so calling this twice never leaves two timers running
     * the task. A cancelled Timer cannot take new tasks, so a fresh one is created.
     */
    public void schedule() {
        if (mTime != null) {
            mTime.cancel();
            mTime.purge();
            mTime = null;
        }
        mTime = new Timer();
        mTime.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        }, mDelay, mPeriod);
    }
}
