/*
 * Singleton worker thread that loads daily free-coin info and claims coins through a
 * DailyCoinsRepository and delivers results on the UI thread. A public request made from any other
 * thread is packed into a Message for DailyCoinsHandler, which replays the call on the helper's
 * own looper, so repository calls start on that thread. Each successful info load passes through
 * onDailyCoinsStatusInfoUpdate, which schedules one delayed refresh timed to the earliest end time
 * among bought products. initialize should supply the user before requests are made; exit clears
 * it.
 */
package com.quasaza.chacha.app.mvp.dailycoins;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.repo.DailyCoinsRepository;
import com.quasaza.chacha.app.event.DailyCoinsCountChangeEvent;
import com.quasaza.chacha.app.helper.AbstractThreadHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 每日免费金币帮助类
 */
public class DailyCoinsHelper extends AbstractThreadHelper {

    private static final int ACTION_GET_DAILY_COINS_INFO = 1;
    private static final int ACTION_CLAIM_COINS = 2;
    private static final Logger logger = LoggerFactory.getLogger(DailyCoinsHelper.class);

    private static volatile DailyCoinsHelper INSTANCE;
    private static final Object lock = new Object();

    private DailyCoinsHandler mHandler;
    private final DailyCoinsRepository mDailyCoinsRepository;

    /**
     * Minimum refresh delay in seconds; a refresh is never scheduled sooner than this.
     */
    private final int REFRESH_INTENAL = 60;
    /**
     * Last scheduled refresh, kept so that a later status update can cancel it before posting a
     * new one.
     */
    private Runnable pendingRefresh;

    private DailyCoinsHelper() {
        mDailyCoinsRepository = new DailyCoinsRepository();
    }

    /**
     * Double-checked locking on lock. The thread is started before the handler is built because
     * the handler needs its looper, and INSTANCE is assigned only after mHandler is set.
     */
    public static DailyCoinsHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    DailyCoinsHelper instance = new DailyCoinsHelper();
                    instance.start();
                    instance.mHandler = new DailyCoinsHandler(instance.getLooper(), instance);
                    INSTANCE = instance;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        logger.debug("ensureInitializeReadyLock");
    }

    /**
     * Sets the user the repository works for; returns this so calls can be chained.
     */
    public DailyCoinsHelper initialize(OldUser currentUser) {
        mDailyCoinsRepository.setCurrentUser(currentUser);
        return this;
    }

    public void exit() {
        mDailyCoinsRepository.setCurrentUser(null);
        mDailyCoinsRepository.refresh();
    }

    public void getDailyCoinsInfo(BaseGetObjectCallback<DailyCoinsInfo> callback) {
        // Requests from other threads become an ACTION_GET_DAILY_COINS_INFO message whose handler
        // calls this method again on the helper thread.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_DAILY_COINS_INFO;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }
        // safePrepare and safeWait bracket the asynchronous repository call, and each repository
        // callback calls safeNotify.
        safePrepare();
        mDailyCoinsRepository.getDailyCoinsInfo(new BaseDataSource.GetDataSourceCallback<DailyCoinsInfo>() {
            @Override
            public void onLoaded(@NonNull DailyCoinsInfo data) {
                safeNotify();
                // With a null callback, as from refresh, only onDailyCoinsStatusInfoUpdate is
                // posted to the UI thread.
                runOnUiThread(() -> {
                    onDailyCoinsStatusInfoUpdate(data);
                    if (callback != null) callback.onFetched(data);
                });
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
                if (callback == null) return;
                runOnUiThread(() -> {
                    callback.onError("can not get vip info");
                });
            }
        });
        safeWait();
    }

    public void claimCoins(String productId, BaseGetObjectCallback<Integer> callback) {
        // productId and callback travel as a two-element array that handleMessage unpacks in this
        // order.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_CLAIM_COINS;
            message.obj = new Object[]{productId, callback};
            mHandler.sendMessage(message);
            return;
        }
        mDailyCoinsRepository.claimCoins(productId, new BaseDataSource.GetDataSourceCallback<Integer>() {
            @Override
            public void onLoaded(@NonNull Integer coins) {
                // The returned count is written as the user's money. Once the user is saved, a
                // DailyCoinsCountChangeEvent is posted.
                if (coins != null) {
                    mDailyCoinsRepository.refresh();
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser currentUser) {
                            currentUser.setMoney(coins);
                            CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser data) {
                                    EventBus.getDefault().post(new DailyCoinsCountChangeEvent());
                                }
                            });
                        }
                    });
                }
                // Info is reloaded with a null callback, which reschedules the refresh timer. The
                // caller receives the count on the UI thread.
                getDailyCoinsInfo(null);
                runOnUiThread(() -> {
                    callback.onFetched(coins);
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(() -> {
                    callback.onError("can not get vip status");
                });
            }
        });
    }

    private void onDailyCoinsStatusInfoUpdate(DailyCoinsInfo coinsInfo) {
        // A null info or one with no products leaves any earlier pending refresh in place.
        if (coinsInfo == null || coinsInfo.isEmptyProducts()) return;
        if (this.pendingRefresh != null) {
            ThreadExecutor.removeCallbacks(this.pendingRefresh);
        }
        // Finds the smallest positive end time, in seconds, among bought products; 0 means none
        // was found and nothing is scheduled.
        long endAt = 0;
        for (DailyCoinsProduct product : coinsInfo.getProductList()) {
            long curEndAt = product.getDailyCoinsEndAt();
            if (curEndAt > 0 && product.isBuyed() && (endAt == 0 || curEndAt < endAt)) {
                endAt = curEndAt;
            }
        }
        if (endAt > 0) {
            long interval = REFRESH_INTENAL;
            // Delay is the seconds until that end time plus 10, floored at REFRESH_INTENAL. If the
            // end is 300 s ahead, delay is 310 and the refresh runs in 310 s. If the end is
            // already past, delay is below 60, so 60 s is used.
            long delay = endAt - System.currentTimeMillis() / 1000 + 10;
            if (delay > interval) {
                interval = delay;
            }
            this.pendingRefresh = this::refresh;
            // interval is in seconds, so it is multiplied by 1000 for the millisecond delay.
            ThreadExecutor.postDelayed(this.pendingRefresh, 1000 * interval);
            logger.debug("pennding refresh :delay = {}s", interval);
        }
    }

    /**
     * Resets the repository, then reloads info without a callback; the reload schedules the next
     * refresh.
     */
    public void refresh() {
        mDailyCoinsRepository.refresh();
        getDailyCoinsInfo(null);
    }

    /**
     * Routes queued requests back into the helper on the helper's looper. Once release clears
     * mHelper, every message is logged and dropped.
     */
    @NBSInstrumented
    public static class DailyCoinsHandler extends Handler {
        private DailyCoinsHelper mHelper;

        public DailyCoinsHandler(Looper looper, DailyCoinsHelper vipHelper) {
            super(looper);
            mHelper = vipHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case ACTION_GET_DAILY_COINS_INFO:
                    mHelper.getDailyCoinsInfo((BaseGetObjectCallback<DailyCoinsInfo>) msg.obj);
                    break;
                case ACTION_CLAIM_COINS:
                    Object[] arrays = (Object[])msg.obj;
                    mHelper.claimCoins((String) arrays[0], (BaseGetObjectCallback<Integer>) arrays[1]);
                    break;
            }
        }

        public void release() {
            mHelper = null;
        }
    }
}
