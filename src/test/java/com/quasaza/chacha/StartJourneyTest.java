package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaza.stub.server.AccountStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start's job, as far as it runs here: from the launcher, with the backend stand-in answering, the
 * application starts, the welcome screen plays its splash and, with no stored account, opens the login
 * screen; a new user picks phone sign-in, accepts the policy dialog, enters a number on the SMS page, types
 * the code the stand-in sent to it, and, having no profile yet, fills in registration: name, gender,
 * birthday, then an avatar picked from the gallery, cropped and uploaded; the stand-in registers the account
 * and the main screen opens. A second launch signs the stored account in again. Screens go to
 * target/screens/journey/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class StartJourneyTest {
    private static final Duration STEP = Duration.ofSeconds(20);
    private static final String PHONE = "7700900123";

    private StartHost host;

    @Test
    public void newUserSignsInRegistersReachesTheMainScreenAndIsSignedInAgainAtTheNextLaunch() throws Exception {
        host = StartHost.start("journey");
        try {
            host.launch();
            Activity login = host.runUntil(activity("mvp.login.LoginActivity"), STEP);
            assertIs("mvp.login.LoginActivity", login);

            // Phone sign-in: the policy dialog first, then the SMS page.
            click("first_button_layout");
            click("layout_05c6");
            click("button_0ad2");
            host.run(Duration.ofMillis(500), STEP);
            String prefix = text("title_text").replace("+", "").trim();
            type("phone_input", PHONE);
            click("send_button");
            host.run(Duration.ofMillis(500), STEP);
            String code = host.backend().store().lastSmsTo(prefix, PHONE);
            assertNotNull("the stand-in sent no code to +" + prefix + " " + PHONE, code);

            // The code signs the new number in; with no profile yet, registration opens.
            type("code_input", code);
            click("submit_button");
            assertIs("mvp.register.RegisterGroupBActivity",
                    host.runUntil(activity("mvp.register.RegisterGroupBActivity"), STEP));

            // Registration, page one: name, gender (confirmed in its dialog), birthday from the picker.
            type("first_name_input", "Alex");
            click("male_button");
            click("confirm_button_0a12");
            click("birthday_button");
            click("btnSubmit");
            click("confirm_button");
            assertIs("mvp.register.RegisterAvatarGroupBActivity",
                    host.runUntil(activity("mvp.register.RegisterAvatarGroupBActivity"), STEP));

            // Page two: an avatar from the gallery (another app here: the test answers for it), cropped and
            // uploaded to the stand-in; confirming registers the account and opens the main screen.
            shadowOf(host.top().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
            click("avatar_image");
            click("third_option_0bfa");
            Intent gallery = host.nextOutsideRequest();
            assertNotNull("no gallery asked for", gallery);
            host.answer(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(host.top()))));
            host.run(Duration.ofMillis(1500), STEP);
            click("confirm_button");
            assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
            AccountStore.Account account = host.backend().store().findByIdentity("phone:" + prefix + PHONE);
            assertNotNull("the stand-in registered no account", account);
            assertNotNull("the new account has no session", account.session());

            // The next launch signs the stored account in again, straight to the main screen (no login screen).
            host.closeAll();
            host.launch();
            assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
        } finally {
            host.stop();
        }
    }

    /** A photo in the gallery: a plain square picture in the app's cache. */
    private static File photo(Activity activity) throws IOException {
        File file = new File(activity.getCacheDir(), "gallery-photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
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
}
