/*
 * Serves as the launch screen: it plays a Lottie animation while a WelcomePresenter works out the
 * login state and calls back showLogin, showLoggedInUser or showBlockedDays. Any of those calls
 * that arrives before the animation ends is parked as one pending Message and replayed from the
 * animation-end listener. For a logged-in user, dispatchActivity reads the launch intent's extras,
 * which parseIntentExtras tags with a DIRECT_TYPE_AFTER_LOGIN code. It then routes to the main
 * screen, a chat, a call, a web page or the splash-ad flow. The splash-ad flow observes the ad
 * config LiveData and either shows the ad or falls back to the main screen, using Handler timeouts
 * for ads that are not ready. The stopped and pending flags let onResume complete a route once the
 * user returns from a screen launched here.
 */
package com.quasaza.chacha.app.mvp.welcome;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.splashad.api.ATSplashAd;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.BehalfAnchorPcResponse;
import com.quasaza.chacha.app.data.response.NotificationSource;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.DwhAnalyticHelp;
import com.quasaza.chacha.app.helper.MissingLibraryHelper;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.ActWelcomeBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lifecycle methods below wrap their bodies in NBSAppInstrumentation begin and end calls, and each
 * early return issues the matching end call before leaving.
 */
@NBSInstrumented
public class WelcomeActivity extends BaseActivity implements WelcomeContract.View {
    private static final Logger LOGGER = LoggerFactory.getLogger(WelcomeActivity.class);
    // source of the clicked notification, empty for a normal launch
    private String sourceName = "";
    private int pendingFlagCount;
    private ActWelcomeBinding binding;
    private LottieAnimationView lottieView;
    private WelcomeContract.Presenter presenter;
    private MissingLibraryDialog missingLibraryDialog;
    /**
     * Cleared after the first showLoggedInUser call, so APP_START is reported once per activity
     * instance even if the presenter reports the logged-in user again.
     */
    private boolean firstAutoLogin = true;
    /**
     * True between onStop and the next onStart; onResume only acts on pending routes while it is
     * false.
     */
    private boolean stopped;
    private boolean pendingGoToChat;
    /**
     * Set after a web page or deep link is launched from a push; the next onResume, when the user
     * comes back to this screen, sends them to the main screen and clears it.
     */
    private boolean pendingFinish;
    /**
     * Gate for every navigation entry point: false while the Lottie animation plays, true after it
     * ends. Routes that open a chat or call screen without finishing set it to true themselves, so
     * later callbacks act at once instead of being parked.
     */
    private boolean animationFinished;
    /**
     * Holds only the latest deferred call; posting again overwrites the previous one, so if both a
     * dispatch and a login request arrive during the animation, only the last is replayed.
     */
    private Message pendingMessage;
    /**
     * Created in onCreate and used to post the two splash-ad timeouts; onDestroy removes
     * everything queued on it.
     */
    private Handler handler;

