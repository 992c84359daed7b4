/*
 * Runs match session reads, writes and deletes for the current user on one dedicated worker
 * thread, backed by a repository over a local data source. Each public operation first checks
 * whether it is on the worker. If not, it packs its arguments into a Message for
 * MatchSessionHandler, which calls the same method again on the worker, where it reaches the
 * repository. Results go to the caller's callback on the UI thread. initialize has to supply the
 * current user, and exit tears down the thread and the singleton so that the next getInstance
 * builds a new one.
 */
package com.quasaza.chacha.app.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.MatchSessionLocalDataSource;
import com.quasaza.chacha.app.data.source.repo.MatchSessionRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSessionHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(MatchSessionHelper.class);
    /**
     * INSTANCE is assigned only after the handler exists, so no caller sees a helper whose
     * mHandler is null.
     */
    private static volatile MatchSessionHelper INSTANCE;
    private static final Object lock = new Object();

    private MatchSessionHandler mHandler;
    private MatchSessionRepository mMatchSessionRepository;
    /**
     * Set by initialize, read on the worker for every repository call, and cleared by exit.
     */
    private volatile OldUser mCurrentUser;

    /**
     * Message codes read by handleMessage; each leads back to the public method for the same
     * action.
     */
    private static final int ACTION_GET_MATCH_SESSION = 1;
    private static final int ACTION_SET_MATCH_SESSION = 2;
    private static final int ACTION_DELETE_MATCH_SESSION = 3;

    private MatchSessionHelper() {
        mMatchSessionRepository = new MatchSessionRepository(new MatchSessionLocalDataSource());
    }

    public static MatchSessionHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    MatchSessionHelper helper = new MatchSessionHelper();
                    // The thread is started before its looper is fetched, because the handler is
                    // bound to the worker's looper.
                    helper.start();
                    helper.mHandler = new MatchSessionHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    public synchronized MatchSessionHelper initialize(OldUser currentUser) {
        this.mCurrentUser = currentUser;
        return this;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms until initialize has set a user or the thread stops running. An
        // interrupt is swallowed and the loop continues, so only a user or a stop ends the wait.
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
            }
            logger.debug("wait for currentUser in " + MatchSessionHelper.class.getSimpleName());
        }
    }

    public void setMatchSession(MatchSession matchSession, BaseSetObjectCallback<MatchSession> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setMatchSession({}) - worker thread asynchronously", callback);
            Message message = new Message();
            message.what = ACTION_SET_MATCH_SESSION;
            // The session and the callback travel as a two-element array in this order, and
            // handleMessage unpacks them by index.
            message.obj = new Object[]{matchSession, callback};
            mHandler.sendMessage(message);
            return;
        }

        // Reached only on the worker thread, either directly or through the handler's re-entry.
        mMatchSessionRepository.setMatchSession(matchSession, mCurrentUser, new BaseDataSource.SetDataSourceCallback<MatchSession>() {
            @Override
            public void onUpdated(@NonNull MatchSession newData) {
                // Both outcomes are delivered on the UI thread; a failure carries only a fixed
                // message, not the cause.
                runOnUiThread(()->callback.onFinished(newData));
            }

            @Override
            public void onError() {
                runOnUiThread(()->callback.onError("can not set match session"));
            }
        });
    }

    public void deleteMatchSession(BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("deleteMatchSession({}) - worker thread asynchronously", callback);
            Message message = new Message();
            message.what = ACTION_DELETE_MATCH_SESSION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        mMatchSessionRepository.deleteMatchSession(mCurrentUser, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean newData) {
                runOnUiThread(()->callback.onFinished(newData));
            }

            @Override
            public void onError() {
                runOnUiThread(()->callback.onError("can not delete match session"));
            }
        });
    }

    public void getMatchSession(BaseGetObjectCallback<MatchSession> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getMatchSession({}) - worker thread asynchronously", callback);
            Message message = new Message();
            message.what = ACTION_GET_MATCH_SESSION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        mMatchSessionRepository.getMatchSession(mCurrentUser, new BaseDataSource.GetDataSourceCallback<MatchSession>() {
            @Override
            public void onLoaded(@NonNull MatchSession data) {
                runOnUiThread(()->callback.onFetched(data));
            }

            @Override
            public void onDataNotAvailable() {
                // A missing session is reported through onError, not as a null result.
                runOnUiThread(()->callback.onError("can not get match session"));
            }
        });
    }

    public final synchronized void exit() {
        logger.debug("exit() > start");
        // Stopping the thread and quitting the looper come first so that no new work runs.
        // Releasing the handler then makes still-queued messages drop out in handleMessage instead
        // of reaching a helper whose user is now null. Clearing INSTANCE lets getInstance create a
        // fresh worker.
        stopThread();
        getLooper().quit();
        mHandler.release();
        mCurrentUser = null;
        INSTANCE = null;
        logger.debug("exit() > end");
    }

    @SuppressLint("HandlerLeak")
    @SuppressWarnings("unchecked")
    private static class MatchSessionHandler extends Handler {
        private MatchSessionHelper mHelper;

        public MatchSessionHandler(Looper looper, MatchSessionHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            MatchSessionHelper helper = mHelper;
            // Set to null by exit; a message still queued at that point is logged and dropped.
            if (null == helper) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // An unknown code falls through and is ignored.
            switch (msg.what) {
                case ACTION_GET_MATCH_SESSION:
                    helper.getMatchSession((BaseGetObjectCallback<MatchSession>) msg.obj);
                    break;
                case ACTION_SET_MATCH_SESSION:
                    Object[] objArray = (Object[]) msg.obj;
                    helper.setMatchSession((MatchSession) objArray[0], (BaseSetObjectCallback<MatchSession>) objArray[1]);
                    break;
                case ACTION_DELETE_MATCH_SESSION:
                    helper.deleteMatchSession((BaseSetObjectCallback<Boolean>) msg.obj);
                    break;
            }
        }

        public void release() {
            mHelper = null;
        }
    }
}
