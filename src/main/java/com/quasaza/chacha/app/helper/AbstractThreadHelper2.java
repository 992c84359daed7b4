/*
 * Runs a thread with its own Looper for AbstractThreadHandler subclasses to post to, like
 * AbstractThreadHelper but without setting a thread name or priority. run() prepares the looper,
 * publishes it under the thread's monitor, calls ensureInitializeReadyLock and loops. safePrepare,
 * safeWait and safeNotify give a one-shot wait-until-signalled gate on mLock.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;

import com.quasaza.chacha.app.util.ThreadExecutor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractThreadHelper2 extends Thread {

    @NBSInstrumented
    public static abstract class AbstractThreadHandler extends Handler{
        protected AbstractThreadHelper2 mHelper;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        public AbstractThreadHandler(Looper looper, AbstractThreadHelper2 helper) {
            super(looper);
            mHelper = helper;
        }

        public void release(){
            mHelper = null;
        }
    }

    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private final static Logger logger = LoggerFactory.getLogger(AbstractThreadHelper2.class);
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object();


    /**
     * Blocks until run() sets mLooper, ignoring interrupts, so it never returns if the thread is
     * not started.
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

        synchronized (this){
            mLooper = Looper.myLooper();
            notifyAll();
        }

        // Runs on this thread before the loop starts handling messages.
        ensureInitializeReadyLock();

        Looper.loop();

    }

    protected abstract void ensureInitializeReadyLock();

    protected void runOnUiThread(Runnable r){
        ThreadExecutor.runOnUiThread(r);
    }

    /**
     * Clearing the flag is what releases safeWait, so a notify that lands before the wait is not
     * lost.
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
     * Call before starting the work that will signal; without it, safeWait returns immediately.
     */
    protected void safePrepare(){
        synchronized (mLock){
            mIsWaiting = true;
        }
    }

    protected void safeWait(){
        synchronized (mLock){
            // Loops against spurious wakeups; interrupts are logged and waiting continues.
            while(mIsWaiting){
                try{
                    mLock.wait();
                }catch(InterruptedException e){
                    logger.warn("interrupted excetion when waiting", e);
                }
            }
        }

    }

    /**
     * Clears only the running flag; the looper is not quit.
     */
    protected void stopThread(){
        mIsRunning = false;
    }

}
