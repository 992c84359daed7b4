/*
 * Runs wall refresh work on a dedicated worker thread supplied by AbstractThreadHelper. Each
 * public call made from another thread is packed into a message for WallRefreshHandler, which
 * calls the same method again on the worker thread, where it reaches WallRefreshRepository.
 * Results are passed back to the UI thread through runOnUiThread. initialize must supply the
 * current user, since ensureInitializeReadyLock blocks the worker until it is set. exit quits the
 * looper, detaches the handler and clears INSTANCE, so the next getInstance builds a new worker.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.repo.WallRefreshRepository;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallRefreshHelper extends AbstractThreadHelper {


    private static volatile WallRefreshHelper INSTANCE;
    private static final Logger logger;
    private static final Object lock = new Object();
    private WallRefreshRepository mWallRefreshRepository;
    /**
     * Message codes that WallRefreshHandler maps back to getWallRefreshInfo, refresh and exit.
     */
    private static final int ACTION_GET_REFRESH_INFO = 1;
    private static final int ACTION_REFRESH = 2;
    private static final int ACTION_EXIT = 3;
    private WallRefreshHandler mHandler;
    /**
     * Written by initialize on the caller's thread and polled by the worker thread, hence
     * volatile.
     */
    private volatile OldUser mCurrentUser;

    static {
        logger = LoggerFactory.getLogger(WallRefreshHelper.class);
    }

    private WallRefreshHelper() {
        mWallRefreshRepository = new WallRefreshRepository();
    }


    /**
     * The worker is started and its handler attached before INSTANCE is published, so no caller
     * gets an instance without a handler.
     */
    public static WallRefreshHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    WallRefreshHelper helper = new WallRefreshHelper();
                    helper.start();
                    helper.mHandler = new WallRefreshHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms; interrupts are swallowed and the wait goes on until a user is set or
        // the thread stops running.
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignore) {
                // do nothing...
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // Stopped while still waiting for a user: the exit path cleans up instead of continuing.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Stops the worker thread; a call from another thread is forwarded to the worker thread.
     */
    public final void exit() {
        // stopThread runs on the calling thread right away; only the looper shutdown is forwarded
        // to the worker.
        stopThread();
        if (Thread.currentThread() != this) {

            logger.debug("exit() = worker thread asynchronously");

            mHandler.sendEmptyMessage(ACTION_EXIT);

            return;
        }

        logger.debug("exit() > start");


        // Releasing the handler makes any later queued messages get dropped with a debug log, and
        // clearing INSTANCE lets getInstance build a new worker.
        getLooper().quit();
        mHandler.release();

        INSTANCE = null;

        logger.debug("exit() > end");
    }

    public void getWallRefreshInfo(int page, BaseGetObjectCallback<RecListResp> callback) {
        if (Thread.currentThread() != this) {
            // Page and callback go into an Object array in that order; handleMessage reads index 0
            // as the int page and index 1 as the callback.
            Message message = new Message();
            message.what = ACTION_GET_REFRESH_INFO;
            message.obj = new Object[]{page, callback};

            mHandler.sendMessage(message);

            return;
        }

        mWallRefreshRepository.getWallRefreshData(page, new BaseDataSource.GetDataSourceCallback<RecListResp>() {
            @Override
            public void onLoaded(@NonNull RecListResp data) {
                // With no callback the loaded data is simply discarded.
                if (callback == null) return;

                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(data);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                if (callback == null) return;

                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // A data-not-available result reaches the caller as onError with a fixed
                        // message.
                        callback.onError("can load data");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }

    /**
     * Runs on the caller's thread; setting the user here releases the worker's wait in
     * ensureInitializeReadyLock.
     */
    public synchronized WallRefreshHelper initialize(OldUser currentUser) {
        this.mCurrentUser = currentUser;
        mWallRefreshRepository.setCurrentUser(currentUser);
        return this;
    }

    public void refresh(){
        if (Thread.currentThread() != this) {
            mHandler.sendEmptyMessage(ACTION_REFRESH);
            return;
        }

        mWallRefreshRepository.refresh();
    }

    @NBSInstrumented
    private static class WallRefreshHandler extends Handler {

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private WallRefreshHelper mHelper;


        public WallRefreshHandler(Looper looper, WallRefreshHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // After release, every message is dropped, so calls forwarded after exit do nothing.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            switch (msg.what) {
                case ACTION_GET_REFRESH_INFO:
                    Object[] objs = (Object[]) msg.obj;
                    mHelper.getWallRefreshInfo((int) objs[0], (BaseGetObjectCallback<RecListResp>) objs[1]);
                    break;
                case ACTION_REFRESH:
                    mHelper.refresh();
                    break;
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void release() {
            mHelper = null;
        }

    }

}
