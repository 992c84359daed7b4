package com.quasaza.chacha.app.mvp.common;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A repeating task that can be paused and resumed. A cancelled java.util.Timer cannot schedule
 * again, so each start or resume builds a new Timer; resume starts over with the full delay. The
 * task runs on the Timer's thread.
 */
public class PauseAndResumeableTimer {
    private final Runnable task;
    private final long delay;
    private final long period;
    private Timer timer;
    private boolean paused;

    public PauseAndResumeableTimer(Runnable task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
    }

    /**
     * Starts the task, replacing any running schedule.
     */
    public synchronized void start() {
        paused = false;
        schedule();
    }

    /**
     * Stops the task for good; a later start begins again.
     */
    public synchronized void stop() {
        paused = false;
        cancelTimer();
    }

    /**
     * Stops the runs until resume. Does nothing when the timer is not running.
     */
    public synchronized void pause() {
        if (timer == null) {
            return;
        }
        paused = true;
        cancelTimer();
    }

    /**
     * Restarts a paused timer; a stopped or never started timer stays stopped.
     */
    public synchronized void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        schedule();
    }

    public synchronized boolean isRunning() {
        return timer != null;
    }

    private void schedule() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, period);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
