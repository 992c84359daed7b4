/*
 * Acts as the single process-wide agent that collects device data, posts it to a configuration
 * server and hands out a device ID. init() queues InitTask and then startSensorMonitor on one
 * worker HandlerThread, so they run in that order. startSensorMonitor gathers data through
 * providerHub, stores it in StateCache with state 1 and counts down startLatch. getDeviceId,
 * loadDeviceId and requestDeviceId block in awaitLatch until that happens or a timeout passes.
 * They then use StateCache.compareAndSetState(1, 2) so that only one caller sends the collected
 * data, through a background task, to handleConfig. Results go to the FMCallback objects queued in
 * the static pendingCallbacks deque, which notifyCallbacks drains.
 */
package com.telriren.android.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telriren.android.base.TaskRunner;
import com.telriren.android.base.config.SdkConfig;
import com.telriren.android.base.runtime.AppContext;
import com.telriren.android.base.runtime.Prefs;
import com.telriren.android.base.runtime.Trace;
import com.telriren.android.cache.store.StateCache;
import com.telriren.android.shell.Config2;
import com.telriren.android.shell.FMAgent;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.shell.common.CodeResolver;
import com.telriren.android.shell.common.ShellLog;
import com.telriren.android.shell.inter.FMCallback;
import com.telriren.android.core.collect.StoredId;
import com.telriren.android.core.error.NetworkException;
import com.telriren.android.core.impl.LifecycleCallbacks;
import com.telriren.android.core.impl.ProviderHub;
import com.telriren.android.core.impl.DeviceIdentityStore;
import com.telriren.android.core.loader.NativeLoader;
import com.telriren.android.core.listener.LoadEvents;
import com.telriren.android.core.monitor.NetworkMonitor;
import com.telriren.android.core.net.NetworkClient;
import com.telriren.android.core.util.AuthManager;
import com.telriren.android.core.util.DeviceIdStore;
import com.telriren.android.core.util.DeviceInfo;
import com.telriren.android.core.util.NetworkUtils;
import com.telriren.android.core.util.RuntimeHelper;
import com.telriren.android.core.util.TimedValueCache;
import com.telriren.android.core.util.RemoteConfig;
import com.telriren.android.core.util.ShellConfig;
import com.telriren.android.reflect.EventReporter;
import com.telriren.android.reflect.SensorPluginInfo;
import com.telriren.android.reflect.HandlerRegistry;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Core agent that coordinates device ID collection and cloud configuration.
 */
public class TelriRenAgent {

    /** Whether the network monitor has been started. */
    public static boolean networkMonitorStarted;

    /**
     * Holds FMCallback objects added by registerCallback. All access is synchronized on the
     * TelriRenAgent class, and notifyCallbacks empties the deque each time it runs.
     */
    private static final ArrayDeque pendingCallbacks = new ArrayDeque();
    /**
     * Maps device-ID prefixes to labels for reportIdPrefix, which takes the first entry in
     * iteration order whose key is a prefix of the ID.
     */
    private final Map prefixMap;
    /**
     * Keeps registerActivityLifecycleCallbacks to one call per agent, even when startSensorMonitor
     * runs again after a re-init.
     */
    private boolean lifecycleRegistered;
    /** 是否已启动 */
    volatile boolean started;
    /** 是否已调用初始化 */
    volatile boolean initRequested;
    /** 云控响应的状态码 */
    public String lastErrorCode;

