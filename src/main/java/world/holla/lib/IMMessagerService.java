/*
 * Keeps a background service running that hosts one worker thread for the IM socket on behalf of a
 * given user. start serializes the user to JSON and starts the service with it. It also registers
 * a single activity lifecycle callback that retries the start on each activity resume while the
 * static serviceRunning flag is false. onStartCommand parses the JSON back, creates or reuses the
 * worker thread, and hands it the user; onDestroy shuts the thread down and clears the flag. The
 * flag and the callback are static, so every call in the process shares them.
 */
package world.holla.lib;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import timber.log.Timber;

import world.holla.lib.model.User;
import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.util.JsonUtil;
import world.holla.lib.util.StringUtil;

/**
 * Started (never bound) service that owns one worker thread holding the IM socket. Besides start,
 * a lifecycle callback starts it again on the next activity resume while the static flag below is
 * false.
 */
public class IMMessagerService extends Service {
    private static final String EXTRA_USER = "EXTRA_USER";
    /**
     * Set only after startService returns without throwing, and cleared in onDestroy. It is
     * volatile so that a write from start, onDestroy or the resume callback is seen by the others.
     */
    private static volatile boolean serviceRunning = false;
    private static volatile Callback activityCallback = null;
    @Inject IWebSocketEntry webSocketEntry;
    @Inject ActiveActivitiesRequirementProvider activeActivitiesProvider;
    @Inject NetworkRequirementProvider networkProvider;
    private IMMessagerWorkerThread workerThread;

    public static void start(Context context, User user) {
        // Calling get on an empty serialization result throws here, before any service start or
        // callback registration happens.
        String userJson = JsonUtil.toJson(user).get();

        try {
            Intent service = new Intent(context, IMMessagerService.class);
            service.putExtra(EXTRA_USER, userJson);
            context.startService(service);
            // Reached only when startService did not throw. If the start is refused, for example
            // while the app is in the background, the flag stays false and the resume callback
            // retries later.
            serviceRunning = true;
        } catch (Exception e) {
        }
        Application application = (Application) context.getApplicationContext();
        // Removes the callback from an earlier start, so only one callback stays registered and it
        // carries the newest user JSON.
        if (activityCallback != null) {
            application.unregisterActivityLifecycleCallbacks(activityCallback);
        }
        activityCallback = new Callback(application, userJson);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                activityCallback);
    }

    public static void stop(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(activityCallback);
        // Stopping the service leads to onDestroy, which shuts down the worker thread and sets
        // serviceRunning back to false.
        Intent service = new Intent(context, IMMessagerService.class);
        context.stopService(service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the three injected fields. Android calls onCreate before onStartCommand, so the
        // fields are set by the time the worker thread is built from them.
        DaggerIMMessagerServiceComponent.builder()
                .baseComponent(BaseComponentWrapper.getComponent())
                .build()
                .inject(this);
        Timber.d("onCreate");
    }

    @Override
    public void onDestroy() {
        if (workerThread != null) {
            workerThread.shutdown();
        }
        workerThread = null;
        serviceRunning = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            Timber.w("Failed to start IMMessagerService, it should be started with Intent");
        } else {
            String userJson = intent.getStringExtra(EXTRA_USER);
            if (StringUtil.isNotEmpty(userJson)) {
                User user = JsonUtil.fromJson(userJson, User.class).orNull();
                if (user != null) {
                    // A Java thread can be started only once, so a thread that has ended, for
                    // example after a kick-out, is replaced by a fresh one rather than restarted.
                    if (workerThread == null || !workerThread.isAlive()) {
                        workerThread = new IMMessagerWorkerThread(webSocketEntry,
                                networkProvider,
                                activeActivitiesProvider,
                                user);
                        workerThread.start();
                    }
                    // Runs for both new and reused threads, so a repeated start with a different
                    // user swaps the stored user and logs in again.
                    workerThread.updateUser(user);
                } else {
                    Timber.d("Can not parse user from %s", userJson);
                }
            }
        }
        // After killing the process the system does not recreate this service by itself; restarts
        // come only from start or the resume callback.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the application and the user JSON captured at registration, so the service can be
     * started again without the User object.
     */
    private static class Callback implements Application.ActivityLifecycleCallbacks {
        private final Application application;
        private final String userJson;

        public Callback(Application application, String userJson) {
            this.application = application;
            this.userJson = userJson;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        /**
         * Only resume matters: it starts the service with the JSON captured in start unless the
         * flag says a start already succeeded.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            Timber.d("onActivityResumed %s", serviceRunning);
            try {
                if (serviceRunning) {
                    return;
                }
                Intent i = new Intent(application, IMMessagerService.class);
                i.putExtra(EXTRA_USER, userJson);
                application.startService(i);
                serviceRunning = true;
            } catch (Exception e) {
                Timber.w("Failed to start IMMessageService. message=%s",
                        e.getMessage());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
