package com.quasaza.chacha;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quasaza.stub.server.AccountStore;
import com.quasaza.stub.server.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of the start, and no more: starts the backend stand-in on this machine, points
 * the app's host setting at it, fires the launcher intent, starts each activity the app asks for,
 * runs the main looper (with real time for the network answers), closes what the app finishes
 * (handing the result of one started for a result back to the activity that asked), and saves
 * each screen as a PNG under target/screens/.
 */
public final class StartHost {
    /** How long a step may take at most (network answers included). */
    static final Duration STEP = Duration.ofSeconds(20);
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
    private final Map<Intent, Activity> outsideCaller = new HashMap<>();
    /** Activities started for a result -> the activity that asked and its request. */
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Map<Activity, Activity> askedBy = new HashMap<>();
    private static int shots;
    /** Toasts shown so far that a saved screen has drawn. */
    private int toastsDrawn;
    /** The activity saved last, so that a screen still in front after a step is not saved again. */
    private Activity lastShot;
    private long lastClick;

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
        host.createProviders();
        host.app.getSharedPreferences(host.app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(HOST_SETTING, backend.apiBase())
                .putString(VERIFY_HOST_SETTING, backend.verifyBase()).commit();
        // The analytics module keeps its own settings file (DwhSharedPrefUtils), with its warehouse host.
        host.app.getSharedPreferences("dwh_shared_pref", Context.MODE_PRIVATE).edit()
                .putString("dwh_base_url", backend.warehouseBase()).commit();
        return host;
    }

