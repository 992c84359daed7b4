/*
 * Runs store listing, refresh and purchase requests against a StoreRepository on the single shared
 * worker thread that StoreHelper itself is. Each method ending in 2 first checks the thread. Off
 * the worker, it packs its arguments under a message code that StoreHandler decodes by calling the
 * same method again, this time on the worker. There the method passes currentUser and the
 * arguments to the repository and hands the outcome to the caller's callback.
 * ensureInitializeReadyLock holds until setCurrentUser has supplied a user or the thread stops.
 * exit2 tears everything down so the next getInstance builds a new helper.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.StoreRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.StoreRepository;
import com.quasaza.chacha.app.mvp.store.PayInfo;
import com.quasaza.chacha.app.mvp.store.ProductInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide singleton that is also its own worker thread. Each public method ending in 2 checks
 * the calling thread. If it isn't the worker, the call is packed into a Message and re-entered on
 * the worker through the handler. Repository calls therefore only run on this thread, and their
 * results go out through runOnUiThread.
 */
public class StoreHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(StoreHelper.class);

    /**
     * Volatile because setCurrentUser writes it from the caller's thread, while the worker and the
     * wait loop read it.
     */
    private volatile OldUser currentUser;
    private StoreRepository repository;

    /**
     * Volatile for the double-checked locking in getInstance, so a thread that sees a non-null
     * instance also sees its started thread and its handler.
     */
    private static volatile StoreHelper instance;
    private static final Object instanceLock = new Object();

    /**
     * Every off-worker call dereferences this, so a helper is only usable once getInstance has
     * assigned it.
     */
    private StoreHandler handler;

    private StoreHelper() {
        repository = new StoreRepository(new StoreRemoteDataSource());
    }

    public static StoreHelper getInstance() {
        if (null == instance) {
            synchronized (instanceLock) {
                if (null == instance) {
                    StoreHelper helper = new StoreHelper();
                    // The worker is started before its looper is read for the handler.
                    helper.start();
                    helper.handler = new StoreHandler(helper.getLooper(), helper);
                    // Published only after start and handler setup, so no caller can reach a
                    // helper whose handler is still null.
                    instance = helper;
                }
            }
        }
        return instance;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms and logs each round. For example, a user set about 100 ms later costs
        // about five rounds. An interrupt is swallowed, so only a set user or a stopped thread
        // ends the loop.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {

            }
            logger.debug("wait for currentUser in " + StoreHelper.class.getSimpleName());
        }
    }

    /**
     * Not forwarded to the worker: it runs on whatever thread calls it.
     */
    public void clearLocalOneLife() {
        if (repository != null) {
            repository.clearLocalOneLife();
        }
    }

    public void createPurchase2(String productID, PayInfo payInfo, BaseGetObjectCallback<String> callback) {
        if (Thread.currentThread() != this) {

            logger.debug("createPurchase({}) - worker thread asynchronously", callback);

            Message message = new Message();
            // The array order productID, payInfo, callback must match the casts in StoreHandler
            // case 4.
            message.what = 4;
            message.obj = new Object[]{
                    productID,
                    payInfo,
                    callback,
            };
            handler.sendMessage(message);
            // Returning here means the repository is only reached on the second pass, made by the
            // handler on the worker.
            return;
        }

        // currentUser is read when the message is handled, not when the caller asked, so a user
        // change in between is what the repository sees.
        repository.createPurchase(currentUser, productID, payInfo, new BaseDataSource.GetDataSourceCallback<String>() {
            @Override
            public void onLoaded(@NonNull String data) {
                // Both outcomes hop to the UI thread, so callback methods never run on the worker.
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
                        callback.onError("can not create purchase remote");
                    }
                });
            }
        });
    }

    /**
     * Order matters. stopThread ends ensureInitializeReadyLock, the looper stops dispatching, and
     * release() turns any message still handled into a logged no-op. Clearing instance makes the
     * next getInstance build and start a fresh helper.
     */
    public final synchronized void exit2() {
        logger.debug("exit() > start");
        stopThread();
        getLooper().quit();
        handler.release();
        currentUser = null;
        instance = null;
        logger.debug("exit() > end");
    }

    public void finishPurchaseTransaction2(String productId, String purchaseToken, String orderId, String payload, BaseSetObjectCallback<PurchaseResult> callback) {
        if (Thread.currentThread() != this) {

            logger.debug("finishPurchaseTransaction({}) - worker thread asynchronously", callback);

            Message message = new Message();
            // Five entries, in the order the casts in case 5 read them back.
            message.what = 5;
            message.obj = new Object[]{
                    productId,
                    purchaseToken,
                    orderId,
                    payload,
                    callback,
            };
            handler.sendMessage(message);
            return;
        }

        // Success maps to onFinished with the repository's PurchaseResult; failure maps to onError
        // with a fixed message, through runOnUiThread.
        repository.finishPurchaseTransaction(currentUser, productId, purchaseToken, orderId, payload, new BaseDataSource.SetDataSourceCallback<PurchaseResult>() {
            @Override
            public void onUpdated(@NonNull PurchaseResult data) {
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
                        callback.onError("can not update purchase remote");
                    }
                });
            }
        });
    }

    public void getStoreList2(BaseGetObjectCallback<List<ProductInfo>> callback) {
        if (Thread.currentThread() != this) {

            logger.debug("getStoreList({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = 1;
            // The callback itself is the payload, not an array, matching the single cast in case
            // 1.
            message.obj = callback;
            handler.sendMessage(message);
            return;
        }

        repository.getStoreList(currentUser, new BaseDataSource.GetDataSourceCallback<List<ProductInfo>>() {
            @Override
            public void onLoaded(@NonNull List<ProductInfo> data) {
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
                        callback.onError("can not get store product");
                    }
                });
            }
        });
    }

    /**
     * Shares the object lock with exit2, so setting a user cannot interleave with the teardown
     * that clears it. Returns this so calls can be chained.
     */
    public synchronized StoreHelper setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    public void refresh2() {
        if (Thread.currentThread() != this) {

            logger.debug("refresh() - worker thread asynchronously");

            // An empty message with code 2 carries no payload; refresh reports no result to
            // anyone.
            handler.sendEmptyMessage(2);
            return;
        }
        repository.refresh();
    }

    public void updateRemoteServer2(String purchaseToken, String orderId, BaseSetObjectCallback<PurchaseResult> callback) {
        if (Thread.currentThread() != this) {

            logger.debug("updateRemoteServer({}) - worker thread asynchronously", callback);

            Message message = new Message();
            // Three entries, purchaseToken, orderId, callback, read back by index in case 3.
            message.what = 3;
            message.obj = new Object[]{
                    purchaseToken,
                    orderId,
                    callback
            };
            handler.sendMessage(message);
            return;
        }

        repository.updateRemoteServer(currentUser, purchaseToken, orderId, new BaseDataSource.SetDataSourceCallback<PurchaseResult>() {
            @Override
            public void onUpdated(@NonNull PurchaseResult data) {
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
                        callback.onError("can not update purchase remote");
                    }
                });
            }
        });
    }

    // Re-dispatches calls made off the worker thread onto it
    private static class StoreHandler extends Handler {

        /**
         * Held as a plain field because the class is static; release() nulls it so queued messages
         * stop reaching a helper that has exited.
         */
        private StoreHelper helper;

        public StoreHandler(Looper looper, StoreHelper helper) {
            super(looper);
            this.helper = helper;
        }

        public void release() {
            this.helper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Copied to a local so that a concurrent release() between the null check and the
            // dispatch cannot cause a NullPointerException.
            StoreHelper helper = this.helper;
            if (null == helper) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // Codes 1 to 5 mirror the senders above. Each case casts obj back in its sender's
            // order, and any other code is ignored. The re-entered method now passes its thread
            // check and goes to the repository.
            switch (msg.what) {
                case 1:
                    helper.getStoreList2((BaseGetObjectCallback<List<ProductInfo>>) msg.obj);
                    break;
                case 2:
                    helper.refresh2();
                    break;
                case 3:
                    Object[] para3 = (Object[]) msg.obj;
                    helper.updateRemoteServer2((String) para3[0], (String) para3[1], (BaseSetObjectCallback<PurchaseResult>) para3[2]);
                    break;
                case 4:
                    Object[] para4 = (Object[]) msg.obj;
                    helper.createPurchase2((String) para4[0]
                                          , (PayInfo) para4[1]
                                          , (BaseGetObjectCallback<String>) para4[2]);
                    break;
                case 5:
                    Object[] para5 = (Object[]) msg.obj;
                    helper.finishPurchaseTransaction2((String) para5[0]
                                                     , (String) para5[1]
                                                     , (String) para5[2]
                                                     , (String) para5[3]
                                                     , (BaseSetObjectCallback<PurchaseResult>) para5[4]);
                    break;
            }
        }
    }
}
