/*
 * Serves app settings (notice, version, config, user state, user feature, and the
 * key-to-AppInformation map) from AppInformationRepository on one worker thread, which is this
 * helper itself. Called from another thread, each public read or write wraps its arguments in a
 * Message with an ACTION_ code, and AppInformationHandler calls the same method again on the
 * worker. There the method calls safePrepare, starts the repository request with a callback that
 * stores the result and calls safeNotify, calls safeWait, and then reports through runOnUiThread.
 * initialize supplies the user passed to every repository call, and exit stops the worker and
 * clears the singleton.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppInfoEventResponse;
import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.AppNearbyOptionInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.AppInformationLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.AppInformationRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.AppInformationRepository;
import com.quasaza.chacha.app.util.GsonConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class must be a Thread subclass, because it compares itself with Thread.currentThread(). The
 * thread is started in one place, getInstance.
 */
public class AppInformationHelper extends AbstractThreadHelper {

    /**
     * Message codes read by AppInformationHandler.handleMessage. They must stay distinct, and a
     * code with no case there is silently ignored. The two SET codes carry an Object[] payload;
     * the others carry only the callback.
     */
    private static final int ACTION_GET_APP_NOTICE_INFORMATION = 1;
    private static final int ACTION_GET_APP_VERSION_INFORMATION = 2;
    private static final int ACTION_GET_APP_CONFIG_INFORMATION = 3;
    private static final int ACTION_SET_APP_INFORMATION = 4;
    private static final int ACTION_SET_APP_INFORMATIONS = 5;
    private static final int ACTION_REFRESH_APP_INFORMATIONS = 6;
    private static final int ACTION_GET_APP_INFORMATIONS = 7;
    private static final int ACTION_EXIT = 8;
    private static final int ACTION_GET_APP_USER_STATES_INFORMATION = 18;
    private static final int ACTION_GET_APP_USER_FEATURE_INFORMATION = 19;

    private static final Logger logger = LoggerFactory.getLogger(AppInformationHelper.class);

    /**
     * Guards creation in getInstance only; the synchronized instance methods lock on the helper
     * itself.
     */
    private static final Object lock = new Object();

    /**
     * Declared volatile so the unlocked first read in getInstance sees a fully built helper, with
     * mHandler already set.
     */
    private static volatile AppInformationHelper INSTANCE;

    /**
     * Bound to the helper's looper. Every off-thread call is routed through it, so it must exist
     * before INSTANCE is published.
     */
    private AppInformationHandler mHandler;

    private AppInformationRepository mAppInformationRepository;

    /**
     * Set by initialize, passed to every repository call and cleared by exit;
     * ensureInitializeReadyLock polls until it is non-null.
     */
    private OldUser mCurrentUser;

    /**
     * Written only when getAppConfigInformation loads a config. It stays false until that happens.
     */
    private boolean mEnableMatchPlus;

    /**
     * Private, so getInstance is the only way to obtain a helper; the repository is given a local
     * and a remote data source.
     */
    private AppInformationHelper() {
        mAppInformationRepository = new AppInformationRepository(new AppInformationLocalDataSource(), new AppInformationRemoteDataSource());
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the helper is built, and the
     * inner test stops two threads that both passed the first test from each creating a helper.
     */
    public static AppInformationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    AppInformationHelper helper = new AppInformationHelper();
                    // The thread is started before its looper is requested, and the handler is
                    // attached before the helper is stored in INSTANCE, so no caller can get an
                    // instance whose mHandler is null.
                    helper.start();
                    helper.mHandler = new AppInformationHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Polls every 20 ms until initialize has supplied a user or the thread stops running. An
     * interrupt is printed and polling continues. If the loop ended because the thread stopped,
     * exit is called to finish the teardown.
     */
    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning()) {
            if (mCurrentUser != null) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Only stores the user and returns this for call chaining; it neither waits nor fetches
     * anything.
     */
    public synchronized AppInformationHelper initialize(OldUser currentUser) {
        mCurrentUser = currentUser;
        return this;
    }

    /**
     * stopThread runs on every call, but the rest must run on the worker. Another thread therefore
     * only queues ACTION_EXIT, and the handler then calls exit again on the worker.
     */
    public final synchronized void exit() {
        stopThread();
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }

        logger.debug("exit() > start");
        // Quitting the looper ends the worker's message loop, and release makes the handler drop
        // any message still delivered. Clearing INSTANCE lets the next getInstance create and
        // start a new helper.
        getLooper().quit();
        mHandler.release();
        mCurrentUser = null;
        INSTANCE = null;

        logger.debug("exit() > end");
    }

