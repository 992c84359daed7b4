package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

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
    private static final Duration STEP = StartHost.STEP;
    static final String PHONE = "7700900123";

    private StartHost host;

    @Test
    public void newUserSignsInRegistersReachesTheMainScreenAndIsSignedInAgainAtTheNextLaunch() throws Exception {
        host = StartHost.start("journey");
        try {
            String prefix = openSmsPage(host);
            String code = host.backend().store().lastSmsTo(prefix, PHONE);
            assertNotNull("the stand-in sent no code to +" + prefix + " " + PHONE, code);

            // The code signs the new number in; with no profile yet, registration opens.
            host.type("code_input", code);
            host.snapshot(host.top());
            host.click("submit_button");
            assertIs("mvp.register.RegisterGroupBActivity",
                    host.runUntil(activity("mvp.register.RegisterGroupBActivity"), STEP));

            // Registration, page one: name, gender (confirmed in its dialog), birthday from the picker.
            host.type("first_name_input", "Alex");
            host.click("male_button");
            host.click("confirm_button_0a12");
            host.click("birthday_button");
            host.snapshot(host.top());
            host.click("btnSubmit");
            host.click("confirm_button");
            assertIs("mvp.register.RegisterAvatarGroupBActivity",
                    host.runUntil(activity("mvp.register.RegisterAvatarGroupBActivity"), STEP));

            // Page two: an avatar from the gallery (another app here: the test answers for it), cropped and
            // uploaded to the stand-in; confirming registers the account and opens the main screen.
            shadowOf(host.top().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
            host.click("avatar_image");
            host.click("third_option_0bfa");
            Intent gallery = host.nextOutsideRequest();
            assertNotNull("no gallery asked for", gallery);
            host.answer(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(host.top()))));
            host.run(Duration.ofMillis(1500), STEP);
            host.click("confirm_button");
            assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
            AccountStore.Account account = host.backend().store().findByIdentity("phone:" + prefix + PHONE);
            assertNotNull("the stand-in registered no account", account);
            assertNotNull("the new account has no session", account.session());

            // The next launch signs the stored account in again, straight to the main screen (no login screen).
            host.closeAll();
            host.launch();
            assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
            host.run(Duration.ofSeconds(1), STEP);
            host.snapshot(host.top());
        } finally {
            host.stop();
        }
    }

    /** From the launcher to the SMS page, a number entered and a code sent; answers the country prefix. */
    static String openSmsPage(StartHost host) throws Exception {
        return openSmsPage(host, PHONE);
    }

    static String openSmsPage(StartHost host, String phone) throws Exception {
        host.launch();
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
        // Phone sign-in: the policy dialog first, then the SMS page. With accounts signed in before, the login
        // screen offers those first, and "Other ways to sign in" shows the rest.
        host.run(Duration.ofMillis(500), STEP);
        if (!host.top().findViewById(R.id.first_button_layout).isShown()) host.click("title_text_view_0b55");
        host.click("first_button_layout");
        host.click("layout_05c6");
        host.click("button_0ad2");
        host.until(STEP, () -> host.shows("phone_input") && host.shows("title_text"));
        host.run(Duration.ofMillis(500), STEP);
        String prefix = host.text("title_text").replace("+", "").trim();
        host.type("phone_input", phone);
        String sent = host.backend().store().lastSmsTo(prefix, phone);
        host.click("send_button");
        // The code the stand-in sends is waited for (a number signed in before may still hold an older one).
        host.until(STEP, () -> !java.util.Objects.equals(sent, host.backend().store().lastSmsTo(prefix, phone)));
        return prefix;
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

    static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    static void assertIs(String name, Activity activity) {
        assertNotNull("no activity in front, expected " + name, activity);
        assertEquals("com.quasaza.chacha.app." + name, activity.getClass().getName());
    }
}
