package com.quasaza.chacha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quasaza.stub.server.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of the start, and no more: starts the backend stand-in on this machine, points
 * the app's host setting at it, fires the launcher intent, starts each activity the app asks for,
 * runs the main looper (with real time for the network answers), closes what the app finishes,
 * and saves each screen as a PNG under target/screens/.
 */
public final class StartHost {
    /** The setting the app's API client reads its host from (DomainSwitchCenter's key). */
    static final String HOST_SETTING = "host_switch_success_url";
    /** The setting SmsVerifyApiClient reads the SMS verification host from. */
    static final String VERIFY_HOST_SETTING = "sms_verify_base_url";

    private final BackendStandIn backend;
    private final Application app;
    private final File screens;
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** Intents for other apps' screens the app asked for, oldest first. */
    private final List<Intent> outside = new ArrayList<>();
    private int shots;

    private StartHost(BackendStandIn backend, File screens) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
        this.screens = screens;
    }

    /**
     * Starts the stand-in and writes its addresses (API and SMS verification) into the app's preferences (the file SharedPrefUtils
     * reads: the package's name, private mode).
     */
    public static StartHost start(String screenDir) throws IOException {
        // The device is what it says it is: the HTTP client then answers on the main thread, as
        // on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        BackendStandIn backend = BackendStandIn.start(0);
        StartHost host = new StartHost(backend, new File("target/screens", screenDir));
        host.screens.mkdirs();
        host.app.getSharedPreferences(host.app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(HOST_SETTING, backend.apiBase())
                .putString(VERIFY_HOST_SETTING, backend.verifyBase()).commit();
        return host;
    }

    public BackendStandIn backend() {
        return backend;
    }

    /** Fires MAIN/LAUNCHER as the launcher would, resolved through the manifest. */
    public Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(launcher);
    }

    private Activity startActivity(Intent intent) throws Exception {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            // Another app's screen (gallery, camera, browser, mail): this host has none; the
            // request waits for the caller of the host (a test) to answer it or leave it.
            outside.add(intent);
            return null;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // Clear-task starts close the whole back stack first.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) close(c);
        }
        // singleTask / clear-top: an instance already running gets the intent instead.
        for (ActivityController<? extends Activity> c : running) {
            if (c.get().getClass() == cls && !c.get().isFinishing()
                    && ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || isSingleTask(cls))) {
                c.newIntent(intent);
                return c.get();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (!running.isEmpty()) {
            Activity top = top();
            if (top != null && !top.isFinishing()) running.get(running.size() - 1).pause();
        }
        controller.setup();
        running.add(controller);
        return controller.get();
    }

    private boolean isSingleTask(Class<?> cls) {
        try {
            android.content.pm.ActivityInfo info = app.getPackageManager()
                    .getActivityInfo(new ComponentName(app, cls), 0);
            return info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (Exception e) {
            return false;
        }
    }

    private void close(ActivityController<? extends Activity> c) {
        running.remove(c);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already stopped or destroyed: the activity had finished on its own
        }
    }

    /** Takes the oldest request for another app's screen, or null if there is none. */
    public Intent nextOutsideRequest() {
        return outside.isEmpty() ? null : outside.remove(0);
    }

    /** The activity in front, or null once the app has closed them all. */
    public Activity top() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    /**
     * Runs the app until nothing is left to do for {@code quiet} of real time, or {@code limit}
     * passes: the main looper's due work, the activities the app starts (each saved as a screen
     * once it has settled), the ones it finishes (closed, the one below resumed).
     */
    public void run(Duration quiet, Duration limit) throws Exception {
        long end = System.nanoTime() + limit.toNanos();
        long lastWork = System.nanoTime();
        Activity shown = top();
        while (System.nanoTime() < end) {
            boolean work = false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(next);
                work = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = c.get() == top();
                    close(c);
                    if (wasTop && !running.isEmpty()) running.get(running.size() - 1).resume();
                    work = true;
                }
            }
            if (top() != shown) {
                if (shown != null && !shown.isFinishing()) snapshot(shown);
                shown = top();
                work = true;
            }
            if (work) lastWork = System.nanoTime();
            else if (System.nanoTime() - lastWork > quiet.toNanos()) break;
            Thread.sleep(20);
        }
        if (top() != null) snapshot(top());
    }

    /** Runs until the activity in front is of the given class (or the limit passes). */
    public Activity runUntil(Class<? extends Activity> cls, Duration limit) throws Exception {
        long end = System.nanoTime() + limit.toNanos();
        while (System.nanoTime() < end && !cls.isInstance(top())) {
            run(Duration.ofMillis(300), Duration.ofMillis(Math.max(1, (end - System.nanoTime()) / 1_000_000)));
        }
        return top();
    }

    /** Draws the activity's window into a PNG named after its order and class. */
    public File snapshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, String.format(Locale.ROOT, "%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Closes every activity, as when the user swipes the app away; the process and its data stay. */
    public void closeAll() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) close(c);
        outside.clear();
    }

    /** Closes every activity and stops the stand-in. */
    public void stop() {
        closeAll();
        backend.stop();
    }
}