    /**
     * Off the worker this only queues the request and returns at once, so the repository refresh
     * happens later, in queue order with other requests.
     */
    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH_APP_INFORMATIONS);
            return;
        }

        mAppInformationRepository.refresh();
    }

    /**
     * Reads the flag without touching the repository, so it reflects only the last config fetched
     * through getAppConfigInformation.
     */
    public boolean isEnableMatchPlus() {
        return mEnableMatchPlus;
    }

    /**
     * Fetches the notice record in the shared flow: the callback receives the first loaded item,
     * or onError when the repository reports no data. Example: onDataNotAvailable leaves results
     * empty, so the UI callback gets "can not get app notice information".
     */
    public void getAppNoticeInformation(final BaseGetObjectCallback<AppNoticeInformation> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppNoticeInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_GET_APP_NOTICE_INFORMATION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        // A list is used because the anonymous callback can add to a final local but cannot
        // reassign it.
        final List<AppNoticeInformation> results = new ArrayList<>();
        // safePrepare is called before the request starts and safeWait after it, and both
        // repository outcomes call safeNotify, so the wait is paired with a notify however the
        // request ends.
        safePrepare();
        mAppInformationRepository.getAppNoticeInformation(mCurrentUser, new BaseDataSource.GetDataSourceCallback<AppNoticeInformation>() {
            @Override
            public void onLoaded(@NonNull AppNoticeInformation appNoticeInformation) {
                results.add(appNoticeInformation);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        // results is read only after safeWait returns. If the repository loaded more than once,
        // only the first element reaches the caller.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("can not get app notice information");
                } else {
                    callback.onFetched(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Same flow as getAppNoticeInformation, for the version record; a missing record is logged at
     * error level and reported through onError.
     */
    public void getAppVersionInformation(final BaseGetObjectCallback<AppVersionInformation> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppVersionInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_GET_APP_VERSION_INFORMATION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        final List<AppVersionInformation> results = new ArrayList<>();
        safePrepare();
        mAppInformationRepository.getAppVersionInformation(mCurrentUser, new BaseDataSource.GetDataSourceCallback<AppVersionInformation>() {
            @Override
            public void onLoaded(@NonNull AppVersionInformation appVersionInformation) {
                results.add(appVersionInformation);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("can not get app version information");
                } else {
                    callback.onFetched(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Same flow, for user state; getAppUserStateInformation forwards here.
     */
    public void getAppUserStatesInformation(final BaseGetObjectCallback<AppUserStateInformation> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppUserStatesInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_GET_APP_USER_STATES_INFORMATION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        final List<AppUserStateInformation> results = new ArrayList<>();
        safePrepare();
        mAppInformationRepository.getAppUserStatesInformation(mCurrentUser, new BaseDataSource.GetDataSourceCallback<AppUserStateInformation>(){

            @Override
            public void onLoaded(@NonNull AppUserStateInformation data) {
                results.add(data);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("onDataNotAvailable");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("can not get app config information");
                } else {
                    callback.onFetched(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Same flow, for user features, delivered through a plain lambda instead of the instrumented
     * Runnable used elsewhere.
     */
    public void getAppUserFeatureInformation(final BaseGetObjectCallback<GetUserFeatureResponse> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppUserFeatureInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_GET_APP_USER_FEATURE_INFORMATION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        final List<GetUserFeatureResponse> results = new ArrayList<>();
        safePrepare();
        mAppInformationRepository.getAppUserFeatureInformation(mCurrentUser, new BaseDataSource.GetDataSourceCallback<GetUserFeatureResponse>(){

            @Override
            public void onLoaded(@NonNull GetUserFeatureResponse data) {
                results.add(data);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(() -> {
            if (results.isEmpty()) {
                callback.onError("can not get app notice information");
            } else {
                callback.onFetched(results.get(0));
            }
        });
    }

    /**
     * Same flow, for app config, with a side effect: a loaded config also updates
     * mEnableMatchPlus.
     */
    public void getAppConfigInformation(final BaseGetObjectCallback<AppConfigInformation> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_APP_CONFIG_INFORMATION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        final List<AppConfigInformation> results = new ArrayList<>();
        safePrepare();
        mAppInformationRepository.getAppConfigInformation(mCurrentUser, new BaseDataSource.GetDataSourceCallback<AppConfigInformation>() {
            @Override
            public void onLoaded(@NonNull AppConfigInformation appConfigInformation) {
                results.add(appConfigInformation);
                // Set before safeNotify, so the flag is updated before the result is posted to the
                // caller.
                mEnableMatchPlus = appConfigInformation.isEnableMatchPlus();
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("can not get app config information");
                } else {
                    callback.onFetched(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    // Reads and saves under the names callers use.
    public void getAppConfig(final BaseGetObjectCallback<AppConfigInformation> callback) {
        getAppConfigInformation(callback);
    }

    /**
     * The chain runs saveConfig, then setAppConfigInformation, then setAppInformation. The caller
     * gets the stored record converted back through AppConfigInformation.convert.
     */
    public void saveConfig(AppConfigInformation information, BaseSetObjectCallback<AppConfigInformation> callback) {
        setAppConfigInformation(information, callback);
    }

    public void getAppUserStateInformation(final BaseGetObjectCallback<AppUserStateInformation> callback) {
        getAppUserStatesInformation(callback);
    }

    /**
     * Forwards to getPornConfig, which reads the PORN_CONFIG entry from the full information map.
     */
    public void getAppPornConfig(BaseGetObjectCallback<AppPornConfig> callback) {
        getPornConfig(callback);
    }

    /**
     * The stored app information is stale: the next read fetches it again.
     */
    public void clearAppConfigInformation() {
        // Works only through refresh(), so from another thread the request is queued as
        // ACTION_REFRESH_APP_INFORMATIONS and this call returns before the repository is touched.
        refresh();
    }

    /**
     * Fetches the whole key-to-AppInformation map in the shared flow; getPornConfig,
     * getNearbyOptionInformation and getAppInfoEvent all build on it.
     */
    public void getAppInformations(final BaseGetObjectCallback<Map<String, AppInformation>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppNoticeInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_GET_APP_INFORMATIONS;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        // The repository's entries are copied in with putAll, so the caller receives this HashMap
        // rather than the repository's own map object.
        final Map<String, AppInformation> results = new HashMap<>();
        safePrepare();
        mAppInformationRepository.getAppInformations(mCurrentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> appInformationMap) {
                results.putAll(appInformationMap);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // A loaded but empty map is reported as an error, just like onDataNotAvailable, so
                // callers never get onFetched with zero entries.
                if (results.isEmpty()) {
                    callback.onError("can not get app informations");
                } else {
                    callback.onFetched(results);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Unwraps the notice to its AppInformation, stores it through setAppInformation, and converts
     * the stored record back. information is dereferenced on the calling thread, so a null
     * argument throws before anything is queued.
     */
    public void setAppNoticeInformation(AppNoticeInformation information, BaseSetObjectCallback<AppNoticeInformation> callback) {
        setAppInformation(information.getAppInformation(), new BaseSetObjectCallback<AppInformation>() {
            @Override
            public void onFinished(AppInformation data) {
                logger.debug("setAppNoticeInformation succeed {}", data);
                callback.onFinished(AppNoticeInformation.convert(data));
            }

            @Override
            public void onError(String msg) {
                logger.warn("setAppNoticeInformation failed: {}", msg);
                callback.onError(msg);
            }
        });
    }

    /**
     * Same wrapping as setAppNoticeInformation, for the version record.
     */
    public void setAppVersionInformation(AppVersionInformation information, BaseSetObjectCallback<AppVersionInformation> callback) {
        setAppInformation(information.getAppInformation(), new BaseSetObjectCallback<AppInformation>() {
            @Override
            public void onFinished(AppInformation data) {
                logger.debug("setAppVersionInformation succeed {}", data);
                callback.onFinished(AppVersionInformation.convert(data));
            }

            @Override
            public void onError(String msg) {
                logger.warn("setAppVersionInformation failed: {}", msg);
                callback.onError(msg);
            }
        });
    }

    /**
     * Same wrapping, for the config record. It does not update mEnableMatchPlus, which changes
     * only when a config is read.
     */
    public void setAppConfigInformation(AppConfigInformation information, BaseSetObjectCallback<AppConfigInformation> callback) {
        setAppInformation(information.getAppInformation(), new BaseSetObjectCallback<AppInformation>() {
            @Override
            public void onFinished(AppInformation data) {
                logger.debug("setAppConfigInformation succeed {}", data);
                callback.onFinished(AppConfigInformation.convert(data));
            }

            @Override
            public void onError(String msg) {
                logger.warn("setAppConfigInformation failed: {}", msg);
                callback.onError(msg);
            }
        });
    }

    /**
     * Writes one record in the shared flow. From another thread, the argument and the callback
     * travel as Object[] {information, callback}, and handleMessage unpacks them by that index
     * order.
     */
    public void setAppInformation(AppInformation information, BaseSetObjectCallback<AppInformation> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setAppInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_SET_APP_INFORMATION;
            message.obj = new Object[] { information, callback };
            mHandler.sendMessage(message);
            return;
        }

        final List<AppInformation> results = new ArrayList<>();
        safePrepare();
        mAppInformationRepository.setAppInformation(mCurrentUser, information, new BaseDataSource.SetDataSourceCallback<AppInformation>() {
            @Override
            public void onUpdated(@NonNull AppInformation data) {
                logger.debug("setAppInformation succeed {}", data);
                results.add(data);
                safeNotify();
            }

            // onError adds nothing, so results stays empty and the caller gets onError with the
            // fixed message below.
            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("failed to set app information data source");
                } else {
                    callback.onFinished(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Batch write in the same flow; the caller receives every record the repository reports as
     * updated.
     */
    public void setAppInformations(final List<AppInformation> appInformations, BaseSetObjectCallback<List<AppInformation>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setAppInformations({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_SET_APP_INFORMATIONS;
            message.obj = new Object[] { appInformations, callback };
            mHandler.sendMessage(message);
            return;
        }

        final List<AppInformation> results = new ArrayList<>();
        safePrepare();
        mAppInformationRepository.setAppInformations(mCurrentUser, appInformations, new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {
            @Override
            public void onUpdated(@NonNull List<AppInformation> data) {
                logger.debug("setAppInformations succeed {}", data);
                // An update that reports an empty list leaves results empty, so the caller gets
                // onError even though the repository called onUpdated.
                results.addAll(data);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("failed to setAppInformations " + appInformations);
                } else {
                    callback.onFinished(results);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Reads the PORN_CONFIG entry from getAppInformations and parses its value as JSON into
     * AppPornConfig with GsonConverter.
     */
    public void getPornConfig(BaseGetObjectCallback<AppPornConfig> callback) {
        getAppInformations(new BaseGetObjectCallback<Map<String, AppInformation>>() {
            @Override
            public void onFetched(Map<String, AppInformation> data) {
                // getAppInformations calls onFetched only with a non-empty map, so in practice the
                // check that can fail here is the key lookup.
                if (data != null) {
                    AppInformation appInformation = data.get("PORN_CONFIG");
                    if (appInformation != null) {
                        callback.onFetched(GsonConverter.fromJson(appInformation.getValue(), AppPornConfig.class));
                        return;
                    }
                }
                // Reached when the key is absent; the message includes the string form of the
                // whole map.
                callback.onError("getPornConfig: stringAppInformationMap = " + data);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Same lookup as getPornConfig, for the "APP_NEARBY_OPTIONS" entry (the key
     * AppNearbyOptionInformation stores itself under).
     */
    public void getNearbyOptionInformation(BaseGetObjectCallback<AppNearbyOptionInformation> callback) {
        getAppInformations(new BaseGetObjectCallback<Map<String, AppInformation>>() {
            @Override
            public void onFetched(Map<String, AppInformation> data) {
                if (data != null) {
                    AppInformation appInformation = data.get("APP_NEARBY_OPTIONS");
                    if (appInformation != null) {
                        callback.onFetched(GsonConverter.fromJson(appInformation.getValue(), AppNearbyOptionInformation.class));
                        return;
                    }
                }
                // The key is missing from the map; the error text carries the map's string form.
                callback.onError("getNearbyOptionInformation: stringAppInformationMap = " + data);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Same lookup for the APP_EVENT entry, parsed into AppInfoEventResponse. Errors from
     * getAppInformations are passed through unchanged.
     */
    public void getAppInfoEvent(BaseGetObjectCallback<AppInfoEventResponse> callback) {
        getAppInformations(new BaseGetObjectCallback<Map<String, AppInformation>>() {
            @Override
            public void onFetched(Map<String, AppInformation> data) {
                if (data != null) {
                    AppInformation appInformation = data.get("APP_EVENT");
                    if (appInformation != null) {
                        callback.onFetched(GsonConverter.fromJson(appInformation.getValue(), AppInfoEventResponse.class));
                        return;
                    }
                }
                callback.onError("getAppInfoEvent: stringAppInformationMap = " + data);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }


    /**
     * A static nested class holds no implicit reference to the helper. The explicit mHelper
     * reference is dropped by release when the helper exits.
     */
    @NBSInstrumented
    private static class AppInformationHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private AppInformationHelper mHelper;

        public AppInformationHandler(Looper looper, AppInformationHelper helper) {
            super(looper);
            mHelper = helper;
        }

        /**
         * Runs each queued request by calling the same public method again. Those methods do their
         * work only when the current thread is the helper, so this handler must process messages
         * on the helper's own looper, as getInstance sets up.
         */
        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // After release, late messages are logged and dropped instead of calling into a
            // torn-down helper.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // The payload casts are unchecked, so each code must be sent with the payload shape
            // that its public method builds.
            switch (msg.what) {
                case ACTION_GET_APP_NOTICE_INFORMATION:
                    mHelper.getAppNoticeInformation((BaseGetObjectCallback<AppNoticeInformation>) msg.obj);
                    break;
                case ACTION_GET_APP_VERSION_INFORMATION:
                    mHelper.getAppVersionInformation((BaseGetObjectCallback<AppVersionInformation>) msg.obj);
                    break;
                case ACTION_GET_APP_CONFIG_INFORMATION:
                    mHelper.getAppConfigInformation((BaseGetObjectCallback<AppConfigInformation>) msg.obj);
                    break;
                case ACTION_SET_APP_INFORMATION:
                    Object[] obj = (Object[]) msg.obj;
                    mHelper.setAppInformation((AppInformation) obj[0], (BaseSetObjectCallback<AppInformation>) obj[1]);
                    break;
                case ACTION_SET_APP_INFORMATIONS:
                    Object[] objs = (Object[]) msg.obj;
                    mHelper.setAppInformations((List<AppInformation>) objs[0], (BaseSetObjectCallback<List<AppInformation>>) objs[1]);
                    break;
                case ACTION_REFRESH_APP_INFORMATIONS:
                    mHelper.refresh();
                    break;
                case ACTION_GET_APP_INFORMATIONS:
                    mHelper.getAppInformations((BaseGetObjectCallback<Map<String, AppInformation>>) msg.obj);
                    break;
                case ACTION_GET_APP_USER_STATES_INFORMATION:
                    mHelper.getAppUserStatesInformation((BaseGetObjectCallback<AppUserStateInformation>) msg.obj);
                    break;
                case ACTION_GET_APP_USER_FEATURE_INFORMATION:
                    mHelper.getAppUserFeatureInformation((BaseGetObjectCallback<GetUserFeatureResponse>) msg.obj);
                    break;
                // This second exit runs on the worker and performs the teardown that the queuing
                // call skipped.
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        /**
         * Called from exit on the worker. Afterwards, every message hits the early return in
         * handleMessage.
         */
        public void release() {
            mHelper = null;
        }
    }
}
