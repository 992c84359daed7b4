/*
 * Tracks the signed-in user's spotlight state (lighting progress, exposure sequence, coin count)
 * and the server's list of other users currently lit, and pushes every change to the registered
 * Watchers. start registers with EventBus, restores the saved duration and sequence for the same
 * uid, derives the lighting state from the user record, and then may fetch the lighters list.
 * While lighting lasts, updateLightingState reposts itself on the main handler. scheduleRefresh
 * drops lighters once the earliest one ends and refetches when the list becomes empty. Coin use,
 * coin-count events and end events all lead back to updateLightingState, and reset clears memory,
 * stored preferences and the EventBus registration.
 */
package com.quasaza.chacha.app.mvp.spotlight;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SpotLightsResponse;
import com.quasaza.chacha.app.data.response.UseSpotlightCoinResponse;
import com.quasaza.chacha.app.event.SpotlightEndEvent;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.supmsgstore.CoinCountUpdateEvent;
import com.quasaza.chacha.app.mvp.supmsgstore.ConsumeCoinEvent;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class Impl extends SpotLightHelper {

    /**
     * Package-visible so that the callback classes in this package log under the same tag.
     */
    static final Logger logger = LoggerFactory.getLogger("SpotLightHelper");
    /**
     * Spotlight 当前的用户
     */
    private OldUser mCurrentUser;
    /**
     * 根据服务端给出的倒计时自动延时更新本地计时显示
     */
    private Runnable mPendingUpdateLights;
    /**
     * 本地暂存的服务端给出的Spotlighter列表，在内存中remove已经过期的高光用户
     */
    private List<SpotlightUser> mLightersList;
    /**
     * 上次拉取SpotLight的时间
     */
    private int mLastLightsLoadTime;
    /**
     * SpotLight 拉取 计时锁
     */
    private boolean mLoadingLights;
    /**
     * SpotLight 是否可用
     */
    private boolean mAvailable = true;
    /**
     * Whether the latest lighters list said the current user's next super message is free.
     */
    private boolean mFreeSupMsg;
    /**
     * SpotLight 高光开关
     */
    boolean mSwitcher;
    /**
     * SpotLight 用户组别
     */
    private int mGroup;
    /**
     * SpotLight 高光时长，单位秒,仅应用于用户组别是组别1的
     */
    private int mLightDuration;
    /**
     * SpotLight 高光进度，大于 0 时正在发光
     */
    private float mLightingRate = 0f;
    /**
     * SpotLight 当前第几次高光序列
     */
    private int mSequenceLight;
    /**
     * SpotLight 用户金币数量
     */
    private int mCoinCount;
    /**
     * SpotLight 高光结束时间，单位秒
     */
    private int mLightingEndTime;
    /**
     * SpotLight 高光开关 初始化标识
     */
    boolean mHasInitialized;
    /**
     * 本地暂存的刷新计时任务，保证任务不会重复添加
     */
    private Runnable mPendingUpdateLightersTask;
    /**
     * 数据监听器列表
     */
    private final List<Watcher> mWatchers = new ArrayList<>();

    /**
     * Both outcomes end in onLightersLoaded, which clears mLoadingLights again; while the flag is
     * set, refreshLighters will not start a second request.
     */
    private void loadLighters() {
        logger.debug("loadLighters()");
        mLoadingLights = true;
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getToken());
        ApiEndpointClient.getService().loadSpotLights(request).enqueue(new Callback<HttpResponse<SpotLightsResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SpotLightsResponse>> call, Throwable t) {
                logger.error("implLoadGoddessList onFailure", t);
                onLightersLoaded(null);
            }

            @Override
            public void onResponse(@NonNull final Call<HttpResponse<SpotLightsResponse>> call,
                                   @NonNull final Response<HttpResponse<SpotLightsResponse>> response) {
                if (HttpRequestUtil.isValidResponse(response)) {
                    // The load time, in Unix seconds, is recorded only on a valid response, so
                    // after a failure the next refreshLighters call can retry without waiting out
                    // the 600-second gap.
                    mLastLightsLoadTime = (int) (System.currentTimeMillis() / 1000);
                    SpotLightsResponse responseData = response.body().getData();
                    // A missing data body counts as no free super message.
                    mFreeSupMsg = responseData != null && responseData.isFreeSupMsg();
                    // The result of convert is copied into a new ArrayList so that the removal
                    // below works on a list this code owns.
                    List<SpotlightUser> list = new ArrayList<>(SpotLightsResponse.convert(responseData));
                    // Removes the current user's own entry from the list. The loop breaks right
                    // after the removal, so the for-each iterator never advances over the changed
                    // list, and at most one matching entry is removed.
                    for (SpotlightUser user : list) {
                        if (user != null && mCurrentUser != null) {
                            if (user.getUid() == mCurrentUser.getUid()) {
                                list.remove(user);
                                break;
                            }
                        }
                    }
                    onLightersLoaded(list);
                } else {
                    // Invalid responses pass null, just as failures do, which clears the cached
                    // list that watchers see.
                    onLightersLoaded(null);
                }
            }
        });
    }

    /**
     * Called from the init callback once spotlight is known to be on. The registration check keeps
     * repeated starts from registering this subscriber with EventBus twice.
     */
    final void start(OldUser user) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before updateLightingState, because the restored mLightDuration is the
        // denominator of group-1 progress and updateLightingState writes the state straight back
        // to storage.
        restoreFromLocal(user);
        updateLightingState(user);
        // This call is still gated by the switch, the init flag, the loading lock and the
        // 600-second gap.
        refreshLighters();
    }

    /**
     * 监听SpotLighter列表拉取完成
     *
     * @param list 高光玩家列表
     */
    private void onLightersLoaded(List<SpotlightUser> list) {
        // The loading lock is cleared before watchers are notified, so a watcher that calls
        // refreshLighters is not blocked by a request that has already finished.
        mLoadingLights = false;
        logger.debug("onLightersLoaded : list.size = {}", list != null ? list.size() : 0);
        mLightersList = list;
        // Watchers may receive null here when the load failed.
        for (Watcher watcher : mWatchers) {
            watcher.onLightersChanged(mLightersList);
        }
        // Posts the expiry pruning for the new list; nothing is posted when the list is null or
        // empty.
        scheduleRefresh();
    }

    /**
     * 当lighters列表在内存中更新后触发的回调
     *
     * @param list 高光玩家列表
     */
    private void onLightersRefreshed(List<SpotlightUser> list) {
        // Same as onLightersLoaded but leaves mLoadingLights untouched, because this path comes
        // from local pruning and not from a request.
        logger.debug("onLightersRefreshed : list.size = {}", list == null ? 0 : list.size());
        mLightersList = list;
        for (Watcher watcher : mWatchers) {
            watcher.onLightersChanged(mLightersList);
        }
        scheduleRefresh();
    }

    /**
     * 重置曝光序列和时长，在未发光时调用
     */
    private void resetExposure() {
        mSequenceLight = 0;
        mLightDuration = 0;
        SharedPrefUtils.getInstance().putInt("SPOTLIGHT_EXPOSURE_COUNT", 0);
    }

    /**
     * 根据用户数据更新高光状态并保存到本地，发光期间定时再次调用以更新视图
     *
     * @param user 用户类
     */
    final void updateLightingState(@NonNull OldUser user) {
        // This method is reached from timers, events, coin use and start, so any queued
        // self-refresh is cancelled first to keep at most one timer pending.
        if (mPendingUpdateLights != null)
            MainHandlerUtil.getMainHandler().removeCallbacks(mPendingUpdateLights);
        mCurrentUser = user;
        mSwitcher = mCurrentUser.getSpotlightSwitcher();
        mGroup = mCurrentUser.getSpotlightGroup();
        mCoinCount = mCurrentUser.getSpotlightCoin();
        mLightingEndTime = mCurrentUser.getSpotlightEndAt();
        // All times are Unix seconds. suffix is the number of seconds left, clamped to 0 once the
        // end time has passed.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        int suffix = Math.max(0, mLightingEndTime - nowTime);

        if (mGroup == 1) {
            // mLightDuration keeps the largest remaining time seen, so progress is the remaining
            // time over that maximum. For example, a 600 s duration with 150 s left gives 0.25.
            // With no saved duration, the first call sets the duration equal to the remaining
            // time, so progress starts at 1.
            mLightDuration = Math.max(suffix, mLightDuration);
            if (suffix > 0 && mLightDuration > 0) {
                mLightingRate = (float) suffix / mLightDuration;
            } else {
                mLightingRate = 0;
            }
        } else {
            // Groups other than 1 have no partial progress: the rate is 1 while lit and 0
            // otherwise.
            mLightingRate = suffix > 0 ? 1 : 0;
        }
        //发光期间定时刷新高光状态
        if (suffix > 0 && mLightingRate > 0) {
            if (mGroup == 1) {
                if (mPendingUpdateLights != null)
                    MainHandlerUtil.getMainHandler().removeCallbacks(mPendingUpdateLights);
                // Group 1 just recomputes from the cached user, waiting 30 s or the time left,
                // whichever is shorter: 45 s left gives a 30 s delay, 10 s left gives 10 s.
                mPendingUpdateLights = () -> updateLightingState(mCurrentUser);
                MainHandlerUtil.getMainHandler().postDelayed(mPendingUpdateLights, Math.min(30000, suffix * 1000));
            } else {
                if (mPendingUpdateLights != null)
                    MainHandlerUtil.getMainHandler().removeCallbacks(mPendingUpdateLights);
                // Other groups wait until the end time, then clear the user cache and refetch, so
                // the next state comes from a fresh user record rather than the cached one.
                mPendingUpdateLights = () -> {
                    CurrentUserHelper.getInstance().clearCache();
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser userInfo) {
                            updateLightingState(userInfo);
                        }
                    });
                };
                MainHandlerUtil.getMainHandler().postDelayed(mPendingUpdateLights, suffix * 1000);
            }
        } else {
            // When not lighting, the sequence and duration return to 0, so the next coin use
            // starts a new series.
            resetExposure();
        }
        // Persists uid, duration and sequence on every call, so restoreFromLocal can resume them
        // for the same user after a restart.
        saveToLocal();
        for (Watcher watcher : mWatchers) {
            // Each watcher is told the coin count before the lighting state.
            watcher.onCoinCountChanged(mCoinCount);
            watcher.onLightingStateChanged(mLightingRate, mSequenceLight, mCurrentUser);
        }
        logger.debug("onLightingStatesUpdate: mLightingRate = {},mSequenceLight = {},mCoinCount = {}", mLightingRate, mSequenceLight, mCoinCount);
    }

    /**
     * 使用星河券回调
     *
     * @param response 服务端返回的经更新后的数据
     */
    private void onCoinUsed(@NonNull final UseSpotlightCoinResponse response) {
        // The start time is stamped only on the first use of a series, so chained uses keep the
        // original start that checkSpotLightResult and checkSpotLightEnd read.
        if (mSequenceLight == 0) {
            SharedPrefUtils.getInstance().putLong("SPOTLIGHT_START_AT", System.currentTimeMillis());
        }
        mSequenceLight = mSequenceLight + 1;
        // The server's full duration replaces the locally kept maximum, so the next
        // updateLightingState measures group-1 progress against the new length.
        mLightDuration = response.getSpotlightDuration();
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // Applies the server's coin count and end time to the current user and saves it,
                // then recomputes the state from that user.
                user.setSpotlightCoin(response.getSpotlightCoin());
                user.setSpotlightEndAt(response.getSpotlightEndAt());
                CurrentUserHelper.getInstance().setCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
                // Posted sticky, so a subscriber that registers later still receives the latest
                // consumption.
                EventBus.getDefault().postSticky(new ConsumeCoinEvent("spotlight", user.getFirstName()));
                updateLightingState(user);
            }
        });
    }

    /**
     * 在最早过期的高光用户结束后，从内存列表中移除过期用户；列表为空时重新拉取
     */
    private void scheduleRefresh() {
        // The pruning task is built once and reused. Later calls only remove its pending post, so
        // at most one pruning timer is queued.
        if (mPendingUpdateLightersTask != null) {
            MainHandlerUtil.getMainHandler().removeCallbacks(mPendingUpdateLightersTask);
        } else {
            mPendingUpdateLightersTask = () -> {
                // A null or empty cached list makes the task do nothing. Otherwise it prunes a
                // copy and publishes that copy through onLightersRefreshed, which schedules the
                // next run.
                if (mLightersList != null && !mLightersList.isEmpty()) {
                    List<SpotlightUser> list = new ArrayList<>(mLightersList);
                    int nowTime = (int) (System.currentTimeMillis() / 1000);
                    Iterator<SpotlightUser> its = list.iterator();
                    while (its.hasNext()) {
                        SpotlightUser user = its.next();
                        int lightEndTime = user.getSpotlightEndAt();
                        // Only end times strictly before now are dropped; a lighter ending in this
                        // very second stays until the next pass.
                        if (lightEndTime < nowTime) {
                            its.remove();
                        }
                    }
                    onLightersRefreshed(list);
                    if (list.isEmpty()) {
                        // An empty list asks for a refetch, which only happens if 600 s have
                        // passed since the last successful load.
                        refreshLighters();
                    }
                }
            };
        }
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        // pending becomes the fewest seconds until any lighter ends. The list check below keeps
        // the MAX_VALUE start from reaching the delay.
        int pending = Integer.MAX_VALUE;
        if (mLightersList != null && mLightersList.size() > 0) {
            for (SpotlightUser user : mLightersList) {
                pending = Math.min(pending, user.getSpotlightEndAt() - nowTime);
            }
            // The delay is the soonest end plus one second, and never less than one second: an end
            // 20 s away gives 21 s, and an end already 5 s past gives 1 s.
            MainHandlerUtil.getMainHandler().postDelayed(mPendingUpdateLightersTask, Math.max(1, pending + 1) * 1000);
            logger.debug("pendingRefreshLights： pending = {}", pending);
        }
    }

    private void restoreFromLocal(OldUser user) {
        String jsonSpotlight = SharedPrefUtils.getInstance().getString("SPOTLIGHT_STORE_INFO");
        // With nothing stored, or no user, the fields keep their current values.
        if (!TextUtils.isEmpty(jsonSpotlight) && user != null) {
            logger.debug("restoreFromLocal: {}", jsonSpotlight);
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> spotlightInfo = (Map<String, String>) GsonConverter.fromJson(jsonSpotlight, type);
            // Restores only when the stored uid parses and equals this user's uid; a record for
            // anyone else is wiped. A non-numeric duration or sequence falls back to 0.
            if (StringUtil.isLong(spotlightInfo.get("uid")) && user.getUid() == Long.parseLong(spotlightInfo.get("uid"))) {
                mLightDuration = StringUtil.isInt(spotlightInfo.get("lightDuration")) ? Integer.parseInt(spotlightInfo.get("lightDuration")) : 0;
                mSequenceLight = StringUtil.isInt(spotlightInfo.get("sequenceLight")) ? Integer.parseInt(spotlightInfo.get("sequenceLight")) : 0;
            } else {
                clearLocal();
            }
        }
        logger.debug("restoreFromLocal:mLightDuration = {},mSequenceLight = {}", mLightDuration, mSequenceLight);
    }

    /**
     * Requires mCurrentUser to be set, which updateLightingState does before calling this. Values
     * are stored as strings to match the Map<String,String> that restoreFromLocal parses.
     */
    private void saveToLocal() {
        Map<String, String> spotlightInfo = new HashMap<>();
        spotlightInfo.put("uid", String.valueOf(mCurrentUser.getUid()));
        spotlightInfo.put("lightDuration", String.valueOf(mLightDuration));
        spotlightInfo.put("sequenceLight", String.valueOf(mSequenceLight));
        String jsonSpotlight = new GsonBuilder().create().toJson(spotlightInfo);
        SharedPrefUtils.getInstance().putString("SPOTLIGHT_STORE_INFO", jsonSpotlight);
    }

    /**
     * Confirm opens the spotlight store with source "popup"; cancel does nothing, and a touch
     * outside dismisses the dialog.
     */
    private void showContinueLightingDialog(Activity context) {
        NewStyleBaseConfirmDialog spotlightInteractionDialog = new NewStyleBaseConfirmDialog();
        spotlightInteractionDialog.setCanceledOnTouchOutside(true);
        spotlightInteractionDialog.setTexts(R.string.spotlight_more_title, R.string.spotlight_more_des, 0,
                R.string.string_cancel, R.string.spotlight_more_btn);
        spotlightInteractionDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {

            @Override
            public void onCancel() {
            }

            @Override
            public boolean onConfirm() {
                ActivityUtil.startSpotlightStore(context, "popup");
                return true;
            }
        });
        // The dialog is shown only from a FragmentActivity whose state has not been saved yet; in
        // every other case it is dropped without showing.
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                spotlightInteractionDialog.showDialog(fragmentManager);
            }
        }

    }

    /**
     * Cannot be dismissed by a touch outside. Confirm opens profile editing with source "popup".
     */
    private void showUpdateProfileDialog(Activity context) {
        NewStyleBaseConfirmDialog updateProfileDialog = new NewStyleBaseConfirmDialog();
        updateProfileDialog.setCanceledOnTouchOutside(false);
        updateProfileDialog.setTexts(R.string.string_update_profile,
                R.string.spotlight_remind_des, 0,
                R.string.string_cancel, R.string.update_notice_btn);
        updateProfileDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {

            @Override
            public void onCancel() {
            }

            @Override
            public boolean onConfirm() {
                ActivityUtil.startEditProfile(context, "popup");
                return true;
            }
        });
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                updateProfileDialog.showDialog(fragmentManager);
            }
        }
    }

    private void clearLocal() {
        // An empty string makes restoreFromLocal skip restoring.
        SharedPrefUtils.getInstance().putString("SPOTLIGHT_STORE_INFO", "");
    }

    @Override
    public void addWatcher(Watcher watcher) {
        // The watcher is added at once, but its first snapshot (coins, lighting state, lighters)
        // comes later on the main thread, and only if spotlight is enabled at that moment.
        mWatchers.add(watcher);
        MainHandlerUtil.runOnMainThread(() -> {
            if (isSpotLightEnable()) {
                watcher.onCoinCountChanged(mCoinCount);
                watcher.onLightingStateChanged(mLightingRate, mSequenceLight, mCurrentUser);
                watcher.onLightersChanged(mLightersList);
            }
        });
    }

    @Override
    public boolean checkSpotLightEnd() {
        logger.debug("checkSpotLightEnd: start at {}", SharedPrefUtils.getInstance().getLong("SPOTLIGHT_START_AT"));
        if (0L < SharedPrefUtils.getInstance().getLong("SPOTLIGHT_START_AT")) {
            SharedPrefUtils.getInstance().putLong("SPOTLIGHT_START_AT", 0L);
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        mHasInitialized = false;
        if (mPendingUpdateLights != null)
            MainHandlerUtil.getMainHandler().removeCallbacks(mPendingUpdateLights);
        mCurrentUser = null;
        mSwitcher = false;
        mLastLightsLoadTime = 0;
        mLoadingLights = false;
        mLightersList = null;
        mLightDuration = 0;
        mCoinCount = 0;
        mLightingEndTime = 0;
        mSequenceLight = 0;
        clearLocal();
        SharedPrefUtils.getInstance().putString("CHECK_SPOTLIGHT_CONV_RESULT", "");
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isAvailable() {
        return mAvailable;
    }

    @Override
    public int getGroup() {
        // Any group other than 1, 2 or 3, including the initial 0, is reported as 1.
        return 1 == mGroup ||
                2 == mGroup ||
                3 == mGroup ?
                mGroup : 1;
    }

    @Override
    public boolean isSpotLightEnable() {
        // Both flags are needed: mHasInitialized is set by the init callback, and mSwitcher comes
        // from the user record.
        return mHasInitialized && mSwitcher;
    }

    @Override
    public void checkSpotLightResult(final BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        final long lightStartAt = SharedPrefUtils.getInstance().getLong("SPOTLIGHT_START_AT");
        // The end time is converted from seconds to milliseconds, the unit the stored start time
        // uses and that the conversation creation times are compared in.
        final long lightEndAt = mLightingEndTime * 1000L;
        logger.debug("checkSpotLightResult:lightStartAt = {},lightEndAt = {}", lightStartAt, lightEndAt);
        // A missing start, or an end not after the start, is reported as an error on the main
        // thread. For example, a start of 1,000,000 ms with an end of 900,000 ms fails.
        if (lightStartAt == 0 || lightEndAt <= lightStartAt) {
            MainHandlerUtil.runOnMainThread(() -> callback.onError("last spotlight duration error"));
            return;
        }
        ConversationHelper.getInstance().getAllConversations(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> combinedConversationWrappers) {
                List<CombinedConversationWrapper> list = new ArrayList<>();
                if (combinedConversationWrappers != null) {
                    for (CombinedConversationWrapper conversationWrapper : combinedConversationWrappers) {
                        String origin = conversationWrapper.getConversation().getOrigin();
                        long conversationCreatedAt = conversationWrapper.getConversation().getCreatedAt();
                        // Keeps only conversations that have a latest message, have the
                        // "spotlight" origin, and were created strictly inside the window.
                        if (conversationWrapper.getLatestMessage() != null
                                && "spotlight".equals(origin)
                                && conversationCreatedAt > lightStartAt && conversationCreatedAt < lightEndAt) {
                            list.add(conversationWrapper);
                        }
                    }
                }
                callback.onFetched(list);
            }

            @Override
            public void onError(String error) {
                logger.error("checkSpotLightResult : error = {}", error);
                callback.onError(error);
            }
        });
    }

    @Override
    public void onReceiveEndEvent(@NonNull final SpotlightEndEvent event) {
        logger.debug("onReceiveEndEvent: spotlightEndEvent = {}", event);
        // Only groups other than 1 react, and only after initialization; group 1 is driven by its
        // own timer in updateLightingState.
        if (mGroup != 1 && this.mHasInitialized) {
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    // Applies the event's end time to the current user and saves it before
                    // recomputing.
                    user.setSpotlightEndAt(event.getSpotlightEndAt());
                    CurrentUserHelper.getInstance().setCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
                    updateLightingState(user);
                }
            });
        }
    }

    @Override
    public void updateLightEndAt(int lightEndAtSeconds) {
        // Nothing happens when no user is cached or the end time is unchanged.
        if (mCurrentUser != null && lightEndAtSeconds != mCurrentUser.getSpotlightEndAt()) {
            // Same object as mCurrentUser, so the new end time is written in place before the
            // recompute runs on the main thread.
            OldUser user = mCurrentUser;
            user.setSpotlightEndAt(lightEndAtSeconds);
            MainHandlerUtil.runOnMainThread(() -> {
                updateLightingState(user);
            });
        }
    }

    @Override
    public void removeWatcher(Watcher watcher) {
        mWatchers.remove(watcher);
    }

    @Override
    public void showSpotlightResultDialog(String result) {
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        // The stored pending result is cleared before showing, so it shows at most once. With no
        // current activity the method returns first, and the stored result stays.
        SharedPrefUtils.getInstance().putString("CHECK_SPOTLIGHT_CONV_RESULT", "");
        // Result strings other than these two show nothing.
        if ("CONTINUE_LIGHTING".equals(result)) {
            showContinueLightingDialog(currentActivity);
        } else if ("UPDATE_PROFILE".equals(result)) {
            showUpdateProfileDialog(currentActivity);
        }
    }

    @Override
    public void refreshLighters() {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        // Loads only when spotlight is on, initialized and not already loading, and at least 600 s
        // have passed since the last successful load. mLastLightsLoadTime starts at 0, so the
        // first eligible call passes the time check.
        if (mSwitcher && mHasInitialized && !mLoadingLights && nowTime - mLastLightsLoadTime >= 600L) {
            loadLighters();
        }
    }

    @Override
    public boolean hasFreeSuperMessage() {
        return mFreeSupMsg;
    }

    @Override
    public void useSpotlightCoin(ResultCallback callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getToken());
        ApiEndpointClient.getService().useSpotlightCoin(request).enqueue(new Callback<HttpResponse<UseSpotlightCoinResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<UseSpotlightCoinResponse>> call, Throwable t) {
                if (callback != null)
                    callback.onError("onFailure" + t);
            }

            @Override
            public void onResponse(@NonNull Call<HttpResponse<UseSpotlightCoinResponse>> call,
                                   @NonNull Response<HttpResponse<UseSpotlightCoinResponse>> response) {
                if (HttpRequestUtil.isValidResponse(response)) {
                    UseSpotlightCoinResponse result = response.body().getData();
                    // onCoinUsed is started before onSuccess is reported.
                    onCoinUsed(result);
                    if (callback != null)
                        callback.onSuccess();
                } else {
                    if (callback != null)
                        callback.onError("no ValidBody");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(CoinCountUpdateEvent event) {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                updateLightingState(user);
            }
        });
    }
}
