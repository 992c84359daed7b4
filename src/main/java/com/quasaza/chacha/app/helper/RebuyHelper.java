/*
 * Runs rebuy repository calls for the stored OldUser on one worker thread, created once by
 * getInstance. A public method called off the worker packs its arguments into a Message for
 * RebuyHandler, which is bound to the worker's looper and calls the same method again, now on the
 * worker, where it reaches the repository. Repository results go back to the caller's callback
 * through runOnUiThread. setOldUser supplies the user that every call passes to the repository.
 * shutdown stops the thread, quits its looper, detaches the handler and clears the instance, so
 * the next getInstance builds a new worker.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.RebuyRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.RebuyRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RebuyHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(RebuyHelper.class);

    private static final Object lock = new Object();
    /**
     * Volatile so the double-checked lock below never hands out a partly built helper.
     */
    private static volatile RebuyHelper instance;
    private volatile OldUser oldUser;
    private RebuyHandler handler;
    private RebuyRepository repository = new RebuyRepository(new RebuyRemoteDataSource());

    public static RebuyHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    RebuyHelper helper = new RebuyHelper();
                    // Started before getLooper so the handler can bind to this thread's looper.
                    helper.start();
                    helper.handler = new RebuyHandler(helper.getLooper(), helper);
                    // Published only after the handler is set, so callers never see a helper
                    // without one.
                    instance = helper;
                }
            }
        }
        return instance;
    }


    private RebuyHelper() {
        super();
    }


    // Blocks the worker thread until an old user has been set
    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms and leaves when a user is set or the thread stops running.
        while (isRunning() && oldUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Synchronized on the same monitor as setOldUser, so a user set during shutdown is not lost
     * midway.
     */
    public final synchronized void shutdown() {
        logger.debug("exit() > start");

        stopThread();
        getLooper().quit();
        // Messages still queued after this are logged and discarded by the handler.
        handler.release();
        instance = null;
        oldUser = null;
        logger.debug("exit() > end");
    }

    public void fetchMatchGems(final BaseGetObjectCallback<RebuyMatchGem> callback) {
        // Off the worker, the call is only queued; the callback then fires later on the UI thread.
        if (Thread.currentThread() != this) {
            logger.debug("getRebuyMatchGems({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = RebuyHandler.GET_REBUY_MATCH_GEMS;
            msg.obj = callback;
            handler.sendMessage(msg);
            return;
        }

        // oldUser is read when the worker runs the call, not when the call was queued.
        repository.getRebuyMatchGems(oldUser, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
            @Override
            public void onLoaded(@NonNull RebuyMatchGem data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get rebuy match gems");
                    }
                });
            }
        });
    }

    public synchronized RebuyHelper setOldUser(OldUser oldUser) {
        this.oldUser = oldUser;
        return this;
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(RebuyHandler.REFRESH);
            return;
        }
        repository.refresh();
    }

    public void updateMatchTimes(final int times, final BaseSetObjectCallback<RebuyMatchGem> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("updateMatchTimes({}) - worker thread asynchronously", times);
            Message msg = new Message();
            msg.what = RebuyHandler.UPDATE_MATCH_TIMES;
            // times is boxed into an Integer here and unboxed when the handler unpacks the array.
            msg.obj = new Object[]{times, callback};
            handler.sendMessage(msg);
            return;
        }
        repository.updateMatchTimes(oldUser, times, new BaseDataSource.SetDataSourceCallback<RebuyMatchGem>() {
            @Override
            public void onUpdated(@NonNull RebuyMatchGem data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished(data);
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get rebuy match gems");
                    }
                });
            }
        });

    }

    private static class RebuyHandler extends Handler {

        public static final int GET_REBUY_MATCH_GEMS = 1;
        public static final int REFRESH = 2;
        public static final int UPDATE_MATCH_TIMES = 3;
        /**
         * Cleared by release so late messages cannot reach a helper that has been shut down.
         */
        private RebuyHelper helper;

        public RebuyHandler(final Looper looper, RebuyHelper helper) {
            super(looper);
            this.helper = helper;
        }

        public void release() {
            this.helper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            RebuyHelper helper = this.helper;
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // Each case calls back into the helper on the worker thread, where the thread check
            // passes; unknown codes are ignored.
            switch (msg.what) {
                case GET_REBUY_MATCH_GEMS:
                    helper.fetchMatchGems((BaseGetObjectCallback<RebuyMatchGem>) msg.obj);
                    break;
                case REFRESH:
                    helper.refresh();
                    break;
                case UPDATE_MATCH_TIMES: {
                    Object[] params = (Object[]) msg.obj;
                    helper.updateMatchTimes((int) params[0], (BaseSetObjectCallback<RebuyMatchGem>) params[1]);
                    break;
                }
            }
        }
    }
}
