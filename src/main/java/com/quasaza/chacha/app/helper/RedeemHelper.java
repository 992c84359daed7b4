/*
 * Runs redeem-list work on one background thread. Calls from any other thread become messages for
 * RedeemHandler, which replays them on the helper's own looper, and only there is the repository
 * called. Results go back through runOnUiThread. ensureInitializeReadyLock waits until initialize
 * has supplied a user. exit tears the thread down and clears the instance, so the next getInstance
 * builds a fresh one.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.RedeemRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.RedeemRepository;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedeemHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(RedeemHelper.class);
    private static final Object lock = new Object();
    /**
     * volatile so that the unlocked first check in getInstance sees a fully set-up helper.
     */
    private static volatile RedeemHelper INSTANCE;

    private RedeemHandler mHandler;
    private RedeemRepository mRedeemRepository = new RedeemRepository(new RedeemRemoteDataSource());
    private volatile OldUser mCurrentUser;

    private static final int ACTION_GET_REDEEM_LIST = 1;
    private static final int ACTION_REFRESH_REDEEM_LIST = 2;

    private RedeemHelper() {
    }

    public static RedeemHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    // The thread is started and its handler attached before the instance is
                    // published, so no caller gets a helper whose mHandler is still null.
                    RedeemHelper helper = new RedeemHelper();
                    helper.start();
                    helper.mHandler = new RedeemHandler(helper.getLooper(), helper);
                    RedeemHelper.INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms until initialize sets a user or the thread stops running. An interrupt
        // is only printed, and the wait goes on.
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logger.debug("wait for currentUser in " + RedeemHelper.class.getSimpleName());
        }
    }

    public synchronized RedeemHelper initialize(OldUser user) {
        mCurrentUser = user;
        return this;
    }

    public synchronized final void exit() {
        logger.debug("exit() > start");
        stopThread();
        getLooper().quit();
        // Once released, the handler drops any message it still dispatches, because handleMessage
        // finds its helper null.
        mHandler.release();
        INSTANCE = null;
        mCurrentUser = null;
        logger.debug("exit() > end");
    }

    public void getRedeemList(BaseGetObjectCallback<List<MatchScoreProduct>> callback) {
        // Off the worker thread, the callback rides in msg.obj to RedeemHandler. The handler calls
        // this method again on the worker thread, where this check fails and the repository is
        // queried.
        if (Thread.currentThread() != this) {
            logger.debug("getRedeemList({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_GET_REDEEM_LIST;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }

        mRedeemRepository.getRedeemList(mCurrentUser, new BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>>() {
            @Override
            public void onLoaded(@NonNull List<MatchScoreProduct> data) {
                // Both outcomes are posted through runOnUiThread instead of calling the callback
                // on the worker thread.
                runOnUiThread(()-> {
                    callback.onFetched(data);
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(()-> {
                    callback.onError("can not get redeem list");
                });
            }
        });
    }

    public void refresh() {
        // Same hand-off as getRedeemList, but with no payload, so an empty message is enough.
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH_REDEEM_LIST);
            return;
        }

        mRedeemRepository.refresh();
    }

    @NBSInstrumented
    private static class RedeemHandler extends Handler {
        private RedeemHelper mHelper;

        public RedeemHandler(Looper looper, RedeemHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            RedeemHelper helper = mHelper;
            // The helper is nulled by release during exit, and messages arriving after that are
            // logged and dropped.
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_GET_REDEEM_LIST: {
                    // The cast is unchecked. Only getRedeemList puts objects into this message
                    // type, and it always puts a callback.
                    helper.getRedeemList((BaseGetObjectCallback<List<MatchScoreProduct>>) msg.obj);
                    break;
                }
                case ACTION_REFRESH_REDEEM_LIST: {
                    helper.refresh();
                    break;
                }
            }
        }

        public void release() {
            mHelper = null;
        }
    }

}
