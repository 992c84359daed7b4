/*
 * Sets up the process-wide application object, which keeps a static reference to itself, wraps the
 * base context for the app language, and in onCreate brings up analytics, crash reporting, caches
 * and SDKs in a fixed order. Startup stops early if a required native library is missing. An inner
 * lifecycle listener, registered from initSdks, counts started activities to tell when the app
 * enters the foreground or background. It also tracks the resumed activity and logs session start
 * and end events. The first foreground after onCreate is treated as a cold start and later ones as
 * warm starts, which may send the user through the welcome screen for a splash ad.
 */
package com.quasaza.chacha.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.base.flipper.FlipperSdk;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.DwhAnalyticHelp;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.MissingLibraryHelper;
import com.quasaza.chacha.app.helper.ServerInfoHelper;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.sendGift.view.Mp4Cache;
import com.quasaza.chacha.app.mvp.welcome.WelcomeActivity;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.MultiLanguageUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.TingyunUtils;
import com.quasaza.chacha.app.util.framework.AppLifecycleMonitor;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.imageloader.glide.GlideImageLoader;
import com.quasaza.chacha.app.util.keyboard.SoftKeyboardGlobal;
import com.quasaza.chacha.app.util.sdks.ShumeiSdkHelper;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;

import common.faceu.util.FaceUnityHelper;
import common.network.domain.DomainSwitchCenter;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class CCApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate before initSdks registers the lifecycle callbacks, so those callbacks
     * always find it set.
     */
    private Logger logger = null;
    /**
     * Setting the static reference here, before attachBaseContext and onCreate, lets getInstance
     * return this object during the earliest startup steps; onCreate assigns it again.
     */
    public CCApplication(){
        CCApplication.instance = this;
    }

    /**
     * volatile so a reference written on the main thread is visible to getInstance callers on
     * other threads.
     */
    private volatile static CCApplication instance;

    /**
     * Shares this object's lock with setCurrentActivity; returns null from an activity's pause
     * until the next resume.
     */
    public synchronized Activity getCurrentActivity() {
        return this.currentActivity;
    }

    private volatile Activity currentActivity;
    /**
     * Number of activities currently started, raised in onActivityStarted and lowered in
     * onActivityStopped on the main thread; a move from 0 to 1 is a foreground entry and a drop to
     * 0 is a background entry.
     */
    private int activityCount;
    /**
     * Set to true only after onCreate has loaded the native library, and cleared by the first
     * foreground entry, so at most one cold start is reported per process.
     */
    private boolean coldStartPending = false;
    /**
     * Replaced on every foreground entry; SESSION_END reports whichever id the latest start
     * produced, and the id is not cleared on stop.
     */
    private String sessionId;
    /**
     * Discards every message ReLinker hands it, so library loading logs nothing.
     */
    private static ReLinker.Logger relinkerLogger = new ReLinker.Logger(){
        @Override
        public void log(String message) {
        }
    };


    /**
     * When the static reference is missing, a non-fatal report is sent to Crashlytics and null is
     * still returned, so callers must handle null; a failure in reporting is swallowed.
     */
    public static CCApplication getInstance() {
        if (instance == null) {
            try {
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException("CCApplication is null"));
            } catch (Exception e) {
            }
        }
        return instance;
    }

    /**
     * The application context; null under the same condition as getInstance().
     */
    public static Context getAppContext() {
        return getInstance();
    }

    /**
     * Random version-4 UUID in its 36-character hyphenated form, e.g. 8-4-4-4-12 hex digits.
     */
    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }


    /**
     * Runs on a ThreadExecutor thread started from initSdks. If one step throws, the rest are
     * skipped without any report; for example, an SVGA cache failure leaves the Glide loader
     * unset.
     */
    private void initCachesAndImageLoader() {
        try {
            Mp4Cache.INSTANCE.initCacheDir(this);
            SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);
            SVGAParser.Companion.shareParser().init(this);
            ImageUtils.getInstance().setLoader(new GlideImageLoader());
        } catch (Exception e) {
        }
    }


    /**
     * Tingyun SDK instrumentation
     */

    @Override
    protected void attachBaseContext(Context base) {
        // The instrumentation begin and end calls bracket the whole method, so every step in
        // between falls inside the measured span.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);

        // The preference store is created from the raw base context before the language wrapping
        // and the super call run.
        SharedPrefUtils.getInstanceWithContext(base);

        // The application receives the language-wrapped context, so resources reached through it
        // use the locale MultiLanguageUtil picks.
        super.attachBaseContext(MultiLanguageUtil.wrapContext(base));

        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    private HttpProxyCacheServer proxyCacheServer;

    /**
     * Builds the video cache proxy on the first call, using a check, a lock on this object and a
     * second check so concurrent first callers create only one server. Later calls return the same
     * instance. The cache holds at most 100 files and 200 * 1024 * 1024 = 209,715,200 bytes.
     */
    public HttpProxyCacheServer getProxyCacheServer() {
        if (proxyCacheServer == null) {
            synchronized (this) {
                if (proxyCacheServer == null) {
                    File root = IOUtil.getVideoCacheDir(this);
                    root.mkdirs();
                    root.deleteOnExit();
                    // Debug builds keep the MD5-based name unchanged. Other builds drop everything
                    // from the last dot and append ".dat": "abc.mp4" becomes "abc.dat", and "abc"
                    // becomes "abc.dat". Because lastDot > 0 is required, ".mp4" becomes
                    // ".mp4.dat".
                    FileNameGenerator fileNameGenerator = new FileNameGenerator() {
                        FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

                        @Override
                        public String generate(String url) {
                            String fileName = md5FileNameGenerator.generate(url);

                            if (BuildConfig.IS_DEBUG_BUILD) {
                                return fileName;
                            }

                            int lastDot = fileName.lastIndexOf(".");
                            if (lastDot > 0) {
                                fileName = fileName.substring(0, lastDot);
                            }
                            fileName += ".dat";

                            return fileName;
                        }
                    };
                    proxyCacheServer = new HttpProxyCacheServer.Builder(this)
                            .cacheDirectory(root)
                            .maxCacheFilesCount(100)
                            .maxCacheSize(200 * 1024 * 1024)
                            .fileNameGenerator(fileNameGenerator)
                            .build();
                }
            }
        }

        return proxyCacheServer;
    }

    /**
     * The four native libraries load synchronously before anything else. The lifecycle callbacks
     * are registered only here, so when onCreate returns early for a missing library, no session
     * tracking or splash handling happens for the process.
     */
    public void initSdks() {
        ReLinker.log(relinkerLogger).loadLibrary(this, "agora-fdkaac");
        ReLinker.log(relinkerLogger).loadLibrary(this, "agora-ffmpeg");
        ReLinker.log(relinkerLogger).loadLibrary(this, "agora-soundtouch");
        ReLinker.log(relinkerLogger).loadLibrary(this, "agora_dav1d");

        // Cache and image-loader setup runs off the calling thread, so code reached right after
        // initSdks cannot rely on it being finished.
        ThreadExecutor.execute(() -> initCachesAndImageLoader());
        registerActivityLifecycleCallbacks(new CCActivityLifecycleCallbacks());
        AppLifecycleMonitor.getInstance().start();
        FlipperSdk.INSTANCE.init(this);
        FirebaseRemoteConfigHelper.getInstance();
        AdsPlatformManager.getInstance().initWithGdprCheck(this);
        AppsFlyerUtil.getInstance().init(this);
        ShumeiSdkHelper.INSTANCE.initSdk(this);
        DomainSwitchCenter.Companion.init(this);
        FaceUnityHelper.getInstance().initFaceUnity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new system locale is applied only when the user chose to follow the system language;
        // otherwise the stored choice stays in force.
        if (MultiLanguageUtil.isFollowSystemLanguage(this)) {
            MultiLanguageUtil.changeLanguage(this, newConfig.locale, false);
        }
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Repeats the constructor's assignment so the reference is set even if the constructor
        // path is skipped.
        CCApplication.instance = this;

        if (logger == null) {
            logger = LoggerFactory.getLogger(CCApplication.class);
        }

        // Secondary processes get their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // The main process's name equals the package name and keeps the default directory, and
            // Android P and later reject one WebView data directory shared by several processes.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Initialised before the native library check, so this analytics helper is ready even on
        // the early-return path below.
        DwhAnalyticHelp.getInstance().init(this);

        try {
            FirebaseCrashlytics.getInstance().setCustomKey("language", DeviceUtil.getAppLanguage());
        } catch (Exception e) {
        }

        try {
                // Only a MissingLibraryException stops startup. Any other exception is reported to
                // Crashlytics, and onCreate then continues with the remaining steps.
                ReLinker.log(relinkerLogger).loadLibrary(this, "agora-rtc-sdk");
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception exp) {
            }
            if (e instanceof MissingLibraryException) {
                MissingLibraryHelper.INSTANCE.setMissingLibrary(true);
                // Closes the instrumentation span before returning so the begin and end calls stay
                // paired on this path too.
                NBSAppInstrumentation.applicationCreateEndIns();
                return;
            }
        }

        // Reached only when the library load did not fail with a MissingLibraryException, which
        // arms the cold-start branch for the first started activity.
        coldStartPending = true;

        // A first session id for events logged during startup; the cold-start branch replaces it
        // when the first activity starts.
        sessionId = generateSessionId();
        DwhAnalyticHelp.getInstance().updateProperty(sessionId);

        RangersAppLogUtil.getInstance().init(this);
        AppDatabaseHelper.getInstance();

        // HTTP response cache
        File httpCacheDirectory = new File(CCApplication.getInstance().getCacheDir(), "http");
        try {
            // 128 * 1024 * 1024 = 134,217,728 bytes of HTTP response cache; an install failure is
            // only printed, and startup continues without the cache.
            HttpResponseCache.install(httpCacheDirectory, 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        initSdks();
        // Records the start of this process as the latest in-app notification check time.
        SharedPrefUtils.getInstance().putLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME", TimeUtil.getCurrentTime());
        TingyunUtils.INSTANCE.start(this);
        RoomConfigProxy.INSTANCE.initEngine();
        SoftKeyboardGlobal.INSTANCE.register(this, false);
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    public void onTerminate() {
        // Clears posted notifications before the framework's own termination handling.
        NotificationUtil.cancelAll();
        super.onTerminate();
    }

    private class CCActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            logger.debug("onActivityCreated {}", activity);
            try {
                // The platform can throw IllegalStateException for some activities when a fixed
                // orientation is requested; the exception is ignored and the activity keeps its
                // declared orientation.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) {

            }
            // The stored value is used as a language code with an empty country, e.g. "en" gives
            // new Locale("en", ""). An empty value leaves the activity's locale untouched.
            if (!TextUtils.isEmpty(SharedPrefUtils.getInstance().getStringWithDefault("DEFAULT_LANGUAGE", ""))) {
                String defalutCountry = SharedPrefUtils.getInstance().getStringWithDefault("DEFAULT_LANGUAGE", "");
                if (!MultiLanguageUtil.isFollowSystemLanguage(activity)) {
                    MultiLanguageUtil.changeLanguage(activity, new Locale(defalutCountry, ""), false);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            logger.debug("onActivityDestroyed {}", activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logger.debug("onActivityPaused {}", activity);
            // currentActivity is null from a pause until the next resume, and code reading it in
            // between sees null. A late pause of an activity already left (one closing behind
            // the current one) leaves the current one in place.
            if (getCurrentActivity() == activity) {
                setCurrentActivity(null);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logger.debug("onActivityResumed {}", activity);
            // Set on every resume, so after a pause the field points at whichever activity resumed
            // most recently.
            setCurrentActivity(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            logger.debug("onActivitySaveInstanceState {}", activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logger.debug("onActivityStarted {}, count:{}", activity, activityCount);

            activityCount++;
            if (activityCount == 1 && coldStartPending) {
                coldStartPending = false;
                logger.debug("ActivityLifecycleCallbacks onActivityStarted() 冷启");

                sessionId = generateSessionId();
                DwhAnalyticHelp.getInstance().updateProperty(sessionId);

                // The cold branch logs the Dwh SESSION_START only after the user lookup resolves
                // and createDwhUser has run, and all three outcomes do the same apart from the
                // user passed.
                ServerInfoHelper.getInstance().syncServerInfo("start");

                AnalyticsUtil.getInstance().logEventWithParam("SESSION_START",
                        "session_id", sessionId);

                AppsFlyerUtil.getInstance().trackEvent("LAUNCH");

                CurrentUserHelper.getInstance().get(new GetCurrentUser() {
                    @Override
                    public void onError() {
                        DwhAnalyticHelp.getInstance().createDwhUser(null, true);
                        DwhAnalyticUtil.getInstance().logEventWith1Param("SESSION_START",
                                "session_id", sessionId);
                        DwhAnalyticHelp.getInstance().checkDwhEvent(true);
                    }

                    @Override
                    public void onFetched(OldUser user) {
                        DwhAnalyticHelp.getInstance().createDwhUser(user, true);
                        DwhAnalyticUtil.getInstance().logEventWith1Param("SESSION_START",
                                "session_id", sessionId);
                        DwhAnalyticHelp.getInstance().checkDwhEvent(true);
                    }

                    @Override
                    public void onNeedLogin() {
                        DwhAnalyticHelp.getInstance().createDwhUser(null, true);
                        DwhAnalyticUtil.getInstance().logEventWith1Param("SESSION_START",
                                "session_id", sessionId);
                        DwhAnalyticHelp.getInstance().checkDwhEvent(true);
                    }
                });
            } else if (activityCount == 1) {
                logger.debug("ActivityLifecycleCallbacks onActivityStarted() 热启");
                // A warm start logs SESSION_START to both analytics paths at once. It then loads
                // the ad config to decide whether to route through the welcome screen for a splash
                // ad or to record why no splash was shown.
                sessionId = generateSessionId();
                DwhAnalyticHelp.getInstance().updateProperty(sessionId);
                AnalyticsUtil.getInstance().logEventWithParam("SESSION_START",
                        "session_id", sessionId);
                DwhAnalyticUtil.getInstance().logEventWith1Param("SESSION_START",
                        "session_id", sessionId);

                BuyProductHelper.getInstance().trackFirstPurchaseDay();
                AdMaxConfigHelper.getInstance().loadConfig(false, new BaseGetObjectCallback<AdMaxConfig>() {

                    @Override
                    public void onFetched(AdMaxConfig config) {
                        // A null config or a disabled warm-start option ends the decision with
                        // nothing recorded. The load's onError below does nothing either.
                        if (config != null && config.enableWarmStartOpen()) {
                            // A stored deep-link source takes priority over every other reason.
                            if (!TextUtils.isEmpty(SharedPrefUtils.getInstance().getString("DEEP_LINK_SOURCE"))) {
                                AdsPlatformManager.getInstance().recordSplashNotShown("deeplink_start");
                                return;
                            }
                            if (config.isSplashAdProtectPeriod()) {
                                AdsPlatformManager.getInstance().recordSplashNotShown("new_user");
                            } else if (!(currentActivity instanceof MainActivity) && !(activity instanceof MainActivity))  {
                                if (currentActivity instanceof WelcomeActivity) {
                                    AdsPlatformManager.getInstance().recordSplashNotShown("push_start");
                                } else {
                                    AdsPlatformManager.getInstance().recordSplashNotShown("unshow_tab");
                                }

                            } else {
                                MainActivity mainActivity = null;
                                // The current activity takes precedence when both it and the
                                // started activity are MainActivity instances.
                                if (CCApplication.this.currentActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) CCApplication.this.currentActivity;
                                } else if (activity instanceof MainActivity) {
                                    mainActivity = (MainActivity) activity;
                                }
                                if (mainActivity == null)
                                    return;
                                // Only when canGoBack is true does the user lookup run; otherwise
                                // the reason recorded is "unshow_tab".
                                boolean canGoBack = mainActivity.canGoBack();
                                if (canGoBack) {
                                    CurrentUserHelper.getInstance().get(new GetCurrentUser() {
                                        @Override
                                        public void onError() {
                                            AdsPlatformManager.getInstance().recordSplashNotShown("unLogin");
                                        }

                                        @Override
                                        public void onFetched(OldUser user) {
                                            // A splash is wanted only when enableSplashStartShow
                                            // is on and the user is not isMultiVcp. It is then
                                            // shown through startWelcome only if warm-start ads
                                            // are enabled, and otherwise recorded as "yet_due".
                                            if (config.enableSplashStartShow() && !user.isMultiVcp()) {
                                                if (config.enableWarmStartAd()) {
                                                    ActivityUtil.startWelcome(13, null);
                                                } else {
                                                    AdsPlatformManager.getInstance().recordSplashNotShown("yet_due");
                                                }
                                            } else {
                                                // With no splash wanted, "no_config" is recorded
                                                // only when disableSplashStartWithNoAd is off and
                                                // the user is not isMultiVcp; every other case
                                                // records "no_ads".
                                                if (!config.disableSplashStartWithNoAd() && !user.isMultiVcp()) {
                                                    AdsPlatformManager.getInstance().recordSplashNotShown("no_config");
                                                } else {
                                                    AdsPlatformManager.getInstance().recordSplashNotShown("no_ads");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNeedLogin() {
                                            AdsPlatformManager.getInstance().recordSplashNotShown("unLogin");
                                        }
                                    });
                                } else {
                                    AdsPlatformManager.getInstance().recordSplashNotShown("unshow_tab");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String reason) {

                    }
                });

            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count is logged before the decrement, so "count:1" here precedes the drop to 0.
            logger.debug("onActivityStopped {}, count:{}", activity, activityCount);

            activityCount--;
            // Reaching 0 means no activity is started; the session ends with the current id, and
            // checkDwhEvent(true) runs as it does after a cold start.
            if (activityCount == 0) {
                AnalyticsUtil.getInstance().logEventWithParam("SESSION_END",
                        "session_id", sessionId);

                DwhAnalyticUtil.getInstance().logEventWith1Param("SESSION_END",
                        "session_id", sessionId);
                DwhAnalyticHelp.getInstance().checkDwhEvent(true);
            }
        }
    }

    /**
     * True while at least one activity is between its start and stop; it stays false when onCreate
     * returned before registering the callbacks.
     */
    public boolean hasStartedActivities() {
        return activityCount > 0;
    }

    /**
     * Holds the same lock as getCurrentActivity; onActivityPaused passes null to clear the field.
     */
    public synchronized void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }
}