    private int[] layoutResIds = new int[]{
            2131230864, 2131230865, 2131230866, 2131230867, 2131230868, 2131230869, 2131230870, 2131230871,
            2131230873, 2131230874, 2131231165, 2131231166, 2131231167, 2131231168, 2131231169, 2131231170, 2131231171,
            2131231175, 2131231179, 2131231180, 2131231181, 2131231182, 2131231188, 2131231189, 2131231190, 2131231192,
            2131231193, 2131231212, 2131231215, 2131231216, 2131231217, 2131231218, 2131231219, 2131231228, 2131231229,
            2131231230, 2131231231, 2131231233, 2131231234, 2131231235, 2131231239, 2131231240, 2131231241, 2131231242,
            2131231258, 2131231259, 2131231260, 2131231271, 2131231332, 2131231333, 2131231336, 2131231335, 2131231338,
            2131231348, 2131231349, 2131231350, 2131231411, 2131231412, 2131231422, 2131231439, 2131231440, 2131231441,
            2131231442, 2131231448, 2131231449, 2131231451, 2131231452, 2131231453, 2131231454, 2131231455, 2131231456,
            2131231457, 2131231458, 2131231459, 2131231695, 2131231702, 2131231703, 2131231704, 2131231705, 2131231707,
            2131231708, 2131231735, 2131231736, 2131231738, 2131231739, 2131231740, 2131231741, 2131231742, 2131231744,
            2131231743, 2131231760, 2131231761, 2131231766, 2131231767, 2131231768, 2131231824, 2131232040, 2131232041,
            2131232045, 2131232046, 2131232047, 2131232048, 2131232049, 2131232050, 2131232051, 2131232054, 2131232055,
            2131232056, 2131232057, 2131232058, 2131232059, 2131232060, 2131232061, 2131232062, 2131232064, 2131232065,
            2131232066, 2131232067, 2131232068, 2131232069, 2131232070, 2131232071, 2131232072, 2131232120, 2131232132,
            2131232133, 2131232134, 2131232149, 2131232150, 2131232151, 2131232152, 2131232153, 2131232154, 2131232155,
            2131232170, 2131232171, 2131232338, 2131232339, 2131232352, 2131232353, 2131232354, 2131232355, 2131232356,
            2131232357, 2131232398, 2131232399, 2131232400, 2131232401, 2131232403, 2131232405, 2131232404, 2131232406,
            2131232409, 2131232410, 2131232411, 2131232412, 2131232413, 2131232414, 2131232415, 2131232416, 2131232432,
            2131232433, 2131232435, 2131232438, 2131232439, 2131232440, 2131232441, 2131232442, 2131232443, 2131232445,
            2131232446, 2131232454, 2131232457, 2131232470, 2131232471, 2131232477, 2131232509, 2131232510, 2131232512,
            2131232515, 2131232518, 2131232523, 2131232524, 2131232525, 2131232526, 2131232527, 2131232528, 2131232529,
            2131232586, 2131232587, 2131232588, 2131232738, 2131232739, 2131232743, 2131232744, 2131232746, 2131232747,
            2131232748, 2131232749, 2131232750, 2131232754, 2131232755, 2131232756, 2131232766, 2131232767, 2131232769,
            2131232770, 2131232772, 2131232774, 2131232775, 2131232776, 2131232777, 2131232778, 2131232835, 2131232836,
            2131232837, 2131232838, 2131232841, 2131232930, 2131232931, 2131232932, 2131232933, 2131232934, 2131232954,
            2131232955, 2131232956, 2131232957, 2131232958, 2131232959, 2131232969, 2131232970, 2131232971, 2131232972,
            2131232981, 2131232990, 2131232991, 2131232992, 2131232994, 2131232997, 2131232998, 2131232999, 2131233000
    };
    
    /**
     * The what codes for pendingMessage, mapped back by handlePendingMessage: msgEnterApp to
     * showLogin, msgOpenChat to showBlockedDays with a Long, msgDispatch to dispatchActivity with
     * an OldUser.
     */
    private final int msgEnterApp = 256;
    private final int msgOpenChat = 257;
    private final int msgDispatch = 258;