    /**
     * Measured against SystemClock.elapsedRealtime(). initTaskCheck re-runs init once a whole day
     * has passed since this value.
     */
    long lastInitTime;
    /** 初始化完成门闩 */
    CountDownLatch startLatch;
    /** 等待初始化调用的门闩 */
    CountDownLatch initLatch;
    /**
     * Makes the null, marker and duplicate-payload checks at the top of handleConfig one atomic
     * step against concurrent callers.
     */
    private final Object configLock;
    /**
     * Attached to NetworkMonitor the first time handleConfigAndNotify finds the device offline.
     */
    private final LoadEvents.Listener networkListener;
    /**
     * The last payload the server accepted with the success code. An identical later payload is
     * not sent again and only resets the state to 0.
     */
    private volatile byte[] lastConfigData;
    /**
     * Both init tasks are posted to this single looper, so the second runs only after the first
     * returns.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely on the first call.
     */
    public static TelriRenAgent getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Starts a dedicated worker thread at construction. Holder ensures this happens once per
     * process.
     */
    public TelriRenAgent() {
        prefixMap = new ConfigMap(this);
        lifecycleRegistered = false;
        initRequested = false;
        lastErrorCode = decodeString("", 27);
        lastInitTime = 0L;
        startLatch = null;
        initLatch = null;
        configLock = new Object();
        networkListener = new LoadCallback(this);

        // The thread must be started before getLooper(), which otherwise returns null instead of
        // waiting for the looper to be prepared.
        workerThread = new HandlerThread(decodeString("", 22));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Set by the static initializer. When false, init releases the latches and returns at once,
     * and getDeviceId skips the cloud lookup.
     */
    public static boolean nativeLoaded;
    /**
     * True when handleConfig skipped the request because TimedValueCache reported a fresh sample.
     * handleConfigAndNotify then schedules no retry.
     */
    private static boolean configCached = false;
    /**
     * Cleared when collection fails with NetworkException, so getDeviceId then reads a cached ID
     * instead of calling resolveId. It is set again after the next successful collection.
     */
    public static volatile boolean cacheEnabled = true;
    /**
     * Passed to providerHub.start during collection, and reused by initTaskCheck when it calls
     * init again.
     */
    public TDOption tdOption;
    ProviderHub providerHub = ProviderHub.getInstance();
    /** 是否正在读取缓存的设备ID */
    volatile boolean loadingCache;
    /** 初始化时得到的密钥状态 */
    Object secretState;

    /** Sets the server address the http layer sends to. */
    void setEndpoint(String endpoint) {
        // These setters write static fields, so every agent and every http request in the process
        // sees the new value.
        com.telriren.android.http.Config2.endpoint = endpoint;
    }

    /** Sets the SDK secret the http layer and the stored names use. */
    void setSecret(String secret) {
        com.telriren.android.http.Config2.secret = secret;
    }

    /** Sets the backup address the http layer falls back to. */
    void setBackupEndpoint(String endpoint) {
        com.telriren.android.http.Config2.backupEndpoint = endpoint;
    }

    static {
        // Runs once, when the class is first loaded. Any Throwable from loading the native
        // library, including linkage errors, is caught. The agent then logs it, reports result
        // code 400 and marks native support as unavailable instead of failing class loading.
        try {
            System.currentTimeMillis();
            NativeLoader.load(AppContext.get(), decodeString("", 6), decodeString("", 42));
            nativeLoaded = true;
        } catch (Throwable throwable) {
            nativeLoaded = false;
            ShellLog.write(ShellLog.Level.NATIVE_INIT_FAILED, throwable.getMessage());
            CodeResolver.dispatchResult(400, decodeString("", 54));
        }
    }

    /**
     * Runs after ConfigHandlerTask finishes with the collected data. It picks the ID to deliver
     * and then drains the callback queue through notifyCallbacks.
     */
    private class ReadyTask implements Listener {
        private final Context context;

        public ReadyTask(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete() {
            StateCache result = StateCache.getInstance();
            String deviceId;
            // When the cache reports ready, the stored ID is formatted with flag 0 and persisted.
            // When the store is unavailable, the provider's default ID is used instead.
            if (result.isReady()) {
                if (DeviceIdStore.isAvailable()) {
                    deviceId = DeviceIdStore.format(DeviceIdStore.load(), 0);
                    DeviceIdStore.save(context, deviceId);
                } else {
                    deviceId = DeviceIdStore.wrap(TelriRenAgent.this.providerHub.defaultId());
                }
            } else {
                // Dropping back to state 1 lets the next lookup win compareAndSetState(1, 2) and
                // send the data again.
                result.setState(1);
                deviceId = TelriRenAgent.this.resolveIdFallback(context);
            }
            TelriRenAgent.this.notifyCallbacks(deviceId);
        }
    }

    /**
     * Blocks the caller for up to Config2.waitTime ms (see awaitLatch). With native support, a
     * prior init and a non-null context, it either resolves through the server flow or, when
     * cacheEnabled is false, returns a non-empty cached ID. Without a prior init or native
     * support, debuggable apps get an IllegalStateException. Every other path ends with the
     * locally stored ID.
     */
    public String getDeviceId(Context context) {
        awaitLatch(false);

        String fallback;
        if (nativeLoaded && initRequested && context != null) {
            if (cacheEnabled) {
                return resolveId(context);
            }
            fallback = DeviceIdStore.loadCached(context);
            if (!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
        } else if (DeviceInfo.isDebuggable(context)) {
            throw new IllegalStateException(decodeString("", 115));
        }

        fallback = DeviceIdStore.loadLocal(context);
        return fallback;
    }

    /**
     * Synchronous counterpart of loadDeviceId. It returns the ID directly instead of notifying
     * callbacks, and any Throwable is turned into the text from ShellLog.describe and returned in
     * place of an ID.
     */
    private String resolveId(Context context) {
        try {
            AuthManager auth = AuthManager.getInstance();
            String url = RuntimeConfig.serverUrl;
            ShellLog.PrimaryCheck primaryCheck = ShellLog.PrimaryCheck.DEFAULT;
            // A failed check on the server URL ends the lookup with the provider's default ID. The
            // partner-code check below does the same, but only on the matching platform.
            if (!ShellConfig.verifyOrFail(context, url, primaryCheck.value())) {
                ShellLog.write(ShellLog.Level.PERMISSION_DENIED, primaryCheck.value());
                return DeviceIdStore.wrap(providerHub.defaultId());
            }
            if (decodeString("", 56).equals(Config2.platform)) {
                String partnerCode = Config2.partnerCode;
                ShellLog.PartnerCheck partnerCheck = ShellLog.PartnerCheck.DEFAULT;
                if (!ShellConfig.verifyOrFail(context, partnerCode, partnerCheck.value())) {
                    ShellLog.write(ShellLog.Level.SECONDARY_PERMISSION_DENIED, partnerCheck.value());
                    return DeviceIdStore.wrap(providerHub.defaultId());
                }
            }
            AuthManager.Status status = auth.checkStatus(context, Config2.appKey);
            // The freshly checked status is stored so later calls and handleConfig see the same
            // value.
            auth.setStatus(status);
            if (status.equals(AuthManager.Status.VALID)) {
                StateCache result = StateCache.getInstance();
                // A null callback means a day-old init is redone and data redispatched, but the
                // lookup continues instead of returning early.
                initTaskCheck(context, null);
                // Only the caller that moves the state from 1 (collected) to 2 (being sent)
                // dispatches, so concurrent lookups send the data once.
                if (result.compareAndSetState(1, 2)) {
                    ShellLog.write(ShellLog.Level.CONFIG_UPDATE, decodeString("", 43));
                    dispatchConfig(result.getData(), new ReadyTask(context));
                }

                if (!SdkConfig.collectDisabled) {
                    // Reads the ID from the store when it is available. If the formatted ID is
                    // empty, the raw stored value is returned and nothing is saved.
                    if (DeviceIdStore.isAvailable()) {
                        String deviceId = buildStoredId(result);
                        if (TextUtils.isEmpty(deviceId)) {
                            return DeviceIdStore.load();
                        }

                        DeviceIdStore.save(context, deviceId);
                        Trace.step(decodeString("", 5));
                        return deviceId;
                    }

                    // Unless the agent is limited to local storage, an ID persisted earlier is
                    // loaded as the current one and formatted the same way.
                    if (!SdkConfig.localOnly) {
                        StoredId storedId = DeviceIdStore.read(context);
                        if (storedId != null && DeviceIdStore.exists(context)) {
                            DeviceIdStore.setCurrent(storedId.getValue());
                            String deviceId = buildStoredId(result);
                            if (TextUtils.isEmpty(deviceId)) {
                                return DeviceIdStore.load();
                            }

                            DeviceIdStore.save(context, deviceId);
                            Trace.step(decodeString("", 52));
                            return deviceId;
                        }
                    }
                } else {
                    ShellLog.write(ShellLog.Level.COLLECTION_DISABLED, decodeString("", 119));
                }
            } else {
                auth.reset(context);
            }

            Trace.step(decodeString("", 50));
            // Reached when status is not VALID, when collection is disabled, or when no stored ID
            // could be built.
            return DeviceIdStore.wrap(providerHub.defaultId());
        } catch (Throwable t) {
            return ShellLog.describe(t).toString();
        }
    }

    /**
     * Order: a formatted stored ID if the store is available and non-empty. Otherwise, unless
     * local-only mode with no store, the persisted ID through readFallbackId. Otherwise the
     * provider default.
     */
    private String resolveIdFallback(Context context) {
        if (!DeviceIdStore.isAvailable()) {
            if (SdkConfig.localOnly) {
                return DeviceIdStore.wrap(providerHub.defaultId());
            }
        } else {
            String encrypted = DeviceIdStore.load();
            if (!TextUtils.isEmpty(encrypted)) {
                return DeviceIdStore.format(encrypted, 0);
            }
        }
        return readFallbackId(context);
    }

    /**
     * init creates startLatch with a count of 2, so two countdowns release every waiter at once.
     * initLatch has a count of 1. This keeps callers from sitting out their full timeout when
     * native support is missing.
     */
    private void notifyLatchesOnce() {
        for (int i = 0; i < 2; i++) {
            CountDownLatch latch = this.startLatch;
            if (latch != null) {
                latch.countDown();
            }
        }
        CountDownLatch latch = this.initLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Restores a persisted ID as the current one and returns it formatted with flag 0, or the
     * provider default when nothing is persisted.
     */
    private String readFallbackId(Context context) {
        if (DeviceIdStore.exists(context)) {
            StoredId storedId = DeviceIdStore.read(context);
            if (storedId != null) {
                DeviceIdStore.setCurrent(storedId.getValue());
                return DeviceIdStore.format(storedId.getValue(), 0);
            }
        }
        return DeviceIdStore.wrap(providerHub.defaultId());
    }

    /**
     * Only reports when a reporter plugin is registered. The version name is reported as null when
     * the PackageInfo lookup through RuntimeHelper yields nothing.
     */
    private void reportAppVersion(Context context) {
        EventReporter plugin = (EventReporter) HandlerRegistry.get(decodeString("", 57));
        if (plugin != null) {
            PackageInfo packageInfo = (PackageInfo) RuntimeHelper.invoke(RuntimeHelper.keys[0],
                    new PackageInfoInvoker(this, context));
            String versionName = packageInfo != null ? packageInfo.versionName : null;
            plugin.report(context, 1, decodeString("", 62), versionName);
        }
    }

    /**
     * Static bridges that let the task classes declared elsewhere reach this agent's private
     * methods.
     */
    static void access$34700(TelriRenAgent agent, Context context) {
        agent.startSensorMonitor(context);
    }

    static void access$34800(TelriRenAgent agent, boolean criticalPath) {
        agent.awaitLatch(criticalPath);
    }

    static void access$34900(TelriRenAgent agent, byte[] data) throws Exception {
        agent.handleConfig(data);
    }

    /**
     * Entry point the tasks use to send collected data and handle retries.
     */
    static void writeToClient(TelriRenAgent agent, byte[] data) {
        agent.handleConfigAndNotify(data);
    }

    /**
     * Runs on the worker thread right after InitTask. On every path, including an exception from
     * StateCache.setState, it counts startLatch down once and unregisters the sensor plugin it
     * registered. That countdown is one of the two counts init set up.
     */
    private void startSensorMonitor(Context context) {
        StateCache result = StateCache.getInstance();
        ShellLog.mark(ShellLog.Level.INIT_START);

        // The application context of an app process is its Application, which the cast below
        // relies on.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null && !lifecycleRegistered) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            lifecycleRegistered = true;
        }

        try {
            // If the native call fails, the library is loaded explicitly and the call retried
            // once. A second failure is ignored and collection continues.
            HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(21, new Object[0]);
        } catch (Throwable t) {
            try {
                System.loadLibrary(decodeString("", 10));
                HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(21, new Object[0]);
            } catch (Throwable ignored) {
            }
        }
        Trace.step(decodeString("", 28));

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(decodeString("", 20));
            // With a null receiver, registerReceiver registers nothing and only returns the
            // current sticky broadcast for the filter, or null if none is present.
            Intent intent = context.registerReceiver(null, filter, decodeString("", 33), null);
            if (intent != null) {
                FMAgent.usbConnected = intent.getBooleanExtra(decodeString("", 63), false);
            }
        } catch (Throwable ignored) {
        }

        SensorManager manager = null;

        try {
            if (SdkConfig.sensorEnabled) {
                manager = (SensorManager) context.getSystemService(decodeString("", 37));
                SensorPluginInfo plugin = (SensorPluginInfo) HandlerRegistry.get(decodeString("", 24));
                if (plugin != null) {
                    plugin.register(manager);
                }
            }

            this.lastErrorCode = decodeString("", 42);
            // Can block for up to 10 seconds inside fetchResults. On success the data is stored
            // and the state set to 1, which makes it eligible for dispatch.
            byte[] data = this.fetchResults();
            cacheEnabled = true;
            result.setData(data);
            result.setState(1);
        } catch (Throwable t) {
            try {
                // Only a NetworkException, which fetchResults throws when no data was produced,
                // disables the cached-lookup path. Every failure sets state 0.
                if (t instanceof NetworkException) {
                    cacheEnabled = false;
                }
                result.setState(0);
            } catch (Throwable inner) {
                CountDownLatch latch = this.startLatch;
                if (latch != null) {
                    latch.countDown();
                }
                if (SdkConfig.sensorEnabled && manager != null) {
                    SensorPluginInfo plugin = (SensorPluginInfo) HandlerRegistry.get(decodeString("", 40));
                    if (plugin != null) {
                        plugin.unregister(manager);
                    }
                }

                throw inner;
            }

            CountDownLatch latch = this.startLatch;
            if (latch != null) {
                latch.countDown();
            }
            if (SdkConfig.sensorEnabled && manager != null) {
                SensorPluginInfo plugin = (SensorPluginInfo) HandlerRegistry.get(decodeString("", 85));
                if (plugin != null) {
                    plugin.unregister(manager);
                    return;
                }
            }
            return;
        }

        CountDownLatch latch = this.startLatch;
        if (latch != null) {
            latch.countDown();
        }

        if (SdkConfig.sensorEnabled && manager != null) {
            SensorPluginInfo plugin = (SensorPluginInfo) HandlerRegistry.get(decodeString("", 53));
            if (plugin != null) {
                plugin.unregister(manager);
            }
        }
    }

    /**
     * Applies the option and app key, and runs the permission checks, on every call, even when the
     * agent is already started. Only the first part of start-up is skipped when started is true.
     */
    public void init(@NonNull TDOption tdOption) {
        try {
            ShellConfig.applyOption(tdOption);
        } catch (Throwable t) {
            // ignore
        }
        AuthManager auth = AuthManager.getInstance();
        auth.setAppKey(AppContext.get(), tdOption.getAppKey());
        ShellConfig.verifyOrFail(AppContext.get(), RuntimeConfig.serverUrl, ShellLog.PrimaryCheck.DEFAULT.value());
        if (decodeString("", 12).equals(Config2.platform)) {
            ShellConfig.verifyOrFail(AppContext.get(), Config2.partnerCode, ShellLog.PartnerCheck.DEFAULT.value());
        }
        if (started) {
            Trace.step(decodeString("", 21));
            return;
        }

        // The latch is created before the volatile write to initRequested. A thread in awaitLatch
        // that sees initRequested as true therefore also sees this latch.
        startLatch = new CountDownLatch(2);
        initRequested = true;

        if (!nativeLoaded) {
            notifyLatchesOnce();
            return;
        }
        // Both runnables go to the same single-threaded handler, so collection never starts before
        // InitTask has run.
        workerHandler.post(new InitTask(this, auth, tdOption));
        // 初始化之后在同一线程上开始采集
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                access$34700(TelriRenAgent.this, AppContext.get());
            }
        });
    }

    /**
     * 注册结果回调，已注册的回调不会重复加入
     */
    public static synchronized void registerCallback(FMCallback callback) {
        // Null is ignored, and a callback already queued (by equals) is not added twice. It is
        // delivered by the next notifyCallbacks call.
        if (callback != null) {
            ArrayDeque deque = pendingCallbacks;
            if (!deque.contains(callback)) {
                deque.offer(callback);
            }
        }
    }

    static void access$35300(TelriRenAgent agent, Context context) {
        agent.reportAppVersion(context);
    }

    static void access$35500(TelriRenAgent agent, String deviceId) {
        agent.reportIdPrefix(deviceId);
    }

    static void access$35600(TelriRenAgent agent, byte[] data) {
        agent.applyConfigAsync(data);
    }

    /**
     * Every queued entry is removed, null ones included, and each non-null callback gets its own
     * EventDispatchTask. A callback registered after the drain waits for the next call. After
     * delivery, an offline device triggers result code 302, and fetchAndDispatch runs in either
     * case.
     */
    public void notifyCallbacks(String deviceId) {

        // 通知所有等待的回调
        synchronized (TelriRenAgent.class) {
            Iterator iterator = pendingCallbacks.iterator();

            while (iterator.hasNext()) {
                FMCallback cb = (FMCallback) iterator.next();
                if (cb != null) {
                    EventDispatchTask task = new EventDispatchTask(this, cb, deviceId);
                    TaskRunner.submit(task);
                }

                iterator.remove();
            }
        }

        // 联网状态检测
        if (AppContext.get() != null && !NetworkUtils.isConnected(AppContext.get())) {
            CodeResolver.dispatchResult(302, decodeString("", 96));
        }

        CodeResolver.fetchAndDispatch((String) null, (String) null);
    }

    /**
     * The token and port are handed to NativeInitTask on the IO executor, so handleConfig does not
     * wait for it.
     */
    private void notifyWithCode(String host, int port, String token) {
        NativeInitTask task = new NativeInitTask(this, host, port, token);
        TaskRunner.executeIo(task);
    }

    /**
     * Before init is called, only a background thread waits, for at most 200 ms, on a fresh
     * initLatch. The main thread never blocks here. The start latch is then awaited for
     * Config2.waitTime ms, tripled on the callback path: a waitTime of 1000 gives 3000 ms. A
     * timeout is only logged, and the caller goes on with whatever state exists.
     */
    private void awaitLatch(boolean criticalPath) {
        if (!initRequested) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                CountDownLatch initLatch = (this.initLatch = new CountDownLatch(1));
                try {
                    // 非主线程时短暂等待初始化调用，最多200ms
                    initLatch.await(200L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    // 如果等待超时或出现异常，继续执行后续逻辑
                }
            }
            if (!initRequested) {
                ShellLog.write(ShellLog.Level.NOT_INITIALIZED, decodeString("", 104));
                Trace.error(decodeString("", 83));
            }
        }
        CountDownLatch startLatch = this.startLatch;
        if (startLatch != null) {
            try {
                int timeout;
                if (criticalPath) {
                    timeout = Config2.waitTime * 3;
                } else {
                    timeout = Config2.waitTime;
                }
                if (!startLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                    ShellLog.write(criticalPath ? ShellLog.Level.CALLBACK_TIMEOUT : ShellLog.Level.QUERY_TIMEOUT,
                            decodeString("", 78) + timeout + decodeString("", 2));
                }
            } catch (Throwable ignored) {
                // ignore
            }
        }
    }

    /**
     * Sends the collected payload to the configuration server and applies the answer. State 0
     * means nothing to send or the payload was already accepted. State 1 means the data can be
     * sent again later. An empty response or malformed JSON throws, and handleConfigAndNotify
     * turns that into a delayed retry.
     */
    void handleConfig(byte[] data) throws Exception {
        StateCache result = StateCache.getInstance();
        synchronized (this.configLock) {
            if (data == null) {
                result.setState(0);
                return;
            }

            // Returns without touching the state when lastErrorCode holds the marker compared
            // here.
            if (decodeString("", 12).equals(this.lastErrorCode)) {
                return;
            }

            if (this.lastConfigData != null && Arrays.equals(this.lastConfigData, data)) {
                result.setState(0);
                return;
            }
        }

        // A sample still fresh for this partner code skips the request. State 1 keeps the data
        // ready to send, and configCached tells the caller not to schedule a retry.
        if (TimedValueCache.shouldSample(AppContext.get(), Config2.partnerCode)) {
            configCached = true;
            this.lastErrorCode = decodeString("", 118);
            result.setState(1);
            return;
        }

        configCached = false;
        this.lastErrorCode = decodeString("", 28);

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(Config2.partnerCode)) {
            headers.put(decodeString("", 82), Config2.partnerCode);
        }
        headers.put(decodeString("", 113), decodeString("", 88));
        headers.put(decodeString("", 95), Config2.appKey);

        String configUrl = RuntimeConfig.serverUrl;
        System.currentTimeMillis();

        JSONObject configObj = null;
        String response;
        String sdkcode;
        String serverTag;
        // On this platform a value from native call 73, when it is a String, goes into the body
        // parameters, and channel 2 is used. The config object is read as a nested object. If that
        // is not an object, a decrypted String from native call 75 is parsed instead, but only
        // when the encrypted field is non-empty.
        if (decodeString("", 37).equals(Config2.platform)) {
            Map<String, String> bodyParams = new HashMap<>();
            Object nativeParam = HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(73, new Object[0]);
            if (nativeParam != null && nativeParam instanceof String) {
                bodyParams.put(decodeString("", 26), (String) nativeParam);
            }

            response = NetworkClient.post(configUrl, bodyParams, headers, data, 2);

            if (TextUtils.isEmpty(response)) {
                throw new Exception(decodeString("", 32));
            }

            JSONObject respJson = new JSONObject(response);
            sdkcode = respJson.optString(decodeString("", 50));
            serverTag = respJson.optString(decodeString("", 102));

            try {
                configObj = respJson.getJSONObject(decodeString("", 124));
            } catch (JSONException e) {
                String encryptedData = respJson.optString(decodeString("", 60), "");
                if (!TextUtils.isEmpty(encryptedData)) {
                    Object decrypted = HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(75, new Object[0]);
                    if (decrypted != null && decrypted instanceof String) {
                        configObj = new JSONObject((String) decrypted);
                    } else {
                        // When the native result is not a String, configObj stays null. If sdkcode
                        // is the success code, the null-config branch below then sets state 1.
                        this.lastErrorCode = decodeString("", 12);
                        ShellLog.write(ShellLog.Level.CONFIG_DECRYPT_FAILED, decodeString("", 104));
                    }
                }
            }
        } else {
            // Other platforms use channel 1, or channel 0 when the fallback channel is enabled,
            // with no body parameters.
            if (!SdkConfig.useFallbackChannel) {
                response = NetworkClient.post(configUrl, null, headers, data, 1);
            } else {
                response = NetworkClient.post(configUrl, null, headers, data, 0);
            }

            if (TextUtils.isEmpty(response)) {
                throw new Exception(decodeString("", 83));
            }

            JSONObject jsonObject = new JSONObject(response);
            sdkcode = jsonObject.optString(decodeString("", 95));
            serverTag = jsonObject.optString(decodeString("", 59));
            configObj = jsonObject.optJSONObject(decodeString("", 104));
        }

        AuthManager auth = AuthManager.getInstance();
        RemoteConfig remoteConfig = RemoteConfig.getInstance();

        // Success: the payload is remembered so an identical one is not re-sent. A present config
        // object updates the stored key, the token preference, the server config and both
        // TimedValueCache entries. Without one, the state goes back to 1 and an error is logged.
        // Identity and auth refresh run in both cases.
        if (decodeString("", 79).equals(sdkcode)) {
            this.lastConfigData = data;
            this.lastErrorCode = decodeString("", 58);

            // 更新配置
            if (configObj != null) {
                result.markConfigured();
                String enKey = configObj.optString(decodeString("", 82));
                String deviceToken = configObj.optString(decodeString("", 66));
                JSONObject collectConfig = configObj.optJSONObject(decodeString("", 37));

                // Defaults when the collect section or a field is missing: heartbeat 0, hours 24,
                // port value -1 and second port value 443.
                int heartbeatMin = 0;
                int val3 = 24;
                if (collectConfig != null) {
                    heartbeatMin = collectConfig.optInt(decodeString("", 86), 0);
                    val3 = collectConfig.optInt(decodeString("", 122), 24);
                    int proxyPort = collectConfig.optInt(decodeString("", 34), -1);
                    int proxyImp = collectConfig.optInt(decodeString("", 58), 443);

                    // Any port value other than -1 only enables the notification. The port
                    // actually passed is the second value, for example 443 when it is absent, and
                    // an empty host extracted from the server URL skips it.
                    if (proxyPort != -1) {
                        String host = ShellConfig.extractMatch(RuntimeConfig.serverUrl);
                        if (!TextUtils.isEmpty(host)) {
                            this.notifyWithCode(host, proxyImp, enKey);
                        }
                    }
                }
                DeviceIdStore.setCurrent(enKey);

                Prefs.put(AppContext.get(), decodeString("", 110), deviceToken);

                // 存储更新配置参数
                remoteConfig.applyServerConfig(AppContext.get(), configObj);

                // 存储更新配置时间戳
                long preSaveTime = System.currentTimeMillis();
                // Both cache entries use the same timestamp that saveKey stores below, so the
                // sample and the saved key agree on when they were written.
                TimedValueCache.writeTimestamped(AppContext.get(), Config2.partnerCode, preSaveTime, heartbeatMin);
                TimedValueCache.writeHours(AppContext.get(), Config2.partnerCode, val3);

                if (!SdkConfig.localOnly) {
                    DeviceIdStore.saveKey(AppContext.get(), enKey, preSaveTime);
                }
            } else {
                this.lastErrorCode = decodeString("", 83);
                result.setState(1);
                ShellLog.write(ShellLog.Level.CONFIG_ERROR, decodeString("", 57));
            }
            DeviceIdentityStore.getInstance().refreshAsync(AppContext.get());
            auth.refresh(AppContext.get());

        } else {
            // Each non-success code sets state 1 so the data can be sent again, and maps to an
            // auth status: REJECTED, SUSPENDED (also saved), INVALID or DENIED. Any code outside
            // these four logs the raw response and changes no status.
            ShellLog.Level level;
            if (decodeString("", 85).equals(sdkcode)) {
                this.lastErrorCode = decodeString("", 3);
                auth.setStatus(AuthManager.Status.REJECTED);
                result.setState(1);
                level = ShellLog.Level.SERVER_REJECTED;
                ShellLog.write(level, serverTag);
            } else if (decodeString("", 86).equals(sdkcode)) {
                this.lastErrorCode = decodeString("", 100);
                auth.setStatus(AuthManager.Status.SUSPENDED);
                result.setState(1);
                ShellLog.write(ShellLog.Level.SERVER_SUSPENDED, serverTag);
                auth.saveStatus(AppContext.get());
            } else if (decodeString("", 61).equals(sdkcode)) {
                this.lastErrorCode = decodeString("", 23);
                auth.setStatus(AuthManager.Status.INVALID);
                result.setState(1);
                level = ShellLog.Level.SERVER_INVALID;
                ShellLog.write(level, serverTag);
            } else if (!decodeString("", 96).equals(sdkcode)) {
                this.lastErrorCode = decodeString("", 69);
                result.setState(1);
                ShellLog.write(ShellLog.Level.CONFIG_ERROR, response);
            } else {
                this.lastErrorCode = decodeString("", 68);
                auth.setStatus(AuthManager.Status.DENIED);
                result.setState(1);
                level = ShellLog.Level.SERVER_DENIED;
                ShellLog.write(level, serverTag);
            }
        }

        // Reached only when the server answered with parseable JSON. Early returns and thrown
        // exceptions skip this mark.
        ShellLog.mark(ShellLog.Level.CONFIG_UPDATE);
    }

    /**
     * 停顿指定的时间再发起
     */
    private void scheduleRetry(final byte[] data, long delay) {
        // Each retry gets its own short-lived thread. The quit message is posted after the task
        // with the same delay, so it runs after the retry task, and quitSafely lets already-due
        // messages finish.
        HandlerThread retryThread = new HandlerThread(decodeString("", 116));
        retryThread.start();
        Handler mHandler = new Handler(retryThread.getLooper());
        mHandler.postDelayed(new ConfigErrorTask(this, data), delay);
        mHandler.postDelayed(retryThread::quitSafely, delay);
    }

    /**
     * Hands the data to ErrorReportTask on the shared executor. A failure to submit is swallowed,
     * so callers never see it.
     */
    private void applyConfigAsync(byte[] data) {
        try {
            TaskRunner.execute(new ErrorReportTask(this, data));
        } catch (Throwable ignored) {
        }
    }

    /**
     * 在后台线程处理采集数据并回调任务
     */
    private void dispatchConfig(byte[] data, Listener task) {
        // ConfigHandlerTask processes the data off the calling thread and then calls
        // task.onComplete, normally a ReadyTask that notifies the callbacks.
        ConfigHandlerTask detectTask = new ConfigHandlerTask(this, data, task);
        TaskRunner.execute(detectTask);
    }

    private static class Holder {
        static final TelriRenAgent INSTANCE = new TelriRenAgent();
    }

    /**
     * The provider hub gets a latch with a count of 3 to count down and waits for at most 10,000
     * ms. A timeout or interrupt is ignored, and stop() still runs before the result is read. A
     * null result becomes a NetworkException, which disables cacheEnabled in startSensorMonitor.
     */
    private byte[] fetchResults() throws Exception {
        CountDownLatch clawer = new CountDownLatch(3);
        this.providerHub.start(this.tdOption, this.startLatch, clawer);
        try {
            clawer.await(10000L, TimeUnit.MILLISECONDS);
        } catch (Throwable ignored) {
        }
        this.providerHub.stop();
        byte[] data = this.providerHub.getResult();
        if (data == null) {
            throw new NetworkException(decodeString("", 100));
        }
        return data;
    }

    /**
     * An empty ID sends a fixed event. Otherwise the label of the first matching prefix is sent,
     * or an empty label when no prefix matches.
     */
    private void reportIdPrefix(String deviceId) {
        EventReporter plugin = (EventReporter) HandlerRegistry.get(decodeString("", 92));
        if (plugin == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            plugin.notifyEvent(decodeString("", 101));
            return;
        }
        // 按设备ID前缀查找对应标签
        String key = "";
        Iterator iterator = this.prefixMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (deviceId.startsWith((String) entry.getKey())) {
                key = (String) entry.getValue();
                break;
            }
        }
        plugin.notifyEvent(key);
    }

    /**
     * Elapsed time is divided down to whole days. For example, 90,000,000 ms gives 1 and triggers
     * a re-init, while 80,000,000 ms gives 0. A re-init forces state 2 and dispatches the current
     * data. It returns true only when a callback was given, telling loadDeviceId that ReadyTask
     * will deliver the result.
     */
    private boolean initTaskCheck(Context context, FMCallback callback) {
        // 距上次初始化超过一天时重新初始化
        if ((int) ((SystemClock.elapsedRealtime() - this.lastInitTime) / 86400000L) >= 1 && context != null) {
            StateCache result = StateCache.getInstance();
            this.init(this.tdOption);
            this.awaitLatch(callback != null);
            if (this.providerHub != null) {
                result.setState(2);
                ShellLog.write(ShellLog.Level.CONFIG_UPDATE, decodeString("", 95));
                this.dispatchConfig(result.getData(), new ReadyTask(context));
                if (callback != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asynchronous lookup: the result always arrives through notifyCallbacks, never as a return
     * value. If the state is neither swapped from 1 to 2 nor ready, nothing is notified here, and
     * queued callbacks wait for a later notifyCallbacks call such as the one ReadyTask makes.
     */
    final void loadDeviceId(final Context context, final FMCallback callback) {
        String url = RuntimeConfig.serverUrl;
        ShellLog.PrimaryCheck primaryCheck = ShellLog.PrimaryCheck.DEFAULT;
        if (!ShellConfig.verifyOrFail(context, url, primaryCheck.value())) {
            ShellLog.write(ShellLog.Level.PERMISSION_DENIED, primaryCheck.value());
            notifyCallbacks(DeviceIdStore.wrap(providerHub.defaultId()));
            return;
        }

        if (decodeString("", 72).equals(Config2.platform)) {
            String partnerCode = Config2.partnerCode;
            ShellLog.PartnerCheck partnerCheck = ShellLog.PartnerCheck.DEFAULT;
            if (!ShellConfig.verifyOrFail(context, partnerCode, partnerCheck.value())) {
                ShellLog.write(ShellLog.Level.SECONDARY_PERMISSION_DENIED, partnerCheck.value());
                notifyCallbacks(DeviceIdStore.wrap(providerHub.defaultId()));
                return;
            }
        }

        try {
            AuthManager auth = AuthManager.getInstance();
            // A non-VALID status resets the stored auth data and delivers the provider default ID.
            AuthManager.Status status = auth.checkStatus(context, Config2.appKey);
            auth.setStatus(status);
            String finalDeviceId;

            if (status.equals(AuthManager.Status.VALID)) {

                StateCache result = StateCache.getInstance();
                if (initTaskCheck(context, callback)) {
                    return;
                }

                if (!SdkConfig.collectDisabled) {
                    if (result.compareAndSetState(1, 2)) {
                        ShellLog.write(ShellLog.Level.CONFIG_UPDATE, decodeString("", 124));
                        dispatchConfig(result.getData(), new ReadyTask(context));
                    } else if (result.isReady()) {
                        finalDeviceId = resolveIdFallback(context);
                        notifyCallbacks(finalDeviceId);
                    }
                } else {
                    ShellLog.write(ShellLog.Level.COLLECTION_DISABLED, decodeString("", 17));
                    finalDeviceId = DeviceIdStore.wrap(providerHub.defaultId());
                    notifyCallbacks(finalDeviceId);
                }
            } else {
                auth.reset(context);
                finalDeviceId = DeviceIdStore.wrap(providerHub.defaultId());
                notifyCallbacks(finalDeviceId);
            }
            Trace.step(decodeString("", 0));
        } catch (Throwable t) {
            // Any failure is delivered to the callbacks as the describe text instead of an ID, so
            // callers are still released.
            String errorJson = ShellLog.describe(t).toString();
            notifyCallbacks(errorJson);
        }
    }

    /**
     * The same stored value is loaded either way. Only the format flag differs: 1 when the cache
     * reports remote data, 0 otherwise.
     */
    private String buildStoredId(StateCache result) {
        String deviceId;
        int flag;
        if (result.isRemote()) {
            deviceId = DeviceIdStore.load();
            flag = 1;
        } else {
            deviceId = DeviceIdStore.load();
            flag = 0;
        }
        String encrypted = DeviceIdStore.format(deviceId, flag);
        return encrypted;
    }

    public interface Listener {
        void onComplete();
    }

    /**
     * Turns pairs of hex digits into bytes by each digit's index in KEY_HEX (high nibble first).
     * The key is seed XOR 0x2d. The first byte is XORed with 0x64, and each later byte with the
     * previous output byte and the key: with key k, input bytes b0 and b1 become p0 = b0 ^ 0x64
     * and p1 = p0 ^ b1 ^ k. Any exception is printed and yields an empty string.
     */
    private static String decodeString(String input, int seed) {
        try {
            String KEY_HEX = "";
            int len = input.length() / 2;
            char[] data = input.toCharArray();
            byte[] out = new byte[len];
            // 1. 十六进制转字节数组
            for (int i = 0; i < len; i++) {
                int high = KEY_HEX.indexOf(data[i * 2]) << 4;
                int low = KEY_HEX.indexOf(data[i * 2 + 1]);
                out[i] = (byte) (low | high);
            }
            // 2. 由参数计算密钥，首字节与固定值异或
            byte key = (byte) (seed ^ 0x2d);
            byte prev = (byte) (out[0] ^ 0x64);
            out[0] = prev;
            // 3. 链式异或：与前一个明文字节及密钥异或
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ out[i] ^ key);
                out[i] = prev;
            }
            // 4. 转换为字符串
            return new String(out, "");
        } catch (Exception e) {
            // 解码失败返回空串
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns at once. CacheLoadTask runs on the shared executor and reports through the given
     * callback.
     */
    public void requestDeviceId(Context context, FMCallback callback) {
        CacheLoadTask task = new CacheLoadTask(this, callback, context);
        TaskRunner.submit(task);
    }

    /**
     * Offline, the network monitor and its listener are started only once per process, and state 1
     * keeps the data ready for a later send. Online, the data is sent. A failure, or the marker
     * result when the config was not served from cache, schedules a retry of the provider hub's
     * current result after 3000 ms, unless auth reports it is stopped.
     */
    void handleConfigAndNotify(byte[] data) {
        if (!NetworkUtils.isConnected(AppContext.get())) {
            // 网络不可用时只启动一次网络监听
            if (!networkMonitorStarted) {
                networkMonitorStarted = true;
                NetworkMonitor.start(AppContext.get());
                NetworkMonitor.setListener(networkListener);
            }
            StateCache.getInstance().setState(1);
        } else {
            AuthManager auth = AuthManager.getInstance();
            try {
                handleConfig(data);
                if (decodeString("", 13).equals(lastErrorCode) && !configCached && providerHub != null && !auth.isStopped()) {
                    scheduleRetry(providerHub.getResult(), 3000L);
                }
            } catch (Throwable t) {
                lastErrorCode = decodeString("", 116);
                if (providerHub != null && !auth.isStopped()) {
                    scheduleRetry(providerHub.getResult(), 3000L);
                }
            }
        }
    }
}
