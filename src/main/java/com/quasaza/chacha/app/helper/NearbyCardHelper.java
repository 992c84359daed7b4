/*
 * Runs nearby-card fetch and removal requests on this helper's own thread and looper. A public
 * method called from another thread packs its arguments into a Message and posts it to
 * NearbyCardHandler, which calls the same method again on the worker, where NearbyCardRepository
 * does the work. A fetch blocks the worker until the repository answers and then hands the results
 * to the caller through runOnUiThread, while a removal passes the repository's answer straight on.
 * ensureInitializeReadyLock loops until setCurrentUser supplies a user or the thread stops, and
 * exit tears down the looper, handler and singleton on the worker.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.NearbyCardLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.NearbyCardRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.NearbyCardRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyCardHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(NearbyCardHelper.class);
    private final static Object lock = new Object();

    /**
     * Message codes dispatched by NearbyCardHandler, so each value must be distinct.
     */
    private static final int MSG_GET_NEARBY_CARDS = 1;
    private static final int MSG_EXIT = 2;
    private static final int MSG_REMOVE_NEARBY_CARD = 3;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully set-up instance to
     * other threads.
     */
    private static volatile NearbyCardHelper instance;

    private NearbyCardHelper() {
    }

    /**
     * Builds the helper under the lock, starts it and attaches its handler. The instance is
     * assigned to the static field only after these steps, so no caller sees a helper without a
     * handler.
     */
    public static NearbyCardHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    NearbyCardHelper instance = new NearbyCardHelper();
                    instance.start();
                    instance.handler = new NearbyCardHandler(instance.getLooper(), instance);
                    NearbyCardHelper.instance = instance;
                }
            }
        }
        return instance;
    }

    private OldUser currentUser;
    /**
     * Built once for each helper, with the remote source passed first and the local source second.
     */
    private NearbyCardRepository repository = new NearbyCardRepository(new NearbyCardRemoteDataSource(), new NearbyCardLocalDataSource());
    private NearbyCardHandler handler;

    /**
     * wait for the availability of currentUser
     */
    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms. An interrupt is swallowed, and polling continues while the thread is
        // still running.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException ignored) {
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // If the loop ended because the thread stopped rather than because a user arrived, the
        // helper tears itself down.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * exit this helper.
     * free all the resource like helper, handler and so on
     */

    public final void exit() {
        // Stop running first, so ensureInitializeReadyLock ends before teardown begins.
        stopThread();

        // From any other thread, teardown is posted to the worker. The MSG_EXIT case then calls
        // exit again on the worker, where the steps below run.
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(MSG_EXIT);
            return;
        }

        logger.debug("exit() > start");
        // Quitting the looper ends message handling on the worker. release then detaches the
        // handler, so any message still dispatched finds no helper and is dropped.
        getLooper().quit();
        handler.release();
        currentUser = null;
        // Clearing the singleton makes the next getInstance call build and start a new helper.
        instance = null;
        logger.debug("exit() > end");
    }

    /**
     * get NearbyCardUsers
     *
     * @param option   indicate the option parameters to search nearby users
     */
    public void getNearbyCardList(NearbyOption option, boolean reload, BaseGetObjectCallback<List<NearbyCardUser>> callback) {
        // From other threads, the arguments are boxed in the order option, reload, callback, which
        // NearbyCardHandler unpacks by index.
        if (Thread.currentThread() != this) {
            logger.debug("getNearbyCardList() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = MSG_GET_NEARBY_CARDS;
            msg.obj = new Object[]{option, reload, callback};
            handler.sendMessage(msg);
            return;
        }

        // The repository callback fills this list, and it is read only after the wait. When data
        // is unavailable it stays empty, so the caller receives an empty list rather than an
        // error.
        final List<NearbyCardUser> results = new ArrayList<>();
        // Both repository outcomes call safeNotify, and that pairs with the safeWait below. The
        // worker therefore stays blocked until the repository answers and handles no other message
        // meanwhile.
        safePrepare();
        repository.getNearbyCardList(option, reload, currentUser, new BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>>() {
            @Override
            public void onLoaded(@NonNull List<NearbyCardUser> oldUsers) {
                results.addAll(oldUsers);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });
        safeWait();
        // The callback runs on the UI thread, not on the worker.
        final BaseGetObjectCallback callback2 = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback2.onFetched(results);
            }
        });
    }


    /**
     * Synchronized setter that returns this for chaining. ensureInitializeReadyLock polls for this
     * value before the worker proceeds.
     */
    public synchronized NearbyCardHelper setCurrentUser(@NonNull OldUser oldUser) {
        this.currentUser = oldUser;
        return this;
    }


    /**
     * remove NearbyCardUser
     */
    public void removeNearbyCard(NearbyCardUser user, BaseSetObjectCallback<Boolean> callback) {
        // Unlike getNearbyCardList, this does not block the worker. The repository's answer is
        // forwarded directly, and any repository error becomes a fixed message.
        if (Thread.currentThread() != this) {
            logger.debug("removeNearbyCard() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = MSG_REMOVE_NEARBY_CARD;
            msg.obj = new Object[]{user, callback};
            handler.sendMessage(msg);
            return;
        }

        repository.removeNearbyCard(currentUser, user, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean value) {
                callback.onFinished(value);
            }

            @Override
            public void onError() {
                callback.onError("remove NearbyCardUser failed");
            }
        });
    }

    /**
     * Holds a helper reference that release can clear, so messages delivered after exit are
     * dropped instead of reaching a torn-down helper.
     */
    private static class NearbyCardHandler extends Handler {
        private NearbyCardHelper helper;

        public NearbyCardHandler(Looper looper, NearbyCardHelper helper) {
            super(looper);
            this.helper = helper;
        }

        public void release() {
            helper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The field is read once into a local, so the null check and the call below use the
            // same reference.
            NearbyCardHelper helper = this.helper;
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // Each case calls the public method again, now on the worker, where its thread check
            // passes. Codes not listed here are ignored.
            switch (msg.what) {
                // The array order must match the one built in getNearbyCardList.
                case MSG_GET_NEARBY_CARDS:
                    Object[] params = (Object[]) msg.obj;
                    helper.getNearbyCardList((NearbyOption) params[0], (boolean) params[1], (BaseGetObjectCallback<List<NearbyCardUser>>) params[2]);
                    break;
                case MSG_REMOVE_NEARBY_CARD:
                    params = (Object[]) msg.obj;
                    // The array order matches removeNearbyCard: user first, then callback.
                    helper.removeNearbyCard((NearbyCardUser) params[0], (BaseSetObjectCallback<Boolean>) params[1]);
                    break;
                case MSG_EXIT:
                    helper.exit();
                    break;
            }
        }
    }
}
