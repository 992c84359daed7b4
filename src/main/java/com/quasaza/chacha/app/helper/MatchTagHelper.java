/*
 * Runs all match tag work on one dedicated worker thread that owns the MatchTagRepository and
 * therefore the database access. A public call made from another thread becomes a message for
 * MatchTagHandler, which calls the same method again on the worker thread. Results go back to the
 * caller through runOnUiThread. setCurrentUser must be given a user before reads make sense, and
 * exit() tears the thread down so that the next getInstance() builds a fresh one.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.MatchTagLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.MatchTagRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.MatchTagRepository;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 使用本地database作為配對興趣cache
 * 獨立一個thread存放database和handle相關邏輯
 */
public class MatchTagHelper extends AbstractThreadHelper {

    private static final Logger logger = LoggerFactory.getLogger(MatchTagHelper.class);

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper,
     * handler included.
     */
    private static volatile MatchTagHelper instance;
    private static final Object lock = new Object();

    private MatchTagRepository repository = new MatchTagRepository(new MatchTagLocalDataSource(), new MatchTagRemoteDataSource());
    //正在登入的使用者資訊
    private volatile OldUser currentUser;

    //handle相關的操作
    private MatchTagHandler handler;

    public static MatchTagHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    MatchTagHelper helper = new MatchTagHelper();
                    // start() runs before the handler is built on getLooper().
                    helper.start();
                    // instance is set only after the handler exists, so other threads never see a
                    // helper with a null handler.
                    helper.handler = new MatchTagHandler(helper.getLooper(), helper);
                    instance = helper;
                }
            }
        }
        return instance;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
            logger.debug("wait for currentUser in " + this.getClass().getSimpleName());
        }
        if (!isRunning()) {
            exit();
        }
    }

    public final void exit() {
        // The stop is flagged first. When exit() is called from another thread, the real teardown
        // is queued as an EXIT message, so it runs after the messages already in the queue.
        stopThread();
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(MatchTagHandler.EXIT);
            return;
        }

        getLooper().quit();

        // 解除handler對helper的引用
        handler.release();
        // Clearing instance makes the next getInstance() start a new thread, which again needs
        // setCurrentUser.
        currentUser = null;
        instance = null;
    }

    public void getMatchTagList(final BaseGetObjectCallback<List<MatchTag>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getMatchTagList({}) - worker thread asynchronously", callback);
            Message message = new Message();
            message.what = MatchTagHandler.GET_MATCH_TAG_LIST;
            message.obj = callback;
            handler.sendMessage(message);
            return;
        }

        // Whichever thread the repository answers on, both outcomes are moved to the UI thread
        // before they reach the caller.
        repository.getMatchTagList(currentUser, new BaseDataSource.GetDataSourceCallback<List<MatchTag>>() {
            @Override
            public void onLoaded(@NonNull final List<MatchTag> matchTagList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(matchTagList);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get match tag");
                    }
                });
            }
        });
    }

    /**
     * Returns this so that calls can be chained, for example
     * getInstance().setCurrentUser(user).getMatchTagList(cb).
     */
    public synchronized MatchTagHelper setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            // Queued, so a refresh sent before a get from the same thread is applied before that
            // get runs.
            handler.sendEmptyMessage(MatchTagHandler.REFRESH);
            return;
        }

        repository.refresh();
    }

    private static class MatchTagHandler extends Handler {

        private static final int GET_MATCH_TAG_LIST = 1;
        private static final int EXIT               = 2;
        private static final int REFRESH            = 3;

        /**
         * Cleared by release() during exit, after which queued messages are dropped.
         */
        private MatchTagHelper helper;

        public MatchTagHandler(Looper looper, MatchTagHelper helper) {
            super(looper);
            this.helper = helper;
        }

        public void release() {
            helper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Read once into a local so that one message sees a single consistent value.
            MatchTagHelper helper = this.helper;
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            switch (msg.what) {
                case GET_MATCH_TAG_LIST:
                    helper.getMatchTagList((BaseGetObjectCallback<List<MatchTag>>) msg.obj);
                    break;
                case EXIT:
                    helper.exit();
                    break;
                case REFRESH:
                    helper.refresh();
                    break;
                default:
                    break;
            }
        }
    }
}
