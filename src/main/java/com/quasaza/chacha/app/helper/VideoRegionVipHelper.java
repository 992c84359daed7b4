/*
 * Keeps the region VIP state for video matching in a process-wide singleton and schedules a
 * Handler task at the VIP end time that empties the region list of the online match option.
 * getRegionVip returns the cached value or fetches it through AccountInfoHelper, arming that timer
 * when the user is a region VIP. redeemRegionVip compares the current user's gems with the cached
 * price and either opens the store or calls the join endpoint. On success it updates the cached
 * end and price and the user's money, re-arms the timer and records the spend in three analytics
 * sinks. release cancels the timer and drops both the cache and the handler.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.request.JoinRegionVipRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.JoinRegionVipResponse;
import com.quasaza.chacha.app.event.RegionVipChangeEvent;
import com.quasaza.chacha.app.event.VideoRegionVipChangeEvent;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoRegionVipHelper {
    private static final Logger logger = LoggerFactory.getLogger(VideoRegionVipHelper.class);
    private RegionVip regionVip;
    private OldUser currentUser;
    // Runs when the region VIP period ends and clears the selected regions
    private Runnable clearRegionListRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Reads the current option and writes it back with an empty region list; a failure in
            // either step is dropped, so RegionVipChangeEvent is posted only after a successful
            // save.
            NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
                @Override
                public void onFetched(OnlineOption option) {
                    option.setRegionList(new ArrayList<>());
                    NewMatchOptionHelper.getInstance().setOnlineOption(option, new BaseSetObjectCallback<OnlineOption>() {
                        @Override
                        public void onFinished(OnlineOption option) {
                            EventBus.getDefault().post(new RegionVipChangeEvent());
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                }

                @Override
                public void onError(String message) {

                }
            });
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * the clear task runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Holder idiom: the JVM initializes LazyHolder once, on the first getInstance call, so exactly
     * one instance exists without explicit locking.
     */
    private static class LazyHolder {
        private static final VideoRegionVipHelper instance = new VideoRegionVipHelper();
    }

    public static VideoRegionVipHelper getInstance() {
        return LazyHolder.instance;
    }

    public void getRegionVip(BaseGetObjectCallback<RegionVip> callback) {
        // Once cached, the value is served synchronously and never refetched until release sets it
        // back to null.
        if (regionVip != null) {
            callback.onFetched(regionVip);
        } else {
            AccountInfoHelper.getInstance().fetchRegionVip(new BaseGetObjectCallback<RegionVip>() {
                @Override
                public void onFetched(RegionVip regionVip) {
                    VideoRegionVipHelper.this.regionVip = regionVip;
                    // The delay is the number of seconds left, times 1000: an end of 1000 with a
                    // current time of 940 gives 60000 ms. An end already in the past gives a
                    // negative delay, which Handler clamps to zero, so the clear runs right away.
                    if (handler != null && regionVip.isRegionVip()) {
                        // Removing first keeps at most one pending clear task, so a newer end time
                        // replaces the older one.
                        handler.removeCallbacks(clearRegionListRunnable);
                        handler.postDelayed(clearRegionListRunnable, (VideoRegionVipHelper.this.regionVip.getEnd() - TimeUtil.getCurrentSeconds()) * 1000L);
                    }
                    callback.onFetched(regionVip);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        }
    }

    public void setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacks(clearRegionListRunnable);
        }
        regionVip = null;
        handler = null;
    }

    public void redeemRegionVip(BaseActivity activity) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                // Redemption is skipped without feedback when no VIP info is cached yet
                // (getRegionVip not called, or release has run) or when the activity can no longer
                // be used.
                if (regionVip == null || ActivityUtil.isActivityUnavailable(activity)) {
                    return;
                }
                int money = currentUser.getMoney();
                // The price comes from the cached RegionVip: 40 gems against a price of 50 opens
                // the store and sends no request.
                if (money < regionVip.getGems()) {
                    ActivityUtil.startStoreForPurchase(activity, AppConstant.EnterSource.regional, StoreTip.common, true);
                    return;
                }
                JoinRegionVipRequest request = new JoinRegionVipRequest();
                request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
                request.setMatchMode("video");
                ApiEndpointClient.getApiService().joinRegionVip(request).enqueue(new Callback<HttpResponse<JoinRegionVipResponse>>() {
                    // A network failure is dropped: no event is posted and the cached state is
                    // unchanged.
                    @Override
                    public void onFailure(Call<HttpResponse<JoinRegionVipResponse>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<JoinRegionVipResponse>> call, Response<HttpResponse<JoinRegionVipResponse>> response) {
                        if (HttpRequestUtil.isResponseSuccessful(response)) {
                            JoinRegionVipResponse joinRegionVipResponse = response.body().getData();
                            // The cached object is changed in place, so anyone holding the same
                            // RegionVip sees the new end time and price.
                            regionVip.setEnd(joinRegionVipResponse.getEnd());
                            regionVip.setGems(joinRegionVipResponse.getGems());
                            currentUser.setMoney(joinRegionVipResponse.getMoney());
                            // The change event is posted whether or not saving the user succeeds,
                            // so listeners refresh in both cases.
                            CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser user) {
                                    logger.debug("region vip redeem:{}", regionVip);
                                    EventBus.getDefault().post(new VideoRegionVipChangeEvent());
                                }

                                @Override
                                public void onError(String message) {
                                    EventBus.getDefault().post(new VideoRegionVipChangeEvent());
                                }
                            });
                            // After release the handler is null, and a successful redeem then
                            // schedules no clear task.
                            if (handler != null) {
                                handler.removeCallbacks(clearRegionListRunnable);
                                handler.postDelayed(clearRegionListRunnable, (joinRegionVipResponse.getEnd() - TimeUtil.getCurrentSeconds()) * 1000L);
                            }
                            // The same amount and gem type are sent to every analytics sink under
                            // the event name SPEND_GEMS.
                            AnalyticsUtil.getInstance().logEventWithFourParams("SPEND_GEMS",
                                    "reason", "regional",
                                    "reason_str", "regional",
                                    "amount", String.valueOf(joinRegionVipResponse.getGems()),
                                    "type", joinRegionVipResponse.getGemsType());
                            DwhAnalyticUtil.getInstance().logEventWith4Params("SPEND_GEMS",
                                    "reason", "regional",
                                    "reason_str", "regional",
                                    "amount", String.valueOf(joinRegionVipResponse.getGems()),
                                    "type", joinRegionVipResponse.getGemsType());
                            AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                        }
                    }
                });
            }
        });
    }
}
