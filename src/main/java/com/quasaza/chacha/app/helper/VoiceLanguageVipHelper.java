/*
 * Caches the voice-mode region VIP status and schedules a reset of the voice match languages for
 * when that status ends. fetchRegionVip fills the cache through AccountInfoHelper and arms a timer
 * on the shared Handler. joinRegionVip2 spends gems to buy or extend the VIP, updates the cache
 * and the current user, and re-arms the same timer. When the timer fires, resetLanguageTask saves
 * the voice option with "default" as its only language and posts RegionVipChangeEvent. release
 * clears the cache and drops the Handler, after which no timer is scheduled again.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.VoiceOption;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceLanguageVipHelper {
    private static final Logger logger = LoggerFactory.getLogger(VoiceLanguageVipHelper.class);
    /**
     * Created with the default constructor, so it posts to the looper of the thread that first
     * calls getInstance. release sets it to null, which is why each scheduling site checks it
     * first.
     */
    private Handler handler = new Handler();

    private static class LazyHolder {
        private static final VoiceLanguageVipHelper instance = new VoiceLanguageVipHelper();
    }

    public static VoiceLanguageVipHelper getInstance() {
        return VoiceLanguageVipHelper.LazyHolder.instance;
    }

    private OldUser user;
    /**
     * Cached result of the last successful fetch. It is null before the first fetch and after
     * release, and joinRegionVip2 does nothing while it is null.
     */
    private RegionVip regionVip;

    /**
     * Returns the cached value synchronously when present. Otherwise it fetches, caches and
     * schedules the expiry task before passing the result on. Errors are forwarded without
     * touching the cache.
     */
    public void fetchRegionVip(BaseGetObjectCallback<RegionVip> callback) {
        if (regionVip != null) {
            callback.onFetched(regionVip);
        } else {
            AccountInfoHelper.getInstance().fetchRegionVip(new BaseGetObjectCallback<RegionVip>() {
                @Override
                public void onFetched(RegionVip result) {
                    regionVip = result;
                    // Only an active VIP arms the timer, and removeCallbacks first keeps a single
                    // reset pending. The delay converts seconds to milliseconds: an end of 1000
                    // with a current time of 940 gives 60 000 ms. An end already passed gives a
                    // non-positive delay, which Handler runs without waiting.
                    if (handler != null && regionVip.isRegionVip()) {
                        handler.removeCallbacks(resetLanguageTask);
                        handler.postDelayed(resetLanguageTask, (regionVip.getEnd() - TimeUtil.getCurrentTimeSeconds()) * 1000L);
                    }
                    callback.onFetched(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            });
        }
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    // Resets the voice match languages to default once the region VIP expires.
    private Runnable resetLanguageTask = new Runnable() {
        @Override
        public void run() {
            // Reads the stored voice option, replaces its whole language list and saves it. The
            // change event is posted only after the save finishes, and errors at either step are
            // dropped silently.
            NewMatchOptionHelper.getInstance().getVoiceOption(new BaseGetObjectCallback<VoiceOption>() {
                @Override
                public void onFetched(VoiceOption option) {
                    List<String> languages = new ArrayList<>();
                    languages.add("default");
                    option.setLanguages(languages);
                    NewMatchOptionHelper.getInstance().setVoiceOption(option, new BaseSetObjectCallback<VoiceOption>() {
                        @Override
                        public void onError(String error) {
                        }

                        @Override
                        public void onFinished(VoiceOption result) {
                            EventBus.getDefault().post(new RegionVipChangeEvent());
                        }
                    });
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    };

    /**
     * Cancels any pending reset before dropping the Handler, because once the field is null the
     * task can no longer be removed through it.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(resetLanguageTask);
        }
        regionVip = null;
        handler = null;
    }

    /**
     * Reads the current user, then either opens the store when the balance is below the VIP price
     * or sends a voice-mode join request. The destroyed-activity check stops both actions for a
     * finished screen.
     */
    public void joinRegionVip2(BaseActivity activity) {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser result) {
                if (regionVip == null || ActivityUtil.isActivityDestroyed(activity)) {
                    return;
                }
                // Compares the user's money with the cached price in gems. For example, 30 against
                // a price of 50 opens the store with the language enter source.
                if (result.getMoney() < regionVip.getGems()) {
                    ActivityUtil.startStoreActivity(activity, AppConstant.EnterSource.language.name(), StoreTip.common, true);
                } else {
                    JoinRegionVipRequest request = new JoinRegionVipRequest();
                    request.setToken(CurrentUserHelper.getInstance().getToken());
                    request.setMatchMode("voice");
                    ApiEndpointClient.getService().joinRegionVip(request).enqueue(new Callback<HttpResponse<JoinRegionVipResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<JoinRegionVipResponse>> call, Response<HttpResponse<JoinRegionVipResponse>> response) {
                            if (HttpRequestUtil.isResponseSuccess(response)) {
                                JoinRegionVipResponse data = response.body().getData();
                                // The response's end, price and new balance overwrite the cached
                                // VIP and the user object before the user is saved, so later
                                // fetchRegionVip calls return the extended end without a network
                                // call.
                                regionVip.setEnd(data.getEnd());
                                regionVip.setGems(data.getGems());
                                result.setMoney(data.getMoney());
                                // VideoRegionVipChangeEvent is posted whether saving the user
                                // succeeds or fails.
                                CurrentUserHelper.getInstance().setCurrentUser(result, new BaseSetObjectCallback<OldUser>() {
                                    @Override
                                    public void onError(String error) {
                                        EventBus.getDefault().post(new VideoRegionVipChangeEvent());
                                    }

                                    @Override
                                    public void onFinished(OldUser user) {
                                        logger.debug("region vip redeem:{}", regionVip);
                                        EventBus.getDefault().post(new VideoRegionVipChangeEvent());
                                    }
                                });
                                // Re-arms the language reset for the new end time and replaces any
                                // reset already pending.
                                if (handler != null) {
                                    handler.removeCallbacks(resetLanguageTask);
                                    handler.postDelayed(resetLanguageTask, (data.getEnd() - TimeUtil.getCurrentTimeSeconds()) * 1000L);
                                }
                                // The same SPEND_GEMS event, with the spent amount and gem type,
                                // goes to both analytics sinks, and a bare SPEND_GEMS event goes
                                // to AppsFlyer.
                                AnalyticsUtil.getInstance().logEventWithFourParams("SPEND_GEMS", "reason", "language", "reason_str", "language",
                                        "amount", String.valueOf(data.getGems()), "type", data.getGemsType());
                                DwhAnalyticUtil.getInstance().logEventWithFourParams("SPEND_GEMS", "reason", "language", "reason_str", "language",
                                        "amount", String.valueOf(data.getGems()), "type", data.getGemsType());
                                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<JoinRegionVipResponse>> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }
}
