/*
 * Keeps the signed-in user's token, uid and cached profile, and runs every login, logout, load and
 * save of that user on one dedicated worker thread. Public calls made from other threads are
 * packed into a Message and posted to CurrentUserHandler, which calls the same method again on the
 * worker. Login hands the user to a long list of other helpers and logout resets them. Token and
 * uid live both in volatile fields and in default SharedPreferences, so a fresh process can still
 * find them. Loads and saves go through OldUserRepository, and their callbacks are delivered
 * through runOnUiThread.
 */
package com.quasaza.chacha.app.helper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.data.response.GetEditFromInfoResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.OldUserLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.OldUserRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.OldUserRepository;
import com.quasaza.chacha.app.event.LogoutEvent;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.LocalProductsHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.carddiscover.helper.CardFilterHelper;
import com.quasaza.chacha.app.modules.login.LoginChannelHelper;
import com.quasaza.chacha.app.modules.push.PushUnifyHelper;
import com.quasaza.chacha.app.mvp.dailycoins.DailyCoinsHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.BreakLimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerHelper;
import com.quasaza.chacha.app.mvp.limittimestore.LimitTimeProductHelper;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.TingyunUtils;
import com.quasaza.chacha.app.util.UploadDeviceInfoUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import common.faceu.util.FaceUnityHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentUserHelper extends AbstractThreadHelper {

    /**
     * Message codes for CurrentUserHandler. Each value must stay unique because the handler's
     * switch is keyed on them, and each code's Object[] layout is fixed by the method that posts
     * it.
     */
    private static final int ACTION_GET_CURRENT_USER_BY_UID = 1;
    private static final int ACTION_GET_CURRENT_USER        = 2;
    private static final int ACTION_SET_CURRENT_USER        = 3;
    private static final int ACTION_CURRENT_USER_LOGIN      = 4;
    private static final int ACTION_CURRENT_USER_LOGOUT     = 5;
    private static final int ACTION_REFRESH_CURRENT_USER     = 7;
    private static final int ACTION_UPDATE_FIREBASE_PUSH_TOKEN     = 8;
    private static final int ACTION_UPDATE_MONEY     = 9;
    private static final int ACTION_EXIT                    = 16;

    private static final Logger logger = LoggerFactory.getLogger(CurrentUserHelper.class);
    private static final Object lock = new Object();
    /**
     * Set only after the thread is started and mHandler is attached, so a caller that sees a
     * non-null INSTANCE can post messages at once.
     */
    private static volatile CurrentUserHelper INSTANCE;

    /**
     * In-memory copies of the saved login. The getters fall back to SharedPreferences when these
     * are empty, for example after a process restart.
     */
    private volatile String  mToken;
    private volatile long    mUid;
    /**
     * Becomes true at the end of login and false at the start of logout. Login uses it to run some
     * refreshes only on the first login after start or after a logout.
     */
    private volatile boolean mIsLogin;

    /**
     * Last user loaded or saved through get or set. It is written inside the UI-thread runnables
     * and cleared on logout.
     */
    private volatile OldUser oldUser;

    private OldUserRepository mOldUserRepository;
    /**
     * Null means not yet known. checkEditForm answers from these only when both are set.
     */
    private volatile Boolean canEditName = null;
    private volatile Boolean canEditAge = null;


    /**
     * Returns "" when no token has been saved, because that is the default passed to getString.
     */
    private String getCurrentUserTokenFromSharedPreference() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance().getApplicationContext());
        return preferences.getString("current_token", "");
    }

    /**
     * Double-checked locking on the volatile INSTANCE. Only the first caller starts the worker
     * thread and builds its handler on that thread's looper.
     */
    public static CurrentUserHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    CurrentUserHelper infoHelper = new CurrentUserHelper();
                    infoHelper.start();
                    infoHelper.mHandler = new CurrentUserHandler(infoHelper.getLooper(), infoHelper);
                    INSTANCE = infoHelper;
                }
            }
        }

        return INSTANCE;
    }

    private CurrentUserHandler mHandler;

    private CurrentUserHelper() {
        mOldUserRepository = new OldUserRepository(new OldUserLocalDataSource(), new OldUserRemoteDataSource());
    }

    @Override
    protected void ensureInitializeReadyLock() {
        logger.debug("ensureInitializeReadyLock");
    }

    /**
     * On any other thread, the three arguments are posted in slot order 0 user, 1 hasToken, 2
     * callback, and CurrentUserHandler unpacks them in that same order. The callback must be
     * non-null. It is invoked directly on the worker thread, not through runOnUiThread.
     */
    public void login(OldUser currentUser, boolean hasToken, BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("login({},{}) - worker thread asynchronously", hasToken, currentUser);
            Message message = new Message();
            message.what = ACTION_CURRENT_USER_LOGIN;
            message.obj = new Object[]{currentUser, hasToken, callback};
            mHandler.sendMessage(message);
            return;
        }

        // With an existing token, the repository is refreshed first. Because this already runs on
        // the worker, refresh() calls the repository synchronously instead of posting a message.
        if (hasToken) {
            refresh();
        }
        AdsPlatformManager.getInstance().loadAdConfig(currentUser);
        AppInformationHelper.getInstance().initialize(currentUser);
        ConversationMessageHelper.getInstance().initialize(currentUser);
        // The conversation load below ends with the cross list, which answers only once it has the user.
        CrossLoadDataHelper.getInstance().setUser(currentUser);
        ConversationHelper.getInstance().initialize(currentUser);

        // Read before mIsLogin is set below. A second login without a logout in between therefore
        // skips these two refreshes.
        if (!mIsLogin) {
            AppInformationHelper.getInstance().refresh();
            ConversationHelper.getInstance().refresh();
        }

        // Saves the token and uid before the flag flips. Helpers initialised below that call
        // getCurrentUserToken or getCurrentUid then see the new values.
        setLoginInfoToSharedPreference(currentUser.getToken(), currentUser.getUid());
        mIsLogin = true;
        ApiEndpointClient.setLoggedIn(true);

        PurchaseHelper.getInstance().updateUser(currentUser);
        AllProductsHelper.getInstance().withUser(currentUser).invalidate();
        com.quasaza.chacha.app.helper.AllProductsHelper.getInstance().withUser(currentUser);
        LocalProductsHelper.getInstance().setUser(currentUser);

        FriendUserHelper.getInstance().initialize(currentUser).refresh();
        ChatRewardHelper.getInstance().setCurrentUser(currentUser).refresh();
        GenderVerifyHelper.getInstance().initialize(currentUser).refresh();

        HollaTeamFeedbackHelper.getInstance().setUser(currentUser).refresh();
        RedeemHelper.getInstance().initialize(currentUser);
        TranslationHelper.getInstance().initUser(currentUser);
        MatchSessionHelper.getInstance().initialize(currentUser);
        AgoraEngineWorkerHelper.getInstance().initialize(currentUser.getUid(), currentUser.getToken());

        FriendLinksHelper.getInstance().setUser(currentUser);
        NewMatchOptionHelper.getInstance().initialize(currentUser).refresh();
        InviteFriendTestHelper.getInstance().setUser(currentUser);

        VIPHelper.getInstance().initialize(currentUser).refresh();
        VCPHelper.getInstance().initialize(currentUser).refresh(false);
        DailyCoinsHelper.getInstance().initialize(currentUser).refresh();

        AccountInfoHelper.getInstance().setCurrentUser(currentUser);
        VideoRecentUserHelper.getInstance().setCurrentUser(currentUser).refreshList();
        MissionDetailsHelper.getInstance().initialize(currentUser);

        FestivalConditionHelper.getInstance().setUser(currentUser);
        SettingNotificationHelper.getInstance().setCurrentUser(currentUser);
        InAppNotificationHelper.getInstance().setUser(currentUser);

        CardFilterHelper.getInstance().withUser(currentUser);
        VideoRegionVipHelper.getInstance().setCurrentUser(currentUser);
        GetOtherInformationHelper.getInstance().setOldUser(currentUser);
        RebuyHelper.getInstance().setOldUser(currentUser);

        OneLifeLimitProductHelper.getInstance().initialize(currentUser);
        BackpackDataHelper.INSTANCE.onUserLogin(currentUser);
        MatchBanHelper.INSTANCE.setCurrentUser(currentUser);
        EventRewardHelper.getInstance().setUser(currentUser).clearReceivedRewardIds();
        AccountSwitchHelper.getInstance().setUser(currentUser);
        FaceUnityHelper.getInstance().setCurrentUser(currentUser).clearFilterConfigs();
        LanguageProfileHelper.getInstance().setUser(currentUser).reload();
        TxImHelper.getInstance().init(CCApplication.getInstance());
        PreferenceHelper.getInstance().initialize(currentUser).clearMatchOptions();
        WallRefreshHelper.getInstance().initialize(currentUser).refresh();

        // A login that had no stored token and is not a new registration resets the old-user
        // welcome flag, so it can show again.
        if (!hasToken && !currentUser.isNewRegistration()) {
            SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_OLD_USER_WELCOME", false);
        }
        PushUnifyHelper.INSTANCE.uploadPushToken();
        IMManageHelper.getInstance();
        // The counter is reset on each login. The mission flag below is keyed by uid, so every
        // account keeps its own.
        SharedPrefUtils.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", 0);

        updateDwhUser(currentUser);
        trackUserLogin(currentUser);
        // Reported before the Crashlytics id, device upload, voice products and ads setup below,
        // so the caller may proceed while those steps still run on this thread.
        callback.onFinished(true);
        SharedPrefUtils.getInstance().putBoolean("ENABLE_RVC_FILTER_MISSION_" + currentUser.getUid(), false);

        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(currentUser.getUid()));

        BuyProductHelper.getInstance().trackFirstPurchaseDay();
        UploadDeviceInfoUtil.scheduleUpload();
        VideoInputVoiceHelper.INSTANCE.setCurrentUser(currentUser).refreshProducts();

        AdsPlatformManager.getInstance().initWithGdprCheck(CCApplication.getInstance());

    }

    @SuppressLint("MissingPermission")
    private void trackUserLogin(OldUser currentUser) {
        FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(String.valueOf(currentUser.getUid()));
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(currentUser.getUid()));
        AnalyticsUtil.getInstance().setUserProperties(currentUser);
        TingyunUtils.INSTANCE.setUserId(currentUser.getUid());

    }

    /**
     * Creates the analytics user before starting its thread. Logout calls exit on the same helper.
     */
    private void updateDwhUser(OldUser currentUser) {
        DwhAnalyticHelp.getInstance().createDwhUser(currentUser, true);
        DwhAnalyticHelp.getInstance().startDwhThread();
    }

    /**
     * Answers from the cached pair when both are known. Otherwise it asks the server with the
     * current token and fills the cache only on a valid response. Failures leave both values null,
     * so the next call asks again.
     */
    public void checkEditForm(EditFormCallback formCallback) {
        if (canEditName != null && canEditAge != null) {
            if (formCallback != null) {
                formCallback.onResult(canEditName, canEditAge);
            }
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(getCurrentUserToken());

        ApiEndpointClient.getApiService()
                .getEditFormInfo(request)
                .enqueue(new Callback<HttpResponse<GetEditFromInfoResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetEditFromInfoResponse>> call, Response<HttpResponse<GetEditFromInfoResponse>> response) {
                        if (HttpRequestUtil.isResponseValid(response)) {
                            GetEditFromInfoResponse editFromInfoResponse = response.body().getData();
                            // Name editing is allowed once the server's next-edit time has passed.
                            // Age permission comes straight from the response.
                            canEditName = TimeUtil.isTimePassed(editFromInfoResponse.getNextEditTime());
                            canEditAge  = editFromInfoResponse.canEditAge();
                            if (formCallback != null) {
                                formCallback.onResult(canEditName, canEditAge);
                            }
                        } else {
                            if (formCallback != null) {
                                formCallback.onError("api no data");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetEditFromInfoResponse>> call, Throwable t) {
                        if (formCallback != null) {
                            formCallback.onError("api failed");
                        }
                    }
                });
    }

    /**
     * Clears the cache and refetches with a null callback only to warm it. Every callback call in
     * checkEditForm is null-guarded for this.
     */
    public void refreshEditForm() {
        canEditName = null;
        canEditAge  = null;
        checkEditForm(null);
    }

    /**
     * Notify to exit this thread and release the thread resources soon.
     */
    public final void exit() {
        // From another thread, exit only queues ACTION_EXIT. Messages queued before it are still
        // handled first.
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }

        logger.debug("exit() > start");
        // Quits the looper and detaches the handler so any later message is dropped. Clearing
        // INSTANCE makes the next getInstance build a new thread.
        this.getLooper().quit();
        mHandler.release();
        INSTANCE = null;
        logger.debug("exit() > end");
    }

    public long getCreateTimeSecond() {
        // Reads the volatile field once, so the null check and the getter use the same object.
        // Returns 0 when no user is cached.
        OldUser user = oldUser;
        if (user == null) {
            return 0L;
        }
        return user.getCreateTimeStamp();
    }
    /**
     * Uses the in-memory uid when positive. Otherwise it reads "LONG_CURRENT_UID", which gives 0
     * when nothing is saved or after logout.
     */
    public long getCurrentUid() {
        if (mUid > 0) {
            return mUid;
        }

        return getCurrentUserIdFromSharedPreference();
    }

    /**
     * An empty in-memory token falls back to the saved one, which is "" after logout.
     */
    public String getCurrentUserToken() {
        if (!TextUtils.isEmpty(mToken)) {
            return mToken;
        }

        return getCurrentUserTokenFromSharedPreference();
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    /**
     * Resets login state in a fixed order: the flag first, then the other helpers, then saved
     * preferences. The LogoutEvent goes out last, after everything is cleared.
     */
    public void logout() {
        if (Thread.currentThread() != this) {
            logger.debug("logout({}) - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_CURRENT_USER_LOGOUT);
            return;
        }

        // The IM logout runs only when a login happened in this process, since mIsLogin is still
        // the old value here.
        if (mIsLogin) {
            TxImHelper.getInstance().logout();
        }

        mIsLogin = false;
        ApiEndpointClient.setLoggedIn(false);
        LoginChannelHelper.INSTANCE.signOut();
        AppInformationHelper.getInstance().exit();
        ConversationMessageHelper.getInstance().exit();
        ConversationHelper.getInstance().exit();
        FriendUserHelper.getInstance().exit();
        NewMatchOptionHelper.getInstance().exit();
        RedeemHelper.getInstance().exit();
        MatchSessionHelper.getInstance().exit();

        FriendLinksHelper.getInstance().exit();
        InviteFriendTestHelper.getInstance().exit();
        DwhAnalyticHelp.getInstance().exit();
        ChatRewardHelper.getInstance().exit();
        GenderVerifyHelper.getInstance().exit();

        HollaTeamFeedbackHelper.getInstance().exit();
        MissionDetailsHelper.getInstance().exit();
        VIPHelper.getInstance().exit();
        VCPHelper.getInstance().exit();
        DailyCoinsHelper.getInstance().exit();
        LimitTimeProductHelper.getInstance().onLogOut();
        OneLifeLimitProductHelper.getInstance().reset();

        PurchaseHelper.getInstance().updateUser(null);
        AllProductsHelper.getInstance().clearCache();
        AccountInfoHelper.getInstance().clearCurrentUser();

        FestivalConditionHelper.getInstance().release();
        VideoRegionVipHelper.getInstance().release();
        GetOtherInformationHelper.getInstance().clearOldUser();
        SettingNotificationHelper.getInstance().reset();
        InAppNotificationHelper.getInstance().release();
        CrossLoadDataHelper.getInstance().reset();
        BreakLimitTimeProductHandler.setDisabled(false);

        VideoAnswerHelper.getInstance().clearHandledNotifications();
        GiftDataHelper.getInstance().onDestroy();
        EmojiStickerHelper.getInstance().reset();
        CardFilterHelper.getInstance().reset();
        BackpackDataHelper.INSTANCE.onUserLogout();
        MatchBanHelper.INSTANCE.reset();
        UnlimitedMatchHelper.getInstance().clear();
        EventRewardHelper.getInstance().reset();
        AccountSwitchHelper.getInstance().reset();
        FaceUnityHelper.getInstance().clear();
        LanguageProfileHelper.getInstance().clear();
        WallRefreshHelper.getInstance().exit();
        VideoInputVoiceHelper.INSTANCE.clearUserAndProducts();

        // Writing "" and 0 makes get(callback) answer onNeedLogin and makes hasCurrentUser false
        // from now on.
        setLoginInfoToSharedPreference("", 0);
        SharedPrefUtils.getInstance().putBoolean("IS_NEW_FIRST_REQUEST", true);
        SharedPrefUtils.getInstance().putBoolean("IS_MATCH_1ST_RECEIVE", true);
        SharedPrefUtils.getInstance().putBoolean("IS_MATCH_SUCCEED", false);
        SharedPrefUtils.getInstance().remove("RECOMMAND_GIRL_RELOAD_AT");
        SharedPrefUtils.getInstance().remove("RECOMMAND_GIRL_IDS");

        // Clears the Firebase user id set by trackUserLogin. The other SDK ids are not touched
        // here.
        FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(null);
        this.oldUser = null;
        canEditName = null;
        canEditAge  = null;

        // Posted after the flags, preferences and cached user are cleared. Subscribers that query
        // this helper then see the logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
        AdsPlatformManager.getInstance().reset();
        AgoraVideoEncoderConfigHelper.INSTANCE.clearVideoEncoderConfig();

        googleLogout();
        PreferenceHelper.getInstance().clear();
    }

    /**
     * Builds a Google sign-in client with the app's web client id, then signs out and revokes
     * access. Neither returned task is awaited. Any exception while building or calling the client
     * is logged and swallowed, so logout still continues to PreferenceHelper.clear.
     */
    private void googleLogout() {

        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(ResourceUtil.getString(R.string.default_web_client_id_s3_1))
                    .requestEmail().build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(CCApplication.getInstance(), gso);
            if (mGoogleSignInClient != null) {
                mGoogleSignInClient.signOut();
                mGoogleSignInClient.revokeAccess();
            }
        } catch (Exception e) {
            logger.warn("googleLogout ="+e.getLocalizedMessage());
        }

    }

    /**
     * Called directly on the caller's thread. Unlike most methods here, it is not routed through
     * the worker handler.
     */
    public void refreshCommonProperties(String token, long uid) {
        mOldUserRepository.refreshCommonProperties(token, uid);
    }

    /**
     * Worker-only helper. The repository result is collected into a list, and the list stays empty
     * when no user is available.
     */
    private void get(String token, long uid, GetCurrentUser callback) {
        final List<OldUser> results = new ArrayList<>();
        // Both callbacks call safeNotify, with or without a user, so this safePrepare and safeWait
        // pair is matched whichever way the load ends.
        safePrepare();
        mOldUserRepository.get(token, uid, new BaseDataSource.GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(@NonNull OldUser oldUser) {
                logger.debug("onLoaded {}", oldUser);
                results.add(oldUser);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();
        // The result is handed over on the UI thread. An empty list means onDataNotAvailable fired
        // and becomes onError. Otherwise the first user is cached in oldUser before onFetched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError();
                    return;
                }

                oldUser = results.get(0);
                callback.onFetched(oldUser);
            }
        });
    }

    /**
     * Get User by uid.
     *
     * @param uid      uid
     * @param callback callback
     */
    public void get(long uid, GetCurrentUser callback) {
        // Posted as Object[]{uid, callback}. The handler unboxes slot 0 as Long.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_CURRENT_USER_BY_UID;
            message.obj = new Object[]{uid, callback};
            mHandler.sendMessage(message);
            return;
        }

        // Uses the saved token rather than mToken. The uid is the one passed in, not the current
        // uid.
        String token = getCurrentUserTokenFromSharedPreference();
        get(token, uid, callback);
    }

    /**
     * The callback alone is the message object, with no array.
     */
    public void get(GetCurrentUser callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_CURRENT_USER;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        String token = getCurrentUserTokenFromSharedPreference();
        long uid = getCurrentUserIdFromSharedPreference();

        // Both values are needed. For example, a saved token with uid 0 still leads to
        // onNeedLogin, delivered on the UI thread, and no repository call is made.
        if (token.equals("") || uid == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onNeedLogin();
                }
            });
        } else {
            get(token, uid, callback);
        }
    }

    /**
     * Same dispatch and wait pattern as the private get. The saved user comes back in onUpdated
     * and is cached in oldUser on the UI thread.
     */
    public void set(@NonNull OldUser currentUser, BaseSetObjectCallback<OldUser> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("set({}) - worker thread asynchronously", currentUser);
            Message message = new Message();
            message.what = ACTION_SET_CURRENT_USER;
            message.obj = new Object[]{currentUser, callback};
            mHandler.sendMessage(message);
            return;
        }

        final List<OldUser> results = new ArrayList<>();
        safePrepare();
        mOldUserRepository.set(currentUser, new BaseDataSource.SetDataSourceCallback<OldUser>() {
            @Override
            public void onUpdated(@NonNull OldUser currentUser) {
                results.add(currentUser);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.warn("onError");
                safeNotify();
            }
        });
        safeWait();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    // The error text embeds the user's string form.
                    callback.onError("error on set " + String.valueOf(currentUser));
                } else {
                    oldUser = results.get(0);
                    callback.onFinished(oldUser);
                }
            }
        });
    }
    /**
     * Stores the app information with a no-op callback and does not wait for it. The user save
     * then runs whatever the outcome.
     */
    public void set(@NonNull OldUser currentUser, List<AppInformation> appInformations, BaseSetObjectCallback<OldUser> callback) {
        AppInformationHelper.getInstance().setAppInformations(appInformations, new BaseSetObjectCallback.SimpleCallback<>());
        set(currentUser, callback);
    }

    /**
     * Memory fields change at once. The preference write is applied asynchronously, so getters
     * prefer the fields when they are set. Logout passes "" and 0 to clear both.
     */
    public void setLoginInfoToSharedPreference(String token, long uid) {
        mToken = token;
        mUid = uid;
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance().getApplicationContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("current_token", token);
        editor.putLong("LONG_CURRENT_UID", uid);
        editor.apply();
    }

    /**
     * Returns 0 when no uid has been saved.
     */
    public long getCurrentUserIdFromSharedPreference() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance().getApplicationContext());
        return preference.getLong("LONG_CURRENT_UID", 0);
    }

    /**
     * Notify to refresh to latest user information.
     */
    public void refresh() {
        // Posting the empty message makes the handler call refresh() again on the worker, where it
        // reaches the repository.
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH_CURRENT_USER);
            return;
        }
        mOldUserRepository.refresh();
    }

    /**
     * The cached user's getter under the names callers use: same as get(callback).
     */
    public void getCurrentUser(GetCurrentUser callback) {
        get(callback);
    }

    /**
     * Same as get(uid, callback), including the saved-token lookup and the worker dispatch.
     */
    public void loadUser(long uid, GetCurrentUser callback) {
        get(uid, callback);
    }

    /**
     * Saves the user locally and caches it: the same as set(user, callback).
     */
    public void setCurrentUser(@NonNull OldUser currentUser, BaseSetObjectCallback<OldUser> callback) {
        set(currentUser, callback);
    }

    /**
     * Alias of set(user, callback).
     */
    public void updateCurrentUser(@NonNull OldUser currentUser, BaseSetObjectCallback<OldUser> callback) {
        set(currentUser, callback);
    }

    /**
     * Alias of set(user, callback).
     */
    public void saveCurrentUser(@NonNull OldUser currentUser, BaseSetObjectCallback<OldUser> callback) {
        set(currentUser, callback);
    }

    /**
     * Alias of set(user, callback). The three-argument overload below logs in instead.
     */
    public void saveUser(@NonNull OldUser currentUser, BaseSetObjectCallback<OldUser> callback) {
        set(currentUser, callback);
    }

    /**
     * Saves a freshly loaded user and signs it in: login(user, hasToken, callback).
     */
    public void saveUser(@NonNull OldUser currentUser, boolean hasToken, BaseSetObjectCallback<Boolean> callback) {
        login(currentUser, hasToken, callback);
    }

    /**
     * Same fallback as getCurrentUserToken: memory first, then preferences.
     */
    public String getToken() {
        return getCurrentUserToken();
    }

    /**
     * Same as getCurrentUid.
     */
    public long getUid() {
        return getCurrentUid();
    }

    /**
     * Same as getCurrentUid.
     */
    public long getUserId() {
        return getCurrentUid();
    }

    /**
     * Same as getCurrentUid.
     */
    public long getCurrentUserId() {
        return getCurrentUid();
    }

    /**
     * A user is present while a token and a uid are saved, whether or not login has run yet.
     */
    public boolean hasCurrentUser() {
        // Checks uid first. Both checks may fall back to SharedPreferences, so this can be true
        // before login has run in this process.
        return getCurrentUid() > 0 && !TextUtils.isEmpty(getCurrentUserToken());
    }

    /**
     * Drops the cached user, so the next get reads it from the server: refresh() under the names
     * callers use.
     */
    public void invalidateCache() {
        refresh();
    }

    /**
     * Alias of refresh().
     */
    public void invalidateCurrentUser() {
        refresh();
    }

    /**
     * Alias of refresh().
     */
    public void clearCache() {
        refresh();
    }

    /**
     * Alias of refresh().
     */
    public void clearCachedUser() {
        refresh();
    }

    /**
     * Alias of refresh().
     */
    public void clearCurrentUserCache() {
        refresh();
    }

    /**
     * Alias of refresh().
     */
    public void refreshCurrentUser() {
        refresh();
    }

    /**
     * A consumed purchase changed the user's balance on the server, so the cached copy is stale.
     */
    public void onPurchaseConsumed() {
        // Only routes to refresh(). No purchase data is read here.
        refresh();
    }

    /**
     * Signs the user out locally (the caller has already told the server): logout().
     */
    public void clearCurrentUser() {
        // Alias of logout(). No server call is made here.
        logout();
    }

    /**
     * Sends the current push token to the server on the worker thread.
     */
    public void updatePushToken() {
        // Same post-and-recall pattern as refresh(). On the worker it uploads the push token.
        if (Thread.currentThread() != this) {
            mHandler.sendEmptyMessage(ACTION_UPDATE_FIREBASE_PUSH_TOKEN);
            return;
        }
        PushUnifyHelper.INSTANCE.uploadPushToken();
    }

    /**
     * Returns silently with no callback when no token is known. A null request is replaced by an
     * empty one, and the current token is always written onto it before sending.
     */
    public void setUserInformation(SetMyInformationRequest request, @Nullable BaseGetObjectCallback<OldUser> fetchCallback) {
        if (TextUtils.isEmpty(getCurrentUserToken())) {
            return;
        }

        if (request == null) {
            request = new SetMyInformationRequest();
        }

        request.setToken(getCurrentUserToken());

        ApiEndpointClient.getApiService()
                .updateUserProfile(request)
                .enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<MyInformationResponse>> call, Response<HttpResponse<MyInformationResponse>> response) {
                        if (HttpRequestUtil.isResponseValid(response)) {
                            // The profile returned by the server is stored through set. Called
                            // from a non-worker thread, set queues itself on the worker and
                            // reports back through runOnUiThread, so fetchCallback is called from
                            // there.
                            final OldUser oldUser = response.body().getData().getGetCurrentUserResponse().toOldUser();
                            set(oldUser, new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser oldUser) {
                                    StatisticUtils.trackRefineProfileSave(oldUser);
                                    if (fetchCallback != null) {
                                        fetchCallback.onFetched(oldUser);
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    if (fetchCallback != null) {
                                        fetchCallback.onFetched(oldUser);
                                    }
                                }
                            });
                        } else {
                            // An invalid response or a network failure reaches fetchCallback only
                            // as an error string, and no user is stored.
                            if (fetchCallback != null) {
                                fetchCallback.onError("no Valid Body");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<MyInformationResponse>> call, Throwable t) {
                        if (fetchCallback != null) {
                            fetchCallback.onError("onFailure");
                        }
                    }
                });

    }

    /**
     * Runs each queued action on the worker looper by calling the same public method again.
     * Because the current thread is now the worker, that method does the work instead of posting
     * once more.
     */
    @NBSInstrumented
    private static class CurrentUserHandler extends Handler {

        public CurrentUserHandler(Looper looper, CurrentUserHelper helper) {
            super(looper);
            mHelper = helper;
        }

        private CurrentUserHelper mHelper;

        @Override
        public void handleMessage(Message msg) {
            // After release() the handler drops messages with only a debug log, for example
            // anything still queued behind ACTION_EXIT.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            switch (msg.what) {
                case ACTION_GET_CURRENT_USER_BY_UID:
                    // Slot order must match get(uid, callback). Unboxing a null Long here would
                    // throw.
                    Object[] objs = (Object[]) msg.obj;
                    mHelper.get((Long) objs[0], (GetCurrentUser) objs[1]);
                    break;
                case ACTION_GET_CURRENT_USER:
                    mHelper.get((GetCurrentUser) msg.obj);
                    break;
                case ACTION_SET_CURRENT_USER:
                    objs = (Object[]) msg.obj;
                    // Raw BaseSetObjectCallback casts. The callback's type is not checked against
                    // the user type at this point.
                    mHelper.set((OldUser) objs[0], (BaseSetObjectCallback) objs[1]);
                    break;
                case ACTION_CURRENT_USER_LOGIN:
                    objs = (Object[]) msg.obj;
                    // Boolean slot 1 is unboxed into login's hasToken.
                    mHelper.login((OldUser) objs[0], (Boolean) objs[1], (BaseSetObjectCallback) objs[2]);
                    break;
                case ACTION_CURRENT_USER_LOGOUT:
                    mHelper.logout();
                    break;
                case ACTION_REFRESH_CURRENT_USER:
                    mHelper.refresh();
                    break;
                case ACTION_UPDATE_FIREBASE_PUSH_TOKEN:
                    mHelper.updatePushToken();
                    break;
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
            }
        }

        /**
         * Clearing the reference turns every later handleMessage into a no-op.
         */
        public void release() {
            mHelper = null;
        }

    }

    /**
     * Result of checkEditForm. It is called either with both flags or with one short error text,
     * never both, and not at all when the caller passed null.
     */
    public interface EditFormCallback{

        void onResult(boolean canEditName, boolean canEditAge);

        void onError(String message);

    }


}