    /** As Android does when the process starts: the manifest's content providers are created (Firebase's sets up its app). */
    private void createProviders() throws IOException {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IOException("the manifest's providers", e);
        }
    }

    public BackendStandIn backend() {
        return backend;
    }

    /** Fires MAIN/LAUNCHER as the launcher would, resolved through the manifest. */
    public Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity first = startActivity(launcher);
        if (first != null) snapshot(first);
        return first;
    }

    private Activity startActivity(Intent intent) throws Exception {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            // Another app's screen (gallery, camera, browser, mail): this host has none; the
            // request waits for the caller of the host (a test) to answer it or leave it.
            outside.add(intent);
            if (top() != null) outsideCaller.put(intent, top());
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
                // As Android does, an activity in front takes a new intent paused, and resumes after.
                boolean front = c == running.get(running.size() - 1);
                if (front) c.pause();
                c.newIntent(intent);
                if (front) c.resume();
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

    /** Answers a request for another app's screen as that app would: the result goes to the activity that asked. */
    public void answer(Intent request, int resultCode, Intent data) {
        Activity caller = outsideCaller.remove(request);
        if (caller == null) throw new IllegalStateException("no activity asked for " + request);
        shadowOf(caller).receiveResult(request, resultCode, data);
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
            // Robolectric keeps the starts newest last, each in two lists (the intent, and the intent
            // with its request code): take both, and start them oldest first.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            // (the second list is written last: a start from another thread may stand in the first one alone yet).
            for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                started.add(next);
                shadowOf(app).getNextStartedActivity();
            }
            Collections.reverse(started);
            for (ShadowActivity.IntentForResult next : started) {
                Activity caller = top();
                Activity child = startActivity(next.intent);
                if (child != null && child != caller && next.requestCode >= 0 && caller != null) {
                    requests.put(child, next);
                    askedBy.put(child, caller);
                }
                work = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = c.get() == top();
                    close(c);
                    deliverResult(c.get());
                    if (wasTop && !running.isEmpty()) running.get(running.size() - 1).resume();
                    work = true;
                }
            }
            if (top() != shown) {
                // A screen is saved as it comes to the front, and as it was when left (if it stays open).
                if (shown != null && !shown.isFinishing()) snapshot(shown);
                shown = top();
                if (shown != null) snapshot(shown);
                work = true;
            }
            if (work) lastWork = System.nanoTime();
            else if (System.nanoTime() - lastWork > quiet.toNanos()) break;
            Thread.sleep(20);
        }
        if (top() != null && top() != lastShot) snapshot(top());
    }

    /** The result of a finished activity goes to the activity that started it for one, if it still runs. */
    private void deliverResult(Activity finished) {
        ShadowActivity.IntentForResult request = requests.remove(finished);
        Activity caller = askedBy.remove(finished);
        if (request == null || caller == null || caller.isFinishing() || caller.isDestroyed()) return;
        ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
    }

    /** Runs until the activity in front is of the given class (or the limit passes). */
    public Activity runUntil(Class<? extends Activity> cls, Duration limit) throws Exception {
        long end = System.nanoTime() + limit.toNanos();
        while (System.nanoTime() < end && !cls.isInstance(top())) {
            run(Duration.ofMillis(300), Duration.ofMillis(Math.max(1, (end - System.nanoTime()) / 1_000_000)));
        }
        return top();
    }

    /**
     * Runs the app until {@code done} holds (an answer, IM message or RTC event delivered on other threads has
     * arrived) or {@code limit} passes; returns whether it holds.
     */
    public boolean until(Duration limit, BooleanSupplier done) throws Exception {
        long end = System.nanoTime() + limit.toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() >= end) return false;
            run(Duration.ofMillis(200), Duration.ofMillis(500));
        }
        return true;
    }

    /**
     * The phone has allowed the camera and microphone: otherwise the Discover page asks for them with a dialog that
     * stays over every tab.
     */
    public static void allowCamera() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Draws the activity's window, and the dialogs shown over it, into a PNG named after its order and class. */
    public File snapshot(Activity activity) throws IOException {
        lastShot = activity;
        return snapshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), activity);
    }

    /** Draws the dialog shown in front (its own window) into a PNG named after its order and class. */
    public File snapshot(Dialog dialog) throws IOException {
        return snapshot(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName(), null);
    }

    private File snapshot(View decor, String name, Activity activity) throws IOException {
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        // As the next frame would: a view shown since the last layout pass (an inflated stub) is laid out first.
        if (decor.getWidth() == 0 || decor.isLayoutRequested()) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String dialogs = "";
        for (Dialog dialog : activity == null ? new ArrayList<Dialog>() : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow() == null ? null : dialog.getWindow().getDecorView();
            if (!dialog.isShowing() || window == null || window.getWidth() == 0
                    || (dialog.getOwnerActivity() != null && dialog.getOwnerActivity() != activity)) continue;
            // As the window manager places it: dimmed behind, at the gravity its window asks for.
            canvas.drawColor(0x66000000);
            int gravity = dialog.getWindow().getAttributes().gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            int top = gravity == android.view.Gravity.TOP ? 0 : gravity == android.view.Gravity.BOTTOM
                    ? h - window.getHeight() : (h - window.getHeight()) / 2;
            canvas.save();
            canvas.translate((w - window.getWidth()) / 2f, top);
            window.draw(canvas);
            canvas.restore();
            dialogs = "-dialog";
        }
        // A toast shown since the last saved screen is drawn near the bottom, as the system shows it over the screen.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsDrawn) {
            toastsDrawn = org.robolectric.shadows.ShadowToast.shownToastCount();
            drawToast(canvas, String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), w, h);
        }
        File file = new File(screens, String.format(Locale.ROOT, "%02d-%s%s.png", ++shots, name, dialogs));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void drawToast(Canvas canvas, String text, int w, int h) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(h / 60f);
        if (paint.measureText(text) > w * 0.85f) paint.setTextSize(paint.getTextSize() * w * 0.85f / paint.measureText(text));
        float half = paint.measureText(text) / 2 + h / 80f;
        float top = h * 0.85f;
        paint.setColor(0xdd333333);
        canvas.drawRoundRect(w / 2f - half, top, w / 2f + half, top + paint.getTextSize() * 2.2f, h / 60f, h / 60f, paint);
        paint.setColor(0xffffffff);
        canvas.drawText(text, w / 2f - paint.measureText(text) / 2, top + paint.getTextSize() * 1.45f, paint);
    }

    /** Closes every activity, as when the user swipes the app away; the process and its data stay. */
    public void closeAll() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) close(c);
        outside.clear();
        outsideCaller.clear();
        requests.clear();
        askedBy.clear();
    }

    /** Closes every activity and stops the stand-in. */
    public void stop() {
        closeAll();
        backend.stop();
    }

    // ---------------------------------------------------------------------------------------
    // what a user does on the screen in front

    /** The shown view with that id name, in the front activity's window or a dialog shown over it. */
    public View find(String idName) {
        Activity top = top();
        assertNotNull("no activity in front", top);
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        assertTrue("no id " + idName, id != 0);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View v = shown(dialog.getWindow().getDecorView(), id);
                if (v != null) return v;
            }
        }
        View v = shown(top.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + idName + " on " + top.getClass().getSimpleName(), v);
        return v;
    }

    /** Whether a view with that id name is shown now (see {@link #find}). */
    public boolean shows(String idName) {
        try {
            find(idName);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View v = shown(group.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the shown view with that id name, letting the app settle before and after. */
    public void click(String idName) throws Exception {
        run(Duration.ofMillis(300), STEP);
        until(STEP, () -> shows(idName));
        View v = find(idName);
        // No faster than a user taps: the app takes taps less than 600 ms apart (its own clock) as a double tap.
        long since = System.currentTimeMillis() - lastClick;
        if (since < 700) Thread.sleep(700 - since);
        lastClick = System.currentTimeMillis();
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(idName + " does not take clicks", v.performClick());
        run(Duration.ofMillis(300), STEP);
        // A dialog the click brought up is saved over its screen.
        Dialog after = ShadowDialog.getLatestDialog();
        if (after != null && after != before && after.isShowing() && top() != null) snapshot(top());
    }

    /** Types into the shown text field with that id name. */
    public void type(String idName, String text) throws Exception {
        run(Duration.ofMillis(300), STEP);
        until(STEP, () -> shows(idName));
        ((TextView) find(idName)).setText(text);
        run(Duration.ofMillis(300), STEP);
    }

    /** The shown text view with this text under {@code v}, else null. */
    public static View shownText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    // ---------------------------------------------------------------------------------------
    // the way in for the jobs past the start

    /**
     * Signs a phone account, registered before with that profile, in through the login screen as a user does
     * (SMS code), runs until the main screen is in front, and returns the account.
     */
    public AccountStore.Account signInToMain(String phone, String name, String gender, String birthday) throws Exception {
        String prefix = StartJourneyTest.openSmsPage(this, phone);
        AccountStore.Account account = backend.store().addPhoneAccount(prefix, phone, name, gender, birthday);
        type("code_input", backend.store().lastSmsTo(prefix, phone));
        click("submit_button");
        Activity main = runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity")
                .asSubclass(Activity.class), STEP);
        assertTrue("main screen not reached: " + main, main.getClass().getSimpleName().equals("MainActivity"));
        run(Duration.ofSeconds(1), STEP);
        return account;
    }

    /** Picks the main screen's tab of that title on the tab strip shown now (the page in front picks its look). */
    public void openTab(String title) throws Exception {
        Activity main = top();
        // The tabs the server's config gives may come after the main screen: they are waited for up to a step.
        for (long end = System.nanoTime() + STEP.toNanos(); System.nanoTime() < end; run(Duration.ofMillis(200), Duration.ofMillis(500))) {
            for (String name : new String[]{"indicator_068e", "trans_indicator", "black_indicator", "layout_extra"}) {
                View strip = main.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
                if (strip == null || !strip.isShown()) continue;
                com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) strip;
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (title.contentEquals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).view.performClick();
                        run(Duration.ofSeconds(1), STEP);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no tab " + title + " shown");
    }

    /** A request to the backend stand-in as an app with that session token would send it (other JSON fields given as text). */
    public String post(String path, String token, String... fields) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.apiBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"token\":\"" + token + "\"" + (fields.length > 0 ? "," + String.join(",", fields) : "") + "}";
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
