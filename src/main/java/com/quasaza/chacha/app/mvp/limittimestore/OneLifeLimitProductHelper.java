/*
 * Singleton that decides which one-life store offer to show and runs the countdown for the
 * time-limited one. initialize fetches the store list, keeps the limited and the constant one-life
 * products, and stores the backend end time (sent in seconds) in shared preferences. It then calls
 * runPendingActions, which loads that end time into endAt and starts the countdown while it is in
 * the future. The limited offer shows while endAt is ahead; once it passes, the constant offer
 * shows instead. A Timer ticks every 10 ms, hands each tick to ThreadExecutor, pushes countdown
 * text to listeners, and at zero calls stopCount and posts OneLifeCountEndEvent.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import android.os.Looper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.request.ClientValueReq;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.OneLifeCountEndEvent;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneLifeLimitProductHelper implements IDiscoverLimitProduct {
    private static final Logger logger = LoggerFactory.getLogger("OneLifeLimitProductHelper");

    /**
     * Eagerly created, so every caller shares the products, endAt and listeners below.
     */
    private static final OneLifeLimitProductHelper instance = new OneLifeLimitProductHelper();

    /**
     * Set by initialize; cleared by a type 1 purchase, stopCount and reset, so a non-null value
     * means the limited offer can still run.
     */
    private StoreGemProduct limitProduct;

    private List<Listener> listeners;
    /**
     * End of the limited window in epoch milliseconds, mirrored under
     * ONE_LIFE_LIMIT_PRODUCT_END_AT; 0 after reset means not yet loaded.
     */
    private long endAt;
    private Timer timer;
    private TimerTask timerTask;

    private StoreGemProduct constantProduct;

    /**
     * Drained by runPendingActions; entries added while draining stay for the next drain because
     * the list is copied before it is cleared.
     */
    private final List<Runnable> pendingActions = new ArrayList<>();

    /**
     * Set once runPendingActions has run; refreshFromServer does nothing until then.
     */
    private boolean initialized;
    private OldUser user;

    private OneLifeLimitProductHelper() {

    }

    public static OneLifeLimitProductHelper getInstance() {
        return instance;
    }

    /**
     * Type 1 is the limited product and stops its countdown; type 2 is the constant product. Both
     * then rerun runPendingActions so the wrapper reselects which helper is current.
     */
    public void onProductPurchased(int productType) {
        AllProductsHelper.getInstance().removeOneLifeProducts(productType);
        if (productType == 1) {
            limitProduct = null;
            stopCount();
        } else if (productType == 2) {
            constantProduct = null;
        }
        runPendingActions();
    }

    /**
     * Clears the stored end time too, so the next initialize depends only on the backend value.
     */
    public void reset() {
        user = null;
        limitProduct = null;
        constantProduct = null;
        stopCount();
        endAt = 0;
        SharedPrefUtils.getInstance().remove("ONE_LIFE_LIMIT_PRODUCT_END_AT");
        SharedPrefUtils.getInstance().remove("SHOWN_ONELIFE_LIMIT_ATUO");
        initialized = false;
    }

    public void notifyListenersShow(boolean show){
        // Off the main thread the call is reposted through notifyShowOnMain, which re-enters this
        // method on the main thread and takes the else branch.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            MainHandlerUtil.post(() -> notifyShowOnMain(show));
        } else {
            logger.debug("setListenerShow(): show = {}", show);
            if (listeners != null && !listeners.isEmpty()) {
                for (Listener listener : listeners) {
                    listener.onEnabledChanged(show);
                }
            }
        }
    }

    /**
     * Passes true, so an expired window restarts with a fresh one fetched from the store config.
     */
    public void refreshFromServer() {
        if (limitProduct != null && initialized) {
            syncEndTime(true);
        }
    }

    private void notifyShowOnMain(boolean show) {
        notifyListenersShow(show);
    }

    /**
     * Three cases: limited product with time left shows; constant product after the window ends
     * shows and clears the countdown text; anything else hides. Example: limitProduct set, endAt
     * one second ago, constantProduct null gives hide.
     */
    private void refreshShowState() {
        if (limitProduct != null && endAt > System.currentTimeMillis()) {
            notifyListenersShow(true);
        } else if (constantProduct != null && endAt <= System.currentTimeMillis()) {
            notifyListenersShow(true);
            ThreadExecutor.execute(this::notifyCountdownReset);
        } else {
            notifyListenersShow(false);
        }
    }

    private void runPendingActions() {
        // startTimerNow is false here, so an expired stored end time is not renewed during
        // initialization.
        if (user != null) {
            if (limitProduct != null) {
                syncEndTime(false);
            }
        }
        DiscoverLimitProductWrapper.getInstance().selectCurrent();
        initialized = true;
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }


    @Override
    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
        // Sends the current show state at once, so a late listener does not wait for the next
        // change.
        refreshShowState();
    }

    @Override
    public void removeListener(Listener listener) {
        // The hide callback is posted to the main thread, but removal is immediate, so no further
        // countdown text reaches this listener.
        MainHandlerUtil.runOnMainThread(() -> {
            hideListener(listener);
        });
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private static void hideListener(Listener listener) {
        listener.onEnabledChanged(false);
    }

    /**
     * limitProduct is nulled before refreshShowState, so the refresh shows the constant offer or
     * hides. endAt is written only afterwards, so the refresh still sees the old end time.
     */
    private void stopCount() {
        limitProduct = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        refreshShowState();
        endAt = System.currentTimeMillis();
        // Storing the current time marks the limited window as ended for later syncEndTime calls.
        SharedPrefUtils.getInstance().putLong("ONE_LIFE_LIMIT_PRODUCT_END_AT", endAt);
    }

    public long getEndAt() {
        return endAt;
    }

    /**
     * Without a limited product the count counts as over; with one, endAt of 0 (never loaded) does
     * not.
     */
    public boolean isLimitCountOver() {
        if (limitProduct != null) {
            return endAt > 0 && endAt < System.currentTimeMillis();
        }
        return true;
    }

    public boolean hasLimitProduct() {
        return limitProduct != null;
    }

    /**
     * Every path, including store-list error and network failure, ends in runPendingActions, so
     * initialization completes even when requests fail.
     */
    public void initialize(final OldUser user) {
        this.user = user;
        AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse result) {
                List<StoreGemProduct> storeList = result.getStoreList();
                if (storeList != null) {
                    for (StoreGemProduct product : storeList) {
                        // The constant flag is checked first, so a product flagged both counts as
                        // constant; later matches overwrite earlier ones.
                        if (product.isConstantOneLife()) {
                            constantProduct = product;
                        } else if (product.isLimitOneLife()) {
                            limitProduct = product;
                        }
                    }
                }

                ClientValueReq clientValueReq = new ClientValueReq();
                clientValueReq.setToken(user.getToken());
                clientValueReq.setKey(ClientValueReq.ValueType.one_life_time);

                ApiEndpointClient.getApiService().getClientValue(clientValueReq).enqueue(new Callback<HttpResponse<Map<String, String>>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<Map<String, String>>> call, Response<HttpResponse<Map<String, String>>> response) {
                        if (HttpRequestUtil.isSuccess(response)) {
                            Map<String, String> data = response.body().getData();
                            String valueString = data.get(ClientValueReq.ValueType.one_life_time.name());
                            if (StringUtil.isLong(valueString)) {
                                // The backend stores seconds; "3600" becomes 3,600,000 ms. Zero or
                                // negative values leave any earlier stored time unchanged.
                                long one_life_time = Long.parseLong(valueString) * 1000;
                                logger.debug("retrieve backend end time mils : {}", one_life_time);
                                if (one_life_time > 0) {
                                    SharedPrefUtils.getInstance().putLong("ONE_LIFE_LIMIT_PRODUCT_END_AT", one_life_time);
                                }
                            }
                        }
                        runPendingActions();
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<Map<String, String>>> call, Throwable t) {
                        logger.error("getOnelifeTime onFailure", t);
                        runPendingActions();
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                logger.error("initialize error: " + errMsg);
                runPendingActions();
            }
        });

    }

    /**
     * 是否显示永久onelife
     */
    public boolean isShowConstantOneLife() {
        // Also true when there is no limited product at all, because isLimitCountOver returns true
        // then.
        return constantProduct != null && isLimitCountOver();
    }

    public boolean isShowOneLife() {
        return (isShowConstantOneLife() || isShowLimitOneLife());
    }

    public boolean isShowLimitOneLife() {
        // Same test as the first branch of refreshShowState, so this matches what listeners were
        // last told.
        return limitProduct != null && endAt > System.currentTimeMillis();
    }

    /**
     * Loads endAt from preferences. If it has passed and startTimerNow is true, a new window of
     * showInStoreGap hours is started asynchronously (default 1 hour; a gap of 2 gives 7,200,000
     * ms). The trailing resumeIfActive runs first with the stored value and does nothing if that
     * has expired; the callback's own resumeIfActive then starts the count.
     */
    private void syncEndTime(boolean startTimerNow) {
        long localEndAt = SharedPrefUtils.getInstance().getLong("ONE_LIFE_LIMIT_PRODUCT_END_AT");
        endAt = localEndAt;
        if (endAt < TimeUtil.getCurrentTime() && startTimerNow) {
            AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse result) {
                    if (result != null) {
                        long oneLifeTime = 60 * 60 * 1000;
                        long hiddenHours = 1;
                        if (result.getOneLifeConfig() != null && result.getOneLifeConfig().getLimited() != null) {
                            hiddenHours = result.getOneLifeConfig().getLimited().getShowInStoreGap();
                            oneLifeTime = hiddenHours * 60 * 60 * 1000;
                        }
                        endAt = System.currentTimeMillis() + oneLifeTime;
                        SharedPrefUtils.getInstance().putLong("ONE_LIFE_LIMIT_PRODUCT_END_AT", endAt);
                        pushEndTimeToBackend(endAt);
                        logger.debug("setUp : endAt = {}", endAt);
                        resumeIfActive();
                    }
                }

                @Override
                public void onError(String errMsg) {

                }
            });
        }
        resumeIfActive();
    }

    private void startCount2() {
        logger.debug("startCount() :{} ", endAt);
        scheduleCountdown();
    }

    private void pushEndTimeToBackend(long millis) {
        ClientValueReq clientValueReq = new ClientValueReq();
        clientValueReq.setToken(user.getToken());
        clientValueReq.setKey(ClientValueReq.ValueType.one_life_time);
        // Sent in seconds, matching the ×1000 applied when initialize reads it back.
        clientValueReq.setValue(String.valueOf(millis / 1000));
        ApiEndpointClient.getApiService().setClientValue(clientValueReq).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    logger.debug("set backend end time mils : {}", millis);
                } else {
                    logger.error("set backend end time mils : failed");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                logger.error("set backend end time mils failed", t);
            }
        });
    }

    /**
     * Cancels any running timer, then counts down from the remaining time. The count lives in a
     * one-element array so the anonymous classes can modify it. It falls by 10 per tick, so it
     * follows ticks rather than the clock.
     */
    private void scheduleCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

        long[] during = {endAt - System.currentTimeMillis()};
        // An expired or nearly expired endAt still gets one second of countdown, about 100 ticks.
        during[0] = Math.max(during[0], 1000);

        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                ThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        during[0] -= 10;
                        if (during[0] < 0) {
                            stopCount();
                            EventBus.getDefault().post(new OneLifeCountEndEvent());
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                        // during/10 gives centiseconds; 5,000 ms remaining is formatted from 500.
                        String time = TimeUtil.formatCountdown(during[0] / 10, 3);
                        notifyCountdown(time);

                    }
                });
            }
        };

        timer.schedule(timerTask, 0, 10);
    }

    /**
     * Runs on executor threads, not the main thread. listeners is a CopyOnWriteArrayList, so adds
     * and removes during iteration are allowed.
     */
    private void notifyCountdown(String time) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (Listener listener : listeners) {
            listener.onTextChanged(time);
        }
    }

    private void notifyCountdownReset() {
        // Empty text clears the countdown display when the constant offer takes over.
        notifyCountdown("");
    }

    private void resumeIfActive() {
        // Acts only while the window is open: makes this helper current in the wrapper, updates
        // visibility and restarts the countdown.
        if (endAt > System.currentTimeMillis()) {
            DiscoverLimitProductWrapper.getInstance().changeCurrent(this);
            refreshShowState();
            startCount2();
        }
    }
}