    // Splash Ad is not ready, launch main Activity
    private Runnable warmLoadTimeout = new Runnable() {
        public transient NBSRunnableInspect nbsHandler  =new NBSRunnableInspect();
        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The hot-start timeout records the splash as not shown, while the cold-start timeout
            // below records it as shown with the same reason; both then route to the main screen.
            AdsPlatformManager.getInstance().recordSplashNotShown("loading_timeout");
            goToMain();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    // Splash Ad is not ready, launch main Activity
    private Runnable coldLoadTimeout = new Runnable() {
        public transient NBSRunnableInspect nbsHandler  =new NBSRunnableInspect();
        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Posted only from the cold-start branch of showSplashAd, after getColdLoadDuration
            // seconds.
            AdsPlatformManager.getInstance().recordSplashShown("loading_timeout");
            goToMain();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Decides from the ad config whether a splash ad appears; coldStart is true for a normal
     * launch and false for the hot-start case 13 of dispatchActivity. Without a splash ad object
     * or an initialized ad platform there is nothing to show, so it goes straight to the main
     * screen.
     */
    private void showSplashAd(boolean coldStart, OldUser user) {
        if (AdsPlatformManager.getInstance().getSplashAd() == null ||
                !AdsPlatformManager.getInstance().isInitialized(null)) {
            goToMain();
            return;
        }

        ThreadExecutor.runOnMainThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler  =new NBSRunnableInspect();
            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The observer is tied to this activity's lifecycle and runs for the current value
                // and every later one, so the whole decision below is re-run on each config change
                // while the activity is started.
                AdsPlatformManager.getInstance().getAdConfigLiveData().observe(WelcomeActivity.this, new Observer<AdMaxConfig>() {
                    @Override
                    public void onChanged(AdMaxConfig adMaxConfig) {
                        if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                            return;
                        }

                        // Each new config cancels both timeouts first, so only the timeout posted
                        // by the latest decision can fire.
                        handler.removeCallbacks(coldLoadTimeout);
                        handler.removeCallbacks(warmLoadTimeout);
                        // With no config, a cold start still needs the main screen, whereas a hot
                        // start finishes and returns to the activity already below in the task.
                        // The failure reason is recorded only when the platform reports that the
                        // splash load failed.
                        if (adMaxConfig == null || adMaxConfig.getSplashAd() == null) {
                            if (coldStart) {
                                if (AdsPlatformManager.getInstance().isSplashFailed()) {
                                    AdsPlatformManager.getInstance().recordSplashShown("ad_fail");
                                }
                                goToMain();
                            } else {
                                if (AdsPlatformManager.getInstance().isSplashFailed()) {
                                    AdsPlatformManager.getInstance().recordSplashNotShown("ad_fail");
                                }
                                finish();
                            }
                        } else {
                            if (coldStart) {
                                // Cold-start checks run in order and the first one that applies
                                // picks the recorded reason: ad open disabled (no record), protect
                                // period ("new_user"), splash start disabled or multi-VCP user
                                // ("no_config" or "no_ads"), cold-start ad not yet due
                                // ("yet_due"). Only past all of them is an ad shown or awaited.
                                if (!adMaxConfig.enableColdStartOpen()) {
                                    goToMain();
                                } else if (adMaxConfig.isSplashAdProtectPeriod()) {
                                    AdsPlatformManager.getInstance().recordSplashShown("new_user");
                                    goToMain();
                                } else {
                                    // A null user counts as not multi-VCP.
                                    boolean isMultiVcp = user != null && user.isMultiVcp();
                                    if (!adMaxConfig.enableSplashStartShow() || isMultiVcp) {
                                        // For example, a multi-VCP user is always recorded as
                                        // "no_ads"; a regular user who reaches here because splash
                                        // start is disabled gets "no_config", unless no-ad start
                                        // is disabled, in which case "no_ads".
                                        if (!adMaxConfig.disableSplashStartWithNoAd() && !isMultiVcp) {
                                            AdsPlatformManager.getInstance().recordSplashShown("no_config");
                                        } else {
                                            AdsPlatformManager.getInstance().recordSplashShown("no_ads");
                                        }
                                        goToMain();
                                        return;
                                    }

                                    if (!adMaxConfig.enableColdStartAd()) {
                                        AdsPlatformManager.getInstance().recordSplashShown("yet_due");
                                        goToMain();
                                    } else {
                                        ATSplashAd.entryAdScenario(adMaxConfig.getSplashAd().getSplashAdId(), "cold_start");
                                        // If the ad is not prepared or the application has no
                                        // started activities, it waits instead of showing; a later
                                        // config emission can still cancel the wait and decide
                                        // again.
                                        if (!AdsPlatformManager.getInstance().prepareSplash("cold_start") ||
                                                !CCApplication.getInstance().hasStartedActivities()) {
                                            // The duration comes in seconds; a cold load duration
                                            // of 3 posts the timeout 3000 ms out.
                                            handler.postDelayed(coldLoadTimeout, adMaxConfig.getSplashAd().getColdLoadDuration() * 1000);
                                        } else {
                                            // Checked again because the activity may have been
                                            // finished between the observer's start and this
                                            // point.
                                            if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                                                return;
                                            }

                                            ATSplashAd splashAd = AdsPlatformManager.getInstance().getSplashAd();
                                            splashAd.show(WelcomeActivity.this, binding.splashAdContainer);
                                            if (getIntent() != null) {
                                                // Clearing the extras makes parseIntentExtras return
                                                // null on any later dispatch, so the launch is
                                                // treated as a plain start rather than re-running
                                                // the push route.
                                                getIntent().replaceExtras((Bundle)null);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Hot start skips the open, protect-period and per-user checks and
                                // goes straight to preparing the ad, waiting getWarmLoadDuration
                                // seconds on warmLoadTimeout when it is not ready.
                                ATSplashAd.entryAdScenario(adMaxConfig.getSplashAd().getSplashAdId(), "hot_start");
                                if (!AdsPlatformManager.getInstance().prepareSplash("hot_start") ||
                                        !CCApplication.getInstance().hasStartedActivities()) {
                                    handler.postDelayed(warmLoadTimeout, adMaxConfig.getSplashAd().getWarmLoadDuration() * 1000);
                                } else {
                                    if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                                        return;
                                    }
                                    ATSplashAd splashAd = AdsPlatformManager.getInstance().getSplashAd();
                                    splashAd.show(WelcomeActivity.this, binding.splashAdContainer);
                                    if (getIntent() != null) {
                                        getIntent().replaceExtras((Bundle)null);
                                    }
                                }
                            }
                        }
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Records a "push_start" splash entry for a push-driven launch that would otherwise have been
     * eligible for a cold-start splash: either no config arrived and the splash load failed, or
     * cold-start open is enabled outside the protect period. It observes the config LiveData like
     * showSplashAd, so each emission can record again.
     */
    private void trackPushStart() {
        ThreadExecutor.runOnMainThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler  =new NBSRunnableInspect();
            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                AdsPlatformManager.getInstance().getAdConfigLiveData().observe(WelcomeActivity.this, new Observer<AdMaxConfig>() {
                    @Override
                    public void onChanged(AdMaxConfig adMaxConfig) {
                        boolean adFailed = adMaxConfig == null && AdsPlatformManager.getInstance().isSplashFailed();
                        boolean enableColdStartShow = adMaxConfig != null &&
                                adMaxConfig.enableColdStartOpen() &&
                                !adMaxConfig.isSplashAdProtectPeriod();
                        if (!adFailed && !enableColdStartShow) {
                            return;
                        }

                        AdsPlatformManager.getInstance().recordSplashShown("push_start");
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Routes a logged-in user once the animation has ended; the route comes from the intent extras
     * after parseIntentExtras has added DIRECT_TYPE_AFTER_LOGIN.
     */
    private void dispatchActivity(OldUser user) {

        // 如果首页动画还没有结束, 则不派发页面
        if (!animationFinished) {
            // Replayed with the same user through handlePendingMessage when onAnimationEnd fires.
            postPendingMessage(msgDispatch, user);
            return;
        }

        Bundle extra = parseIntentExtras();
        LOGGER.debug("dispatchActivity:{}", extra);
        // 没有参数或者参数中包含有桌面图标的参数, 都要进行正常的启动Activity流程, 不需要直接切换Activity
        if ((extra == null) ||
                (!TextUtils.isEmpty(getIntent().getAction()) &&
                        !ListUtil.isEmpty(getIntent().getCategories()) &&
                        Intent.ACTION_MAIN.equals(getIntent().getAction()) &&
                        getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER))) {
            // This is the cold-start path; a launcher tap that carries extras still comes here
            // instead of a push route.
            showSplashAd(true, user);
            return;
        }

        // A view intent for the browser deep-link URI that is not the root of its task only
        // records the push start and finishes, returning the user to the activity underneath
        // rather than restarting the app flow.
        if (getIntent() != null &&
                getIntent().getAction() != null &&
                getIntent().getAction().equals(Intent.ACTION_VIEW) &&
                getIntent().getData() != null &&
                getIntent().getData().toString().equals("holla://browser") &&
                !isTaskRoot()) {
            trackPushStart();
            finish();
            return;
        }

        // A missing code reads as -1 and falls to the default case. Code 13 is the hot-start
        // splash, which is not a push, so it is left out of push tracking.
        int directType = extra.getInt("DIRECT_TYPE_AFTER_LOGIN", -1);
        if (13 != directType) {
            trackPushStart();
        }
        switch (directType) {
            case 0: {
                goToMain();
                break;
            }
            // Produced by parseIntentExtras for push type 10: the caller uid, media key, room id
            // and speech config rejoin the video call once the conversation is fetched, and this
            // screen finishes either way.
            case 1: {
                String channelKey = extra.getString("channel_key");
                String channelName = extra.getString("channel_name");
                String speechTextConfig = extra.getString("SPEECH_TEXT_CONFIG");
                long callerUserId = extra.getLong("uid");
                //回到通话
                ConversationHelper.getInstance().getConversation(callerUserId, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conv) {
                        ActivityUtil.startVideoCallActivity(WelcomeActivity.this, conv, channelKey, channelName, false, speechTextConfig);
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LOGGER.warn(errorMsg);
                        finish();
                    }
                });
                break;
            }
            // Produced for push type 107: the fetched user is marked online and flagged as a PC
            // online push before the chat opens. This screen stays under the chat, so the
            // animation gate is opened and the extras are cleared, keeping a later dispatch from
            // opening it again.
            case 10: {
                long targetUid = extra.getLong("uid");
                ConversationHelper.getInstance().getConversation(targetUid, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conv) {
                        if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                            return;
                        }

                        conv.getConversation().getUser().setOnline(1);
                        conv.setPcOnlinePush(true);
                        ActivityUtil.startPcOnlineChatActivity(WelcomeActivity.this, conv, false);
                        animationFinished = true;
                        if (getIntent() != null) {
                            getIntent().replaceExtras((Bundle)null);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                            return;
                        }
                        ActivityUtil.startMainActivity(WelcomeActivity.this);
                        finish();
                    }
                });
                break;
            }

            // The data JSON carries the page URL in go_target and a source for the page-enter
            // event. Replacing the intent with an empty one drops the extras, and pendingFinish
            // sends the user to the main screen when they return here; with no URL the main screen
            // opens now.
            case 114:{
                String urlStr = "";
                String source = "";
                if (extra.getString("data") != null) {
                    Map<String, String> dataMap = GsonConverter.fromJson(extra.getString("data"), Map.class);
                    if (dataMap.get("go_target") != null) {
                        urlStr= dataMap.get("go_target");
                    }
                    source = dataMap.get("source");

                }
                if(!TextUtils.isEmpty(urlStr)){
                    WebLauncher.launch(urlStr);
                    StatisticUtils.create("EVENT_PAGE_ENTER").addParam("event_name","event_2021_xmas").addParam("source","push").addParam("push_source",source).track();
                    pendingFinish = true;
                    setIntent(new Intent());

                }else{
                    goToMain();
                }
                break;

            }
            // Produced for push types 30, 31 and 11 with the sender's uid: opens the chat without
            // finishing, and closes this screen only if the conversation can't be fetched.
            case 9: {
                long targetUid = extra.getLong("uid");
                ConversationHelper.getInstance().getConversation(targetUid, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conv) {
                        ActivityUtil.startChatMessageActivity(WelcomeActivity.this, conv, false, "");
                        animationFinished = true;
                        if (getIntent() != null) {
                            getIntent().replaceExtras((Bundle)null);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        finish();
                    }
                });
                break;
            }
            // Opens a call screen for the match user decoded from data; if data or its user can't
            // be decoded the method returns with no route.
            case 123: {
                BehalfAnchorPcResponse response = GsonConverter.fromJson(extra.getString("data"), BehalfAnchorPcResponse.class);
                if (response == null) {
                    return;
                }
                OldMatchUser matchUser = response.getOldMatchUser();
                if (matchUser == null) {
                    return;
                }
                ActivityUtil.startMatchUserCallActivity(this, matchUser, null);
                animationFinished = true;
                if (getIntent() != null) {
                    getIntent().replaceExtras((Bundle)null);
                }
                break;
            }
            // Code 1001 and the failed-fetch fallback of case 6 both open the main screen with the
            // chat target and finish.
            case 1001: {
                goToChat();
                break;
            }
            case 13: {
                showSplashAd(false, user);
                break;
            }
            // Produced for push type 1: the conversation named by conv_id (empty string when
            // absent) opens with source "push"; a failed fetch falls back to the chat target of
            // the main screen.
            case 6: {
                if (extra.getString("data") != null) {
                    Map<String, String> dataMap = GsonConverter.fromJson(extra.getString("data"), Map.class);
                    String convId = dataMap.get("conv_id") != null ? dataMap.get("conv_id") : "";
                    ConversationHelper.getInstance().getConversation(convId, false, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper conversation) {
                            if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                                return;
                            }

                            ActivityUtil.startChatMessageActivity(WelcomeActivity.this, conversation, false, "push");
                            animationFinished = true;
                            if (getIntent() != null) {
                                getIntent().replaceExtras((Bundle)null);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (ActivityUtil.isActivityUnavailable(WelcomeActivity.this)) {
                                return;
                            }

                            goToChat();
                        }
                    });
                }
                break;
            }

            // Any other code, including -1, uses go_target and jump_type from data: an empty or
            // "1" jump type opens go_target as an in-app deep link and defers to onResume like
            // case 114, "2" opens it outside the app and finishes, and any other type or a missing
            // target opens the main screen.
            default: {
                String goTarget = "";
                String targetType = "";

                String data = extra.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    Map<String, String> dataMap = GsonConverter.fromJson(data, Map.class);
                    if (dataMap != null && dataMap.get("go_target") != null) {
                        goTarget = dataMap.get("go_target");
                    }
                    if (dataMap != null && dataMap.get("jump_type") != null) {
                        targetType = dataMap.get("jump_type");
                    }
                }
                if(!TextUtils.isEmpty(goTarget)) {
                    if (TextUtils.isEmpty(targetType) || String.valueOf(1).equals(targetType)) {
                        ActivityUtil.handleDeepLink(this, goTarget);
                        pendingFinish = true;
                        setIntent(new Intent());
                    } else if (String.valueOf(2).equals(targetType)) {
                        ActivityUtil.openUrlExternal(this, goTarget);
                        finish();
                    } else {
                        goToMain();
                    }
                } else {
                    goToMain();
                }
                break;
            }
        }
    }

    /**
     * Created on first use and reused, so repeated onStart calls show the same dialog instance.
     */
    private MissingLibraryDialog getMissingLibraryDialog() {
        if (missingLibraryDialog == null) {
            missingLibraryDialog = new MissingLibraryDialog();
        }
        return missingLibraryDialog;
    }

    /**
     * Called from onAnimationEnd after animationFinished is set, so the replayed method passes its
     * gate and navigates rather than parking itself again.
     */
    private void handlePendingMessage() {
        if (pendingMessage == null) {
            return;
        }

        switch (pendingMessage.what) {
            case msgDispatch: {
                dispatchActivity((OldUser)pendingMessage.obj);
                break;
            }
            case msgOpenChat: {
                showBlockedDays((Long) pendingMessage.obj);
                break;
            }
            case msgEnterApp: {
                showLogin();
                break;
            }
        }
    }

    /**
     * The Message is only a holder for what and obj; it is not sent to handler, and the field
     * keeps just this one.
     */
    private void postPendingMessage(int what, Object arg) {
        pendingMessage = android.os.Message.obtain();
        pendingMessage.what = what;
        pendingMessage.obj = arg;
    }

    /**
     * Opens the main screen with the chat target and closes this screen.
     */
    private void goToChat() {
        ActivityUtil.startMainActivityWithTarget(this, "GO_TO_CHAT");
        finish();
    }

    private void goToMain() {
        ActivityUtil.startMainActivity(this);
        finish();
    }

    /**
     * The stored preference flag keeps APP_START_1ST from being tracked again once it has been
     * written, including in later launches.
     */
    private void trackFirstAppStart() {
        if (SharedPrefUtils.getInstance().getBoolean("HAS_TRACK_FIRST_APP_START")) {
            return;
        }
        StatisticUtils.create("APP_START_1ST")
                .track();
        SharedPrefUtils.getInstance().putBoolean("HAS_TRACK_FIRST_APP_START", true);
    }

    /**
     * Reports NOTIFY_CLICK for a launch from a notification and remembers its source. With no data
     * payload, only extras carrying a non-empty "from" are counted, under their "source" extra or
     * "other".
     */
    private void trackNotificationClick(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("from"))) {
                String source = getIntent().getExtras().getString("source");
                if (TextUtils.isEmpty(source)) {
                    DwhAnalyticUtil.getInstance().logEventWith1Param("NOTIFY_CLICK", "source", "other");
                } else {
                    DwhAnalyticUtil.getInstance().logEventWith1Param("NOTIFY_CLICK", "source", source);
                }
            }
            return;
        }
        boolean isValidityJSON = GsonConverter.isValidJson(jsonData);
        boolean isContainJSONArray = GsonConverter.containsJsonArray(jsonData);
        boolean isSourceContainJSONArray = false;
        // Detects a payload whose source value is an array by looking two characters past the
        // first "source" key: for {"source":["a"]} the second piece is ":["a"]} and its character
        // at index 2 is "[".
        String[] sourceArr = jsonData.split("source");
        if (sourceArr != null &&
                sourceArr.length > 1 &&
                sourceArr[1] != null &&
                sourceArr[1].toString() != null &&
                sourceArr[1].toString().length() > 3) {
            isSourceContainJSONArray = "[".equals(sourceArr[1].toString().substring(2, 3));
        }
        LOGGER.debug("onCreate jsonData = {}, isValidityJson = {}, isContainJSONArray = {}, isSourceContainJSONArray = {}",
                jsonData, isValidityJSON, isContainJSONArray, isSourceContainJSONArray);
        // Payloads that are not valid JSON, contain any array, or have an array source stop here
        // without a click report.
        if (!isValidityJSON || isContainJSONArray || isSourceContainJSONArray) {
            return;
        }
        NotificationSource notificationSource = GsonConverter.fromJson(jsonData, NotificationSource.class);
        LOGGER.debug("onCreate NotificationSource={}", notificationSource);
        if (notificationSource != null && !TextUtils.isEmpty(notificationSource.getSource())) {
            sourceName = notificationSource.getSource();
            DwhAnalyticUtil.getInstance().logEventWith1Param("NOTIFY_CLICK", "source", notificationSource.getSource());
        } else {
            DwhAnalyticUtil.getInstance().logEventWith1Param("NOTIFY_CLICK", "source", "other");
        }

        //上报事件
        try {
            // Any extra keyed google.message_id, as set on Firebase Cloud Messaging pushes, also
            // produces a click event tagged with channel fcm. A missing bundle or a non-string
            // value raises an exception here, which is sent to Crashlytics and ends the reporting.
            Bundle extras = getIntent().getExtras();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if ("google.message_id".equals(key)) {
                    StatisticUtils.create("rangers_push")
                            .addParam("message_id", (String) value)
                            .addParam("channel_type", "fcm")
                            .addParam("event_type", "click")
                            .track();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds a DIRECT_TYPE_AFTER_LOGIN code, and the fields its route needs, to the extras by
     * mapping the push "type" string. Extras without a type are returned as they are, and no
     * extras at all gives null, which dispatchActivity treats as a plain launch.
     */
    public Bundle parseIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        String typeStr = extras.getString("type");
        if (typeStr == null) {
            return extras;
        }

        // A non-numeric type, malformed data or a missing field throws inside this block; the
        // error is only logged, and the extras keep whatever was put before the failure, so
        // dispatchActivity may see no direct code and fall to its default route.
        try {
            int type = Integer.parseInt(typeStr);
            switch (type) {
                // Types 30 and 31 read the sender from fromuser_id and map to the chat route 9; a
                // null data map is turned into an exception so no route is set.
                case 30:
                case 31: {
                    Map<String, String> dataMap = (Map<String, String>) GsonConverter.fromJsonByType(
                            extras.getString("data"), new TypeToken<Map<String, String>>() {}.getType());
                    if (dataMap == null) {
                        throw new IllegalStateException();
                    }

                    extras.putLong("uid", Long.parseLong(String.valueOf(dataMap.get("fromuser_id"))));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
                    break;
                }
                case 107: {
                    Map<String, String> dataMap = (Map<String, String>) GsonConverter.fromJsonByType(
                            extras.getString("data"), new TypeToken<Map<String, String>>() {}.getType());
                    if (dataMap != null) {
                        extras.putLong("uid", Long.parseLong(String.valueOf(dataMap.get("uid"))));
                        extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 10);
                    }
                    break;
                }
                // The untyped Gson map gives JSON numbers as Double, so a uid read as 12345.0 is
                // parsed as a double and cast to the long 12345.
                case 11: {
                    Map<String, Object> dataMap = GsonConverter.fromJson(
                            extras.getString("data"), Map.class);
                    Map userMap = (Map) dataMap.get("user");
                    long userId = (long) Double.parseDouble(String.valueOf(userMap.get("uid")));
                    extras.putLong("uid", userId);
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
                    break;
                }
                // An incoming-call push maps to route 1, with the call fields renamed to the keys
                // that case 1 of dispatchActivity reads; an absent room id or speech config
                // becomes the string "null" through String.valueOf.
                case 10: {
                    Map<String, Object> dataMap = GsonConverter.fromJson(
                            extras.getString("data"), Map.class);
                    Map userMap = (Map) dataMap.get("user");
                    long userId = (long) Double.parseDouble(String.valueOf(userMap.get("uid")));
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 1);
                    extras.putLong("uid", userId);
                    extras.putString("channel_key", (String)dataMap.get("media_key"));
                    extras.putString("channel_name", String.valueOf(dataMap.get("room_id")));
                    extras.putString("SPEECH_TEXT_CONFIG", String.valueOf(dataMap.get("speech_text_config")));
                    break;
                }
                // Type 1 only checks that data parses as a string map and maps to route 6, which
                // reads conv_id from it later.
                case 1: {
                    Map<String, String> dataMap = (Map<String, String>) GsonConverter.fromJsonByType(
                            extras.getString("data"), new TypeToken<Map<String, String>>() {}.getType());
                    if (dataMap == null) {
                        throw new IllegalStateException();
                    }
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 6);
                    break;
                }
                // These types already use their route code and are passed through unchanged.
                case 114:
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 114);
                    break;
                case 123:
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 123);
                    break;
                case 1001:
                    extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 1001);
                    break;
                // Any other type leaves the extras without a direct code, which dispatchActivity
                // reads as -1.
                default:
                    break;
            }
        } catch (Exception e) {
            LOGGER.error("failed to intercept intent extra data", e);
        }
        return extras;
    }

    /**
     * Called by the presenter when no user is logged in; parked until the animation ends, then
     * opens login, closes this screen and reports APP_START with whether notifications are
     * enabled.
     */
    @Override
    public void showLogin() {
        // 如果首页动画还没有结束, 则不派发页面
        if (!animationFinished) {
            postPendingMessage(msgEnterApp, null);
            return;
        }
        ActivityUtil.startLoginActivity(this);
        finish();
        String method = TextUtils.isEmpty(sourceName)? "manual_login": "notification";
        StatisticUtils.create("APP_START").addParam("method", method).addParam("push", String.valueOf(NotificationUtil.isNotificationEnabled(CCApplication.getInstance()))).track();
        trackFirstAppStart();
    }

    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called by the presenter with the logged-in user; dispatchActivity may itself defer until the
     * animation ends, but the APP_START report below is made right away.
     */
    @Override
    public void showLoggedInUser(OldUser user) {
        LOGGER.debug("onAutoLoginSuccess()");
        dispatchActivity(user);
        if (firstAutoLogin) {
            String method = TextUtils.isEmpty(sourceName) ? "manual_login" : "notification";
            StatisticUtils.create("APP_START").addParam("method", method).addParam("push", String.valueOf(NotificationUtil.isNotificationEnabled(CCApplication.getInstance()))).track();
            firstAutoLogin = false;
            trackFirstAppStart();
        }
    }

    /**
     * Sets up the view, animation listener, presenter and handler, then, if the launch carries
     * extras, fetches the current user before reporting the notification click.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LOGGER.debug("onCreate()");
        try {
            setContentView(R.layout.act_welcome);
        }catch (Exception e){
            ActivityUtil.handleContentViewError();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // With a missing native library the binding, presenter and handler are never created;
        // onStart shows the dialog instead, and onDestroy, onResume and onStop check the same flag
        // before touching the presenter.
        if (MissingLibraryHelper.INSTANCE.isMissingLibrary()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Binds to the root view inflated by setContentView, which is the first child of the
        // content frame.
        binding = ActWelcomeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        lottieView = findViewById(R.id.lottie_view);
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationFinished = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the animation opens the gate and replays any call parked meanwhile.
                animationFinished = true;
                handlePendingMessage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The presenter gets this activity as both context and view; its onStart, onStop and
        // onDestroy are driven from the matching lifecycle methods below.
        presenter = new WelcomePresenter(this, this);
        presenter.onCreate();

        pendingFlagCount = layoutResIds.length;
        LOGGER.debug("onCreate mFlags = {}", pendingFlagCount);
        handler = new Handler();

        if (getIntent() != null && getIntent().getExtras() != null) {
            LOGGER.debug("onCreate extra:{}", getIntent().getExtras());
            // Captured before the asynchronous user fetch; every outcome of the fetch sets up the
            // analytics user, with null when there is none, and then reports the click with this
            // payload.
            String data = getIntent().getExtras().getString("data");
            CurrentUserHelper.getInstance().get(new GetCurrentUser() {
                @Override
                public void onFetched(OldUser mine) {
                    DwhAnalyticHelp.getInstance().createDwhUser(mine, false);
                    trackNotificationClick(data);
                }

                @Override
                public void onError() {
                    DwhAnalyticHelp.getInstance().createDwhUser(null, false);
                    trackNotificationClick(data);
                }

                @Override
                public void onNeedLogin() {
                    DwhAnalyticHelp.getInstance().createDwhUser(null, false);
                    trackNotificationClick(data);
                }
            });
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (MissingLibraryHelper.INSTANCE.isMissingLibrary()) {
            try {
                super.onDestroy();
            }catch (Exception e){
             e.printStackTrace();
            }
            return;
        }
        LOGGER.debug("onDestroy()");
        // Dropping the presenter and removing all queued callbacks keeps a splash timeout from
        // launching the main screen after this activity is gone.
        presenter.onDestroy();
        presenter = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // super.onDestroy is wrapped so an exception from it is printed instead of propagating.
        try {
            super.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LOGGER.debug("onResume()");
        try {
            super.onResume();
            if (MissingLibraryHelper.INSTANCE.isMissingLibrary()) {
                NBSAppInstrumentation.activityResumeEndIns();
                return;
            }
            // Deferred routes complete here when the user returns to this screen; each one starts
            // its target and finishes this activity.
            if (!stopped &&
                    pendingGoToChat) {
                goToChat();
                pendingGoToChat = false;
            }
            if (!stopped && pendingFinish) {
                goToMain();
                pendingFinish = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        LOGGER.debug("onStart()");

        if (MissingLibraryHelper.INSTANCE.isMissingLibrary()) {
            getMissingLibraryDialog().showDialog(getSupportFragmentManager());
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }

        // Clearing stopped lets onResume act on pending routes again; presenter.onStart is reached
        // only when the libraries are present.
        stopped = false;
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (MissingLibraryHelper.INSTANCE.isMissingLibrary()) {
            super.onStop();
            return;
        }
        // Marked stopped before presenter.onStop; the flag stays set until onStart clears it.
        stopped = true;
        presenter.onStop();
        super.onStop();
        LOGGER.debug("onStop()");
    }

    /**
     * Called by the presenter with the ban length in days; parked until the animation ends, then
     * opens the banned screen and finishes. The long is boxed into the pending Message and unboxed
     * by handlePendingMessage.
     */
    @Override
    public void showBlockedDays(long blockedDays) {
        // 如果首页动画还没有结束, 则不跳转页面
        if (!animationFinished) {
            postPendingMessage(msgOpenChat, blockedDays);
            return;
        }
        ActivityUtil.startBannedActivity(this, blockedDays);
        finish();
    }
}
