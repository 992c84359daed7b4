package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start's job, end to end: from the launcher a new user signs in with a phone number and the
 * SMS code the backend stand-in sent, registers (name, gender, birthday, avatar) and reaches the
 * main screen; a second launch signs the stored account in again without the login screen.
 * Screens go to target/screens/journey/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class StartJourneyTest {
    private static final Duration STEP = Duration.ofSeconds(20);
    private static final String PHONE = "7700900123";

    private StartHost host;

    /** Until every class of the start is in the build (excluded-sources.txt), there is no app to start. */
    @BeforeClass
    public static void appIsBuilt() {
        try {
            Class.forName("com.quasaza.chacha.app.CCApplication", false, StartJourneyTest.class.getClassLoader());
            Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity", false, StartJourneyTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("the start is not in the build yet", e);
        }
    }

    @Test
    public void newUserRegistersThenSignsInAgain() throws Exception {
        host = StartHost.start("journey");
        try {
            host.launch();
            Activity login = host.runUntil(activity("mvp.login.LoginActivity"), STEP);
            assertIs("mvp.login.LoginActivity", login);

            // Phone sign-in: the policy dialog first, then the SMS page.
            click("first_button_layout");
            click("layout");
            click("button");
            host.run(Duration.ofMillis(500), STEP);
            String prefix = text("title_text").replace("+", "").trim();
            type("phone_input", PHONE);
            click("send_code_button");
            host.run(Duration.ofMillis(500), STEP);
            String code = host.backend().store().lastSmsTo(prefix, PHONE);
            assertNotNull("the stand-in sent no code to +" + prefix + " " + PHONE, code);
            type("code_input", code);
            click("submit_button");

            // Registration: name, gender, birthday (the picker's default, 18 years back), then the avatar.
            assertIs("mvp.register.RegisterGroupBActivity", host.runUntil(activity("mvp.register.RegisterGroupBActivity"), STEP));
            type("first_name_input", "Ann");
            click("female_button");
            click("birthday_button");
            click("btnSubmit");
            click("confirm_button");
            assertIs("mvp.register.RegisterAvatarGroupBActivity",
                    host.runUntil(activity("mvp.register.RegisterAvatarGroupBActivity"), STEP));
            click("avatar_image");
            pickAvatarFromGallery();
            click("confirm_button");

            assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
            assertEquals(1, host.backend().store().all().size());

            // Second launch: the stored account signs in again and the main screen opens.
            String firstSession = host.backend().store().all().get(0).session();
            host.closeAll();
            host.launch();
            assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
            assertTrue("the second launch made no new session",
                    !firstSession.equals(host.backend().store().all().get(0).session()));
        } finally {
            host.stop();
        }
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    private static void assertIs(String name, Activity activity) {
        assertNotNull("no activity in front, expected " + name, activity);
        assertEquals("com.quasaza.chacha.app." + name, activity.getClass().getName());
    }

    /** The shown view with that id name, in the front activity's window or a dialog shown over it. */
    private View find(String idName) {
        Activity top = host.top();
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

    private void click(String idName) throws Exception {
        host.run(Duration.ofMillis(300), STEP);
        View v = find(idName);
        assertTrue(idName + " does not take clicks", v.performClick());
        host.run(Duration.ofMillis(300), STEP);
    }

    private void type(String idName, String text) throws Exception {
        host.run(Duration.ofMillis(300), STEP);
        ((TextView) find(idName)).setText(text);
        host.run(Duration.ofMillis(300), STEP);
    }

    private String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** The user picks a photo: the gallery request the app made is answered with an image file. */
    private void pickAvatarFromGallery() throws Exception {
        host.run(Duration.ofMillis(300), STEP);
        Intent request = host.nextOutsideRequest();
        assertNotNull("the app asked for no gallery", request);
        File photo = new File(host.top().getCacheDir(), "picked-avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 80));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.top()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.run(Duration.ofMillis(500), STEP);
        // A crop screen the app may open in between is its own; the host only answers other apps.
        Intent more;
        while ((more = host.nextOutsideRequest()) != null) {
            shadowOf(host.top()).receiveResult(more, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            host.run(Duration.ofMillis(500), STEP);
        }
    }
}
