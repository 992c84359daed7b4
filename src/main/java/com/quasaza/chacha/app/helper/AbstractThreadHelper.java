/*
 * Runs a background thread with its own Looper, so subclasses can post work to it through an
 * AbstractThreadHandler. run() prepares the looper, publishes it under the thread's monitor to
 * wake getLooper callers, applies the priority, calls the subclass's ensureInitializeReadyLock and
 * then loops. safePrepare, safeWait and safeNotify form a one-shot gate on mLock: mark waiting,
 * start the work, then block until another thread calls safeNotify. setThreadHelperPriority only
 * has an effect before start(), since the priority is applied once in run.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.quasaza.chacha.app.util.ThreadExecutor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractThreadHelper extends Thread {

    @NBSInstrumented
    public static abstract class AbstractThreadHandler extends Handler{
        protected AbstractThreadHelper mHelper;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        public AbstractThreadHandler(Looper looper, AbstractThreadHelper helper) {
            super(looper);
            mHelper = helper;
        }

        public void release(){
            mHelper = null;
        }
    }

    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private final static Logger logger = LoggerFactory.getLogger(AbstractThreadHelper.class);
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object();
    private int ThreadHelperPriority = Process.THREAD_PRIORITY_BACKGROUND;


    public AbstractThreadHelper(){
        super();
        setName(getClass().getSimpleName());
    }

    /**
     * Blocks until run() has published the looper; interrupts are swallowed and waiting continues,
     * so calling this before start() never returns.
     */
    protected Looper getLooper(){
        synchronized(this){
            while(mLooper == null){
                try{
                    this.wait();
                }catch (InterruptedException e){

                }
            }
            return mLooper;
        }
    }

    protected boolean isRunning(){
        return mIsRunning;
    }

    @Override
    public void run(){

        logger.debug("start to run");

        mIsRunning = true;
        Looper.prepare();

        // Publishing under the same monitor that getLooper waits on ensures waiters see mLooper
        // once notified.
        synchronized (this){
            mLooper = Looper.myLooper();
            notifyAll();
        }

        Process.setThreadPriority(ThreadHelperPriority);

        // Runs on this thread after the looper exists but before any message is processed.
        ensureInitializeReadyLock();

        Looper.loop();

    }

    protected abstract void ensureInitializeReadyLock();

    protected void runOnUiThread(Runnable r){
        ThreadExecutor.runOnUiThread(r);
    }

    /**
     * safeWait checks the flag, not the notification, so a safeNotify that runs before safeWait
     * still releases it.
     */
    protected void safeNotify(){
        synchronized (mLock){
            if(mIsWaiting){
                mIsWaiting = false;
                mLock.notify();
            }
        }
    }


    /**
     * Must be called before starting work that ends in safeNotify; without it, safeWait returns at
     * once.
     */
    protected void safePrepare(){
        synchronized (mLock){
            mIsWaiting = true;
        }
    }

    protected void safeWait(){
        synchronized (mLock){
            // The loop covers spurious wakeups; an interrupt is logged and waiting continues.
            while(mIsWaiting){
                try{
                    mLock.wait();
                }catch(InterruptedException e){
                    logger.warn("interrupted excetion when waiting", e);
                }
            }
        }

    }

    public void setThreadHelperPriority(int threadHelperPriority) {
        ThreadHelperPriority = threadHelperPriority;
    }

    /**
     * Only clears the flag that isRunning reports; the looper keeps running.
     */
    protected void stopThread(){
        mIsRunning = false;
    }

}
