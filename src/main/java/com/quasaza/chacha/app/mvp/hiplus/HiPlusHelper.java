/*
 * Process-wide singleton running its own thread that fetches VIP status and subscription data from
 * a HiPlusRepository. A fetch called from any other thread is turned into a Message (what 1 for
 * subscriptions, 2 for status) on the helper's handler, which runs the same method again on the
 * helper thread. There the request is wrapped in safePrepare and safeWait, and each repository
 * callback calls safeNotify; results reach the caller through runOnUiThread. A status fetch that
 * has a callback also schedules one delayed refreshVipData call, due ten seconds after the VIP end
 * time and at least ten minutes away.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.repo.HiPlusRepository;
import com.quasaza.chacha.app.helper.AbstractThreadHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiPlusHelper extends AbstractThreadHelper {

    private static final Logger logger = LoggerFactory.getLogger(HiPlusHelper.class);

    /**
     * 10 * 60 = 600 seconds, the shortest delay before an automatic refresh.
     */
    private final int minRefreshDelaySeconds = 10 * 60;

    /**
     * volatile so a thread passing the unlocked null check sees a fully built helper with its
     * handler set.
     */
    private static volatile HiPlusHelper instance;
    private static final Object instanceLock = new Object();

    /**
     * The single refresh queued on ThreadExecutor, or null; replaced each time a VIP status is
     * scheduled.
     */
    private Runnable pendingRefresh;

    private HiPlusHandler handler;

    private final HiPlusRepository repository;

    private HiPlusHelper() {
        repository = new HiPlusRepository();
    }


    /**
     * Double-checked locking: start() runs before getLooper() so the looper exists, and instance
     * is assigned last so no caller sees a null handler.
     */
    public static HiPlusHelper getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    HiPlusHelper helper = new HiPlusHelper();
                    helper.start();
                    helper.handler = new HiPlusHandler(helper.getLooper(), helper);
                    instance = helper;
                }
            }
        }
        return instance;
    }


    /**
     * Times are in seconds. With now = 1000 and vipEndTime = 5000, the delay is 5000 - 1000 + 10 =
     * 4010 s. With vipEndTime = 1200 it is 210 s, raised to 600. For a non-VIP status the old
     * refresh is cancelled and none is queued.
     */
    private void scheduleVipRefresh(HiPlusStatusInfo vipStatus) {
        logger.debug("getVIPStatus :{}", vipStatus.isVip());
        if (pendingRefresh != null) {
            // Cancelling first keeps at most one refresh pending.
            ThreadExecutor.cancel(pendingRefresh);
        }

        if (vipStatus.isVip()) {
            long delay = Math.max(minRefreshDelaySeconds, vipStatus.getVipEndTime() - (System.currentTimeMillis() / 1000) + 10);
            pendingRefresh = this::refreshVipData;
            ThreadExecutor.postDelayed(pendingRefresh, delay * 1000);
            logger.debug("pennding refresh :delay = {}s", delay);
        }
    }

    /**
     * Both fetches get null callbacks, so they update the repository's data but never call
     * scheduleVipRefresh; a later refresh is only queued by a status fetch that has a callback.
     */
    public void refreshVipData() {
        repository.refresh();
        fetchVipStatus(null);
        fetchVipSubsInfo(null);
    }

    @Override
    protected void ensureInitializeReadyLock() {
        logger.debug("ensureInitializeReadyLock");
    }

    public void clearCurrentUser(){
        repository.setCurrentUser(null);
        repository.refresh();
        // Resetting the stored timestamp to 0 along with the user.
        SharedPrefUtils.getInstance().putLong("LAST_SHOW_FREE_TRAIL_DIALOG", 0L);
    }

    /**
     * 获取vip 状态数据
     */
    public void fetchVipStatus(BaseGetObjectCallback<HiPlusStatusInfo> callback) {
        // Off the helper thread: message code 2 is routed by HiPlusHandler back into this method
        // on the helper thread.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = 2;
            message.obj = callback;
            handler.sendMessage(message);
            return;
        }
        // safeWait below follows the request, and both repository callbacks call safeNotify, so
        // the two always come in a pair.
        safePrepare();
        repository.getHiPlusStatus(new BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo>() {
            @Override
            public void onLoaded(@NonNull HiPlusStatusInfo vipStatus) {
                // safeNotify comes before the null-callback return, so it runs even for background
                // fetches such as refreshVipData.
                HiPlusHelper.this.safeNotify();
                if (callback == null) {
                    return;
                }
                HiPlusHelper.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, and only when the caller supplied a callback.
                        scheduleVipRefresh(vipStatus);
                        callback.onFetched(vipStatus);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                HiPlusHelper.this.safeNotify();
                if (callback == null) {
                    return;
                }
                HiPlusHelper.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip status");
                    }
                });
            }
        });
        safeWait();
    }

    /**
     * 获取vip订阅数据
     */
    public void fetchVipSubsInfo(BaseGetObjectCallback<HiPlusSubsInfo> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            // Code 1 routes to fetchVipSubsInfo in HiPlusHandler.
            message.what = 1;
            message.obj = callback;
            handler.sendMessage(message);
            return;
        }
        safePrepare();
        repository.getHiPlusSubsInfo(new BaseDataSource.GetDataSourceCallback<HiPlusSubsInfo>() {
            @Override
            public void onLoaded(@NonNull HiPlusSubsInfo vipSubsInfo) {
                // Notified before the null check, as in the status fetch, so this runs whether or
                // not a callback was given.
                HiPlusHelper.this.safeNotify();
                if (callback == null) return;
                HiPlusHelper.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(vipSubsInfo);
                        logger.debug("getVIPSubsInfo :{}", vipSubsInfo.hashCode());
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                HiPlusHelper.this.safeNotify();
                if (callback == null) return;
                HiPlusHelper.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip info");
                    }
                });
            }
        });
        safeWait();
    }

    public HiPlusHelper setCurrentUser(OldUser user) {
        this.repository.setCurrentUser(user);
        return this;
    }

    public boolean isRefreshed() {
        return repository.isRefreshed();
    }

    /**
     * Runs on the helper's looper, so every call it makes from handleMessage passes the
     * current-thread check and does the fetch directly.
     */
    private static class HiPlusHandler extends Handler {

        private HiPlusHelper helper;

        public HiPlusHandler(Looper looper, HiPlusHelper helper) {
            super(looper);
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            switch (msg.what) {
                case 1:
                    // msg.obj is the callback stored by the fetch method, possibly null; the cast
                    // matches the code it was sent with.
                    helper.fetchVipSubsInfo((BaseGetObjectCallback<HiPlusSubsInfo>) msg.obj);
                    break;
                case 2:
                    helper.fetchVipStatus((BaseGetObjectCallback<HiPlusStatusInfo>) msg.obj);
                    break;
            }
        }
    }
}
