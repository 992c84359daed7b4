/*
 * A Thread that runs its own Android Looper. run prepares the looper, publishes it under the
 * object's monitor for getLooper, applies the chosen priority, calls the subclass hook and then
 * loops until quit. getLooper blocks until that publication, so start must come first. A separate
 * flag and lock let one thread wait for another's signal, and AbstractThreadHandler ties a Handler
 * to the helper until release.
 */
package com.common.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public abstract class AbstractThreadHelper extends Thread {
    
    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object();
    private int ThreadHelperPriority = Process.THREAD_PRIORITY_BACKGROUND;

    protected boolean isRunning() {
        return mIsRunning;
    }

    protected Looper getLooper() {
        // Interrupts are swallowed, so callers keep waiting until run sets the looper.
        while (mLooper == null) {
            synchronized (this) {
                while (mLooper == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        return mLooper;
    }

    protected abstract void ensureInitializeReadyLock();

    @Override
    public void run() {
        mIsRunning = true;
        Looper.prepare();
        synchronized (this) {
            mLooper = Looper.myLooper();
            notifyAll();
        }
        // The priority is read here, so setThreadHelperPriority only takes effect when called
        // before start.
        Process.setThreadPriority(ThreadHelperPriority);
        
        ensureInitializeReadyLock();
        
        Looper.loop();
    }

    /**
     * Only clears the flag; the looper keeps running until a subclass quits it.
     */
    protected void stopThread() {
        mIsRunning = false;
    }

    /**
     * Must be called before the work that calls safeNotify, or safeWait returns at once.
     */
    protected void safePrepare() {
        synchronized (mLock) {
            mIsWaiting = true;
        }
    }

    protected void safeNotify() {
        synchronized (mLock) {
            if (mIsWaiting) {
                mIsWaiting = false;
                mLock.notify();
            }
        }
    }

    protected void safeWait() {
        synchronized (mLock) {
            while (mIsWaiting) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public void setThreadHelperPriority(int priorityNum) {
        ThreadHelperPriority = priorityNum;
    }

    public static abstract class AbstractThreadHandler extends Handler {
        protected AbstractThreadHelper mHelper;

        public AbstractThreadHandler(Looper looper, AbstractThreadHelper helper) {
            super(looper);
            mHelper = helper;
        }

        public void release() {
            mHelper = null;
        }
    }
}
