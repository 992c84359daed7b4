/*
 * Runs one worker thread that loads subscription status, subscription info and store configs
 * through one repository and hands results to callbacks on the UI thread. getInstance starts the
 * thread and binds a handler to its looper. A getter or setter called from another thread reposts
 * itself to that handler, so every repository call runs on the worker between safePrepare and
 * safeWait. initialize gives the repository the current user and exit clears it. A status
 * delivered to a caller reschedules a refresh just after the earliest active subscription ends;
 * that refresh reloads all three and broadcasts a subscription-changed event.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.ReclaimRebateFeeResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.repo.VCPRepository;
import com.quasaza.chacha.app.event.ReclaimVcpRebateSuccessEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.helper.AbstractThreadHelper;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPFreeTrial;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VCPHelper extends AbstractThreadHelper {

    private static final Logger logger = LoggerFactory.getLogger(VCPHelper.class);

    /**
     * volatile so that the unlocked read in getInstance sees a fully built helper.
     */
    private static volatile VCPHelper INSTANCE;
    private static final Object lock = new Object();

    /**
     * Assigned once in getInstance and bound to the worker's looper; messages sent to it rerun the
     * public methods on the worker thread.
     */
    private VCPHandler mHandler;
    private final int REFRESH_INTENAL;
    private final VCPRepository mVIPRepository;

    /**
     * Message codes for VCPHandler; each one maps back to the public method that posted it.
     */
    private static final int ACTION_GET_VIP_SUBS_INFO = 1;

    private static final int ACTION_GET_VIP_STATUS_INFO = 2;

    private static final int ACTION_GET_VCP_CONFIGS = 3;
    private static final int ACTION_SET_VCP_CONFIGS = 4;

    private VCPHelper() {
        REFRESH_INTENAL = 60;
        mVIPRepository = new VCPRepository();
    }

    /**
     * The thread is started and its handler created before INSTANCE is published, so no caller can
     * reach a helper whose mHandler is still null.
     */
    public static VCPHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    VCPHelper vcpHelper = new VCPHelper();
                    vcpHelper.start();
                    vcpHelper.mHandler = new VCPHandler(vcpHelper.getLooper(), vcpHelper);
                    INSTANCE = vcpHelper;
                }
            }
        }
        return INSTANCE;
    }


    /**
     * The refresh currently scheduled, if any, kept so that a newer status can cancel it before
     * scheduling another.
     */
    private Runnable pendingRefresh;
    /**
     * Runs on the UI thread with a status fetched by getVCPStatusInfo. The earlier refresh is
     * cancelled before any check, so a status with neither subscription active simply drops the
     * pending refresh.
     */
    private void onVIPStatusInfoUpdate(VCPStatusInfo vipStatusInfo) {
        if (vipStatusInfo == null) {
            return;
        }

        logger.debug("getVIPStatus :{}", vipStatusInfo.isVcpEnabled());

        if (pendingRefresh != null) {
            ThreadExecutor.cancel(pendingRefresh);
        }

        // schedule a refresh shortly after the earliest subscription end, at least 60s from now
        if (vipStatusInfo.isVcpEnabled() || vipStatusInfo.isSvip()) {
            long endAt = vipStatusInfo.getEndAt();
            // When both are active the smaller end time is used; when only one is active, exactly
            // one of the two branches below applies.
            if (vipStatusInfo.isVcpEnabled() && vipStatusInfo.isSvip()){
                endAt = vipStatusInfo.getEndAt() < vipStatusInfo.getSvipEndAt() ? vipStatusInfo.getEndAt() : vipStatusInfo.getSvipEndAt();
            }else {
                if (vipStatusInfo.isSvip()){
                    endAt = vipStatusInfo.getSvipEndAt();
                }
                if (vipStatusInfo.isVcpEnabled()){
                    endAt = vipStatusInfo.getEndAt();
                }
            }
            // End times are in seconds. If endAt is 10s ahead, delay is 10 + 10 = 20, raised to
            // 60. If endAt is an hour ahead, delay is 3610. If endAt has already passed, delay is
            // raised to 60.
            long delay = endAt - System.currentTimeMillis() / 1000 + 10;
            delay = Math.max(60, delay);

            // refresh(true) also reloads the ad config and posts the subscription-changed event.
            // Its status fetch has a null callback, which skips this method, so the next refresh
            // is scheduled only when a caller fetches status again.
            pendingRefresh = () -> {
                refresh(true);
            };

            ThreadExecutor.runDelayed(pendingRefresh, 1000L * delay);

            logger.debug("pennding refresh :delay = {}s", delay);
        }
    }

    /**
     * Asks the server to reclaim the rebate fee, asynchronously. If the response succeeds and
     * reports reclaimed, the cached configs get a zero rebate fee and the coins saved for
     * matching, the current user gets the new balance and is saved, and only then is
     * ReclaimVcpRebateSuccessEvent posted with both objects. A not-reclaimed answer shows a toast.
     * An unsuccessful response, a transport failure or an error in the nested fetches ends
     * silently.
     */
    public void claimVcpRebate(){
        StatisticUtils.create("VCP_SAVE_BTN_CLICK").track();
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().reclaimRebateFee(request).enqueue(new Callback<HttpResponse<ReclaimRebateFeeResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ReclaimRebateFeeResponse>> call, Response<HttpResponse<ReclaimRebateFeeResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)){
                    ReclaimRebateFeeResponse rebateFeeResponse = response.body().getData();
                    if (rebateFeeResponse.isReclaimed()){
                        getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
                            @Override
                            public void onFetched(VCPConfigs vcpConfigs) {
                                // The configs object from getVCPConfigs is edited in place and
                                // then carried into the event.
                                vcpConfigs.setVcpRebateFee(0);
                                vcpConfigs.setVipSavedForMatch(rebateFeeResponse.getVcpSaveCoinsForMatch());
                                CurrentUserHelper.getInstance().get(new GetCurrentUser() {
                                    @Override
                                    public void onFetched(OldUser user) {
                                        user.setMoney(rebateFeeResponse.getMoney());
                                        CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback<OldUser>() {
                                            @Override
                                            public void onFinished(OldUser data) {
                                                // Posted only after the user is saved, so
                                                // subscribers receive the updated balance.
                                                EventBus.getDefault().post(new ReclaimVcpRebateSuccessEvent(vcpConfigs, data));
                                            }

                                            @Override
                                            public void onError(String msg) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError() {

                                    }

                                    @Override
                                    public void onNeedLogin() {

                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                    }else{
                        ToastUtils.showShort(R.string.obtains_failed);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ReclaimRebateFeeResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Only logs; no preparation work is done here.
     */
    @Override
    protected void ensureInitializeReadyLock() {
        logger.debug("ensureInitializeReadyLock");
    }

    /**
     * Clears the repository's user, refreshes the repository, then resets the stored time of the
     * last free-trial dialog to 0.
     */
    public void exit() {
        mVIPRepository.setCurrentUser(null);
        mVIPRepository.refresh();
        SharedPrefUtils.getInstance().putLong("LAST_SHOW_FREE_TRAIL_DIALOG", 0L);
    }

    public void getVCPConfigs(final BaseGetObjectCallback<VCPConfigs> callback) {
        // Off the worker thread, this posts the call to mHandler and returns, and the callback
        // fires later on the UI thread. The handler calls back into this method on the worker
        // thread, where this check passes.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_VCP_CONFIGS;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }
        // Every repository call in this class is wrapped the same way: safePrepare before the
        // request, safeWait after it, and safeNotify first in each repository callback.
        safePrepare();
        mVIPRepository.getVCPConfigs(new BaseDataSource.GetDataSourceCallback<VCPConfigs>() {
            @Override
            public void onLoaded(@NonNull VCPConfigs data) {
                VCPHelper.this.safeNotify();
                // A null callback, as passed by refresh, still loads the configs but delivers
                // nothing.
                if (callback == null) return;

                // Results are moved to the UI thread before the callback runs.
                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(data);
                        logger.debug("getVCPConfigs :{}", data.hashCode());
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // A failure reaches the callback as an error message, also on the UI thread.
                VCPHelper.this.safeNotify();
                if (callback == null) {
                    return;
                }
                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("can not get vcp configs");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
        safeWait();
    }

    /**
     * Uses the same dispatch-and-wait pattern as getVCPConfigs, but for the subscription status.
     */
    public void getVCPStatusInfo(final BaseGetObjectCallback<VCPStatusInfo> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_VIP_STATUS_INFO;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }
        safePrepare();
        mVIPRepository.getVCPStatus(new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
            @Override
            public void onLoaded(@NonNull VCPStatusInfo data) {
                VCPHelper.this.safeNotify();
                if (callback == null) return;

                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // The refresh is rescheduled before the caller sees the status. This step
                        // is skipped when callback is null, because of the early return above.
                        onVIPStatusInfoUpdate(data);
                        callback.onFetched(data);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                VCPHelper.this.safeNotify();
                if (callback == null) {
                    return;
                }
                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("can not get vip status");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
        safeWait();
    }

    /**
     * Uses the same dispatch-and-wait pattern as getVCPConfigs, but for subscription info.
     */
    public void getVCPSubsInfo(final BaseGetObjectCallback<VCPSubsInfo> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_VIP_SUBS_INFO;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }
        safePrepare();
        mVIPRepository.getVCPSubsInfo(new BaseDataSource.GetDataSourceCallback<VCPSubsInfo>() {
            @Override
            public void onLoaded(@NonNull VCPSubsInfo data) {
                VCPHelper.this.safeNotify();
                if (callback == null) return;

                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(data);
                        logger.debug("getVIPSubsInfo :{}", data.hashCode());
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                VCPHelper.this.safeNotify();
                if (callback == null) {
                    return;
                }
                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("can not get vip info");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
        safeWait();
    }

    /**
     * Hands the user to the repository and returns this, so calls can be chained, for example
     * getInstance().initialize(user).refresh(false).
     */
    public VCPHelper initialize(OldUser user) {
        mVIPRepository.setCurrentUser(user);
        return this;
    }

    public boolean isRefreshed() {
        return mVIPRepository.isRefreshed();
    }

    private void needSendSubChangeMessage(){
        EventBus.getDefault().post(new SubscriptionChangedMessageEvent());
    }
    /**
     * Resets the repository, then requests status, subscription info and configs with no
     * callbacks; off the worker thread these are queued on the handler in that order and this
     * method continues at once. With sync true it also reloads the ad config and posts
     * SubscriptionChangedMessageEvent without waiting for those loads.
     */
    public void refresh(boolean sync) {
        mVIPRepository.refresh();
        getVCPStatusInfo(null);
        getVCPSubsInfo(null);
        getVCPConfigs(null);
        if (sync){
            AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback.SimpleCallback<>());
            needSendSubChangeMessage();
        }
    }

    /**
     * Off the worker thread, both arguments travel in one Object[] message that VCPHandler unpacks
     * as index 0 and 1. On success the callback receives the vcpConfigs that was passed in, not
     * the repository's data argument.
     */
    public void setVCPConfigs(VCPConfigs vcpConfigs, BaseGetObjectCallback<VCPConfigs> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_SET_VCP_CONFIGS;
            message.obj = new Object[]{vcpConfigs, callback};
            mHandler.sendMessage(message);
            return;
        }
        safePrepare();
        mVIPRepository.setVCPConfigs(vcpConfigs, new BaseDataSource.GetDataSourceCallback<VCPConfigs>() {
            @Override
            public void onLoaded(@NonNull VCPConfigs data) {
                VCPHelper.this.safeNotify();
                if (callback == null) return;

                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(vcpConfigs);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                VCPHelper.this.safeNotify();
                if (callback == null) {
                    return;
                }
                VCPHelper.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("can not get vcp configs");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
        safeWait();
    }

    /**
     * Fetches the configs and sets the free-trial popup's user times on that object in place;
     * nothing is written back through setVCPConfigs.
     */
    public void updateShowedTimes(int showedTimes) {
        getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs vcpConfigs) {
                VCPFreeTrial freeTrial = vcpConfigs.getFreeTrialPopup();
                freeTrial.setUserTimes(showedTimes);
                vcpConfigs.setFreeTrialPopup(freeTrial);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Static nested handler that reaches the helper through a field which release can set to null;
     * after release, incoming messages are logged and dropped.
     */
    @NBSInstrumented
    private static class VCPHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private VCPHelper mHelper;

        public VCPHandler(Looper looper, VCPHelper vipHelper) {
            super(looper);
            this.mHelper = vipHelper;
        }

        public void release() {
            this.mHelper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // Each cast assumes the code was posted by the matching method with the matching obj
            // type; unknown codes match no case and do nothing.
            switch (msg.what) {
                case ACTION_GET_VIP_SUBS_INFO:
                    mHelper.getVCPSubsInfo((BaseGetObjectCallback<VCPSubsInfo>) msg.obj);
                    break;
                case ACTION_GET_VIP_STATUS_INFO:
                    mHelper.getVCPStatusInfo((BaseGetObjectCallback<VCPStatusInfo>) msg.obj);
                    break;
                case ACTION_GET_VCP_CONFIGS:
                    mHelper.getVCPConfigs((BaseGetObjectCallback<VCPConfigs>) msg.obj);
                    break;
                case ACTION_SET_VCP_CONFIGS:
                    Object[] params = (Object[]) msg.obj;
                    mHelper.setVCPConfigs((VCPConfigs) params[0], (BaseGetObjectCallback<VCPConfigs>) params[1]);
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
