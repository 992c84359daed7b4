/*
 * Runs a Runnable repeatedly on a java.util.Timer thread after a start delay, and can stop and
 * restart it. pause cancels. resume discards any running Timer and starts a new one, so each
 * resume waits the full delay again.
 */
package com.common.datawarehouse.util;

import java.util.Timer;
import java.util.TimerTask;

public class PauseAndResumeableTimer {
    private Timer mTime;
    private long mDelay;
    private long mPeriod;
    private Runnable mTimerTask;

    public PauseAndResumeableTimer(Runnable timerTask, long mDelay, long mPeriod) {
        this.mTimerTask = timerTask;
        this.mDelay = mDelay;
        this.mPeriod = mPeriod;
    }

    public void cancel() {
        if (mTime != null)
            mTime.cancel();
        mTime = null;
    }

    public void pause() {
        cancel();
    }

    public void resume() {
        schedule();
    }

    public void schedule() {
        if (mTime != null) {
            mTime.cancel();
            mTime.purge();
            mTime = null;
        }
        // A cancelled Timer cannot schedule again, hence a new one. The delay must be non-negative
        // and the period positive.
        mTime = new Timer();
        mTime.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        }, mDelay, mPeriod);
    }
}
