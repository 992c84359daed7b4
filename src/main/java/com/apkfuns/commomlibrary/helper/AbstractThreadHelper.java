/*
 * Runs a thread that prepares a Looper, hands it to callers blocked in getLooper, lets the
 * subclass finish its setup, then loops until the looper quits. getLooper and run share this
 * object's monitor, and run calls notifyAll once mLooper is set. mLock and mIsWaiting form a
 * separate handshake: call safePrepare first, then safeWait, and another thread releases it with
 * safeNotify. If safeNotify runs before safePrepare it does nothing, and the later safeWait
 * blocks.
 */
package com.apkfuns.commomlibrary.helper;

import android.os.Looper;

import com.apkfuns.commomlibrary.util.ThreadExecutor;

/**
 * 描述: 线程辅助类
 */
public abstract class AbstractThreadHelper extends Thread {

    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object();

    protected Looper getLooper() {
        synchronized (this) {
            // A loop rather than one wait, because wait can wake spuriously; interrupts are
            // swallowed, so the caller stays blocked until run publishes the looper.
            while (mLooper == null) {
                try {
                    wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
            return mLooper;
        }
    }

    protected boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        mIsRunning = true;
        Looper.prepare();

        synchronized (AbstractThreadHelper.this) {
            mLooper = Looper.myLooper();
            notifyAll();
        }

        // Runs after the looper is published and before loop(), because loop() does not return
        // until the looper quits.
        ensureInitializeReadyLock();
        Looper.loop();
    }

    /**
     * 在主线程运行
     */
    protected void runOnUiThread(Runnable action) {
        ThreadExecutor.INSTANCE.runOnMainThread(action);
    }

    /**
     * 唤醒线程
     */
    protected void safeNotify() {
        synchronized (mLock) {
            if (mIsWaiting) {
                mIsWaiting = false;
                mLock.notify();
            }
        }
    }

    /**
     * 准备线程
     */
    protected void safePrepare() {
        synchronized (mLock) {
            mIsWaiting = true;
        }
    }

    /**
     * 等待线程
     */
    protected void safeWait() {
        synchronized (mLock) {
            while (mIsWaiting) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 停止线程
     */
    protected void stopThread() {
        // Only clears the flag that isRunning reports; the looper keeps running.
        mIsRunning = false;
    }


    protected abstract void ensureInitializeReadyLock();
}
