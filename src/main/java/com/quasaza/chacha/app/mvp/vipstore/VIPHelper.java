/*
 * Runs VIP requests on its own worker thread and returns their results on the UI thread. It is a
 * lazily created singleton that starts itself as a looper thread and attaches a VIPHandler to that
 * looper. When a fetch method is called from another thread, it posts a message that calls the
 * same method again on the worker. There, safePrepare, the repository call and safeWait surround
 * each request, with safeNotify called in both repository callbacks. Successful status fetches
 * that carry a callback also schedule the next refresh for just after the VIP period ends.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.repo.VIPRepository;
import com.quasaza.chacha.app.helper.AbstractThreadHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VIPHelper extends AbstractThreadHelper {

    private static final Logger logger = LoggerFactory.getLogger(VIPHelper.class);

    /**
     * Message codes that tell the handler which method a posted call should reach.
     */
    private static final int ACTION_GET_VIP_SUBS_INFO = 1;
    private static final int ACTION_GET_VIP_STATUS_INFO = 2;
    private static final int ACTION_CONFIRM_SUBSCRIBE = 3;
    private static final int ACTION_CLAIM_GEMS = 4;

    private VIPHandler mHandler;

    private static volatile VIPHelper INSTANCE;
    private static final Object lock = new Object();

    private final VIPRepository mVIPRepository;

    /**
     * Minimum wait in seconds before a scheduled refresh.
     */
    private final int REFRESH_INTENAL = 60;
    /**
     * Holds the scheduled refresh, so a newer status can cancel it before scheduling another.
     */
    private Runnable pendingRefresh;

    private VIPHelper() {
        mVIPRepository = new VIPRepository();
    }

    /**
     * Double-checked locking on the volatile field. The thread is started and its handler assigned
     * before INSTANCE is published, so no caller receives an instance without mHandler.
     */
    public static VIPHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    VIPHelper helper = new VIPHelper();
                    helper.start();
                    helper.mHandler = new VIPHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
                return INSTANCE;
            }
        } else {
            return INSTANCE;
        }
    }

    /**
     * Runs on the UI thread and only for fetches that were given a callback, so the callback-less
     * fetches in refresh never reschedule. With endAt 1000 s ahead, delay = max(60, 1000 + 10) =
     * 1010 s. With endAt already 100 s past, delay = max(60, -90) = 60 s. The delay is converted
     * to milliseconds for ThreadExecutor.
     */
    private void onVIPStatusInfoUpdate(VIPStatusInfo vipUser) {
        logger.debug("getVIPStatus :{}", vipUser.isVipUser());
        if (pendingRefresh != null) {
            ThreadExecutor.cancel(pendingRefresh);
        }
        if (vipUser.isVipUser()) {
            long delay = Math.max(REFRESH_INTENAL, vipUser.getEndAt() - System.currentTimeMillis() / 1000 + 10);
            pendingRefresh = this::refresh;
            ThreadExecutor.executeDelayed(pendingRefresh,  delay * 1000);
            logger.debug("pennding refresh :delay = {}s", delay);
        }
    }

    @Override
    protected void ensureInitializeReadyLock() {
        logger.debug("ensureInitializeReadyLock");
    }

    public void claimGems(BaseGetObjectCallback<VIPStatusInfo> callback) {
        // A call from another thread becomes a message and returns at once; the handler then calls
        // this method again on the worker, where this check passes.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_CLAIM_GEMS;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        mVIPRepository.claimGems(new BaseDataSource.GetDataSourceCallback<Integer>() {
            @Override
            public void onLoaded(@NonNull Integer data) {
                // The returned integer is written as the current user's money balance.
                if (data != null) {
                    mVIPRepository.refresh();
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser user) {
                            user.setMoney(data);
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                        }
                    });
                }
                // The status is fetched again after every load, so the caller receives a
                // VIPStatusInfo rather than the integer; getVIPStatusInfo routes itself to the
                // worker thread if needed.
                getVIPStatusInfo(callback);
            }

            @Override
            public void onDataNotAvailable() {
                // Errors are delivered on the UI thread, like successful results.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip status");
                    }
                });
            }
        });
    }

    public void exit() {
        mVIPRepository.setCurrentUser(null);
        mVIPRepository.refresh();
    }

    public void getVIPStatusInfo(BaseGetObjectCallback<VIPStatusInfo> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_VIP_STATUS_INFO;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        // Pairs with the safeNotify in each callback and the safeWait at the end, which ties this
        // worker-thread call to the repository's answer.
        safePrepare();

        mVIPRepository.getVIPStatus(new BaseDataSource.GetDataSourceCallback<VIPStatusInfo>() {
            @Override
            public void onLoaded(@NonNull VIPStatusInfo data) {
                // safeNotify comes before the null check, so it runs even for callback-less calls.
                safeNotify();
                if (callback == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The next refresh is scheduled before the caller sees the status.
                        onVIPStatusInfoUpdate(data);
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
                if (callback == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip status");
                    }
                });
            }
        });

        // 要么 onLoaded 要么 onDataNotAvailable
        safeWait();
    }

    public void getVIPSubsInfo(BaseGetObjectCallback<VIPSubsInfo> callback) {

        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_VIP_SUBS_INFO;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        // Follows the same thread-routing and prepare, notify and wait pattern as
        // getVIPStatusInfo.
        safePrepare();
        mVIPRepository.getVIPSubsInfo(new BaseDataSource.GetDataSourceCallback<VIPSubsInfo>() {
            @Override
            public void onLoaded(@NonNull VIPSubsInfo data) {
                safeNotify();
                if (callback == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                        logger.debug("getVIPSubsInfo :{}", data.hashCode());
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
                if (callback == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip info");
                    }
                });
            }
        });
        safeWait();
    }

    /**
     * Returns this, so getInstance().initialize(user) can be chained.
     */
    public VIPHelper initialize(OldUser currentUser) {
        mVIPRepository.setCurrentUser(currentUser);
        return this;
    }

    public boolean isRefreshed() {
        return mVIPRepository.isRefreshed();
    }

    /**
     * Passes null callbacks, so results only update the repository side and no UI callback or
     * rescheduling follows. When this runs from the delayed ThreadExecutor task, both fetches are
     * posted to the worker thread.
     */
    public void refresh() {
        mVIPRepository.refresh();
        getVIPStatusInfo(null);
        getVIPSubsInfo(null);
    }

    /**
     * Static nested class that holds an explicit helper reference; once release clears it, later
     * messages are dropped with a debug log.
     */
    private static class VIPHandler extends Handler {

        private VIPHelper mHelper;

        public VIPHandler(Looper looper, VIPHelper vipHelper) {
            super(looper);
            mHelper = vipHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // Codes without a case, including ACTION_CONFIRM_SUBSCRIBE, are ignored.
            switch (msg.what) {

                case ACTION_CLAIM_GEMS:
                    mHelper.claimGems((BaseGetObjectCallback<VIPStatusInfo>) msg.obj);
                    break;

                case ACTION_GET_VIP_SUBS_INFO:
                    mHelper.getVIPSubsInfo((BaseGetObjectCallback<VIPSubsInfo>) msg.obj);
                    break;
                case ACTION_GET_VIP_STATUS_INFO:
                    mHelper.getVIPStatusInfo((BaseGetObjectCallback<VIPStatusInfo>) msg.obj);
                    break;
            }
        }

        public void release() {
            mHelper = null;
        }
    }

}
