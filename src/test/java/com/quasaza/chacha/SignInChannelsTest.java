package com.quasaza.chacha;

import static com.quasaza.chacha.StartJourneyTest.activity;
import static com.quasaza.chacha.StartJourneyTest.assertIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.helper.HistoryLoginUserDaoHelper;
import com.quasaza.chacha.app.mvp.register.RegisterGroupBActivity;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.stub.server.AccountStore;
import com.quasaza.stub.server.SignInRoutes;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's other ways in and the gates around an account, from the launcher against the backend
 * stand-in. Screens go to target/screens/signin-*.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class SignInChannelsTest {
    private static final Duration STEP = StartHost.STEP;
    /** The Facebook account on this device (the Facebook login stand-in's user id). */
    private static final String FACEBOOK_ID = "104200300400";
    private static final String ROBIN = "7700900201";
    private static final String KIM = "7700900202";

    private StartHost host;

    /**
     * Each test is a new start of the app, but the tests share one JVM: the app's settings holder and database
     * helpers still hold the last test's files (and its login history), which a new process would open afresh.
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> holder : new Class<?>[]{SharedPrefUtils.class, AppDatabaseHelper.class, HistoryLoginUserDaoHelper.class}) {
            java.lang.reflect.Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    /**
     * Google signs a new user in to registration; Facebook signs a known one in straight to the main
     * screen; after logging out, the login screen offers that account from its history, and a tap on it signs
     * it in again.
     */
    @Test
    public void facebookAndGoogleSignInAndTheLoginHistoryOffersTheLastAccount() throws Exception {
        host = StartHost.start("signin-channels");
        RuntimeEnvironment.getApplication().getSharedPreferences("facebook_login_standin", Context.MODE_PRIVATE)
                .edit().putString("user_id", FACEBOOK_ID).commit();
        AccountStore store = host.backend().store();
        AccountStore.Account known = store.register(store.beginRegistration("fb:" + FACEBOOK_ID), 0,
                "Dana", "F", "1996-03-04", "");

        // Google: an account the service does not know goes to registration.
        openLogin();
        host.click("third_button_layout");
        acceptPolicy();
        assertIs("mvp.register.RegisterGroupBActivity", host.runUntil(activity("mvp.register.RegisterGroupBActivity"), STEP));
        String pending = store.pendingIdentity(RegisterGroupBActivity.static_accessToken);
        assertTrue("no Google registration waits: " + pending, pending != null && pending.startsWith("google:"));

        // Facebook: the known account goes straight to the main screen.
        host.closeAll();
        openLogin();
        host.click("second_button_layout");
        acceptPolicy();
        assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
        assertNotNull("no session for the Facebook account", known.session());

        // Logged out, the login screen offers the account last signed in; a tap signs it in again.
        host.run(Duration.ofSeconds(1), STEP);
        host.openTab("Me");
        host.click("more_entry");
        host.click("log_out_item");
        host.click("confirm_button_0a12");
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
        host.until(STEP, () -> host.shows("recycler_view") && ((RecyclerView) host.find("recycler_view")).getChildCount() > 0);
        host.run(Duration.ofSeconds(1), STEP);
        RecyclerView history = (RecyclerView) host.find("recycler_view");
        assertEquals(1, history.getAdapter().getItemCount());
        View row = history.getChildAt(0);
        assertEquals("Dana", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        host.snapshot(host.top());
        row.performClick();
        acceptPolicy();
        assertIs("mvp.common.MainActivity", host.runUntil(activity("mvp.common.MainActivity"), STEP));
        assertNotNull(known.session());
    }

    /**
     * A device the stand-in holds as under age opens the under-age screen at launch, with the days left; a
     * device banned while its user is signed in shows the device-ban notice (IM command), whose appeal is filed
     * under the account and signs out; the banned device's next sign-in stops at the notice with the sign-in's
     * appeal ticket, and once that appeal is refused, the login screen says so; an account banned for its age stops
     * at the age-ban notice, whose "OK" signs out.
     */
    @Test
    public void underAgeDeviceBannedDeviceAndAgeBannedAccountMeetTheirNotices() throws Exception {
        host = StartHost.start("signin-gates");
        AccountStore store = host.backend().store();
        String device = DeviceUtil.getDeviceId();

        store.blockDevice(device, 30);
        host.launch();
        assertIs("mvp.register.InvalidDeviceAgeActivity", host.runUntil(activity("mvp.register.InvalidDeviceAgeActivity"), STEP));
        ViewGroup days = (ViewGroup) host.find("content_layout");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < days.getChildCount(); i++) {
            shown.append(((TextView) days.getChildAt(i).findViewById(R.id.dayValue)).getText());
        }
        assertEquals("30", shown.toString());
        store.blockDevice(device, 0);
        host.closeAll();

        AccountStore.Account robin = host.signInToMain(ROBIN, "Robin", "M", "1990-05-06");
        SignInRoutes.banDevice(host.backend(), device, robin.uid());
        assertIs("mvp.banappeal.DeviceBanNoticeDialog", host.runUntil(activity("mvp.banappeal.DeviceBanNoticeDialog"), STEP));
        assertTrue(host.text("message_text_0a18").contains(String.valueOf(robin.uid())));
        assertEquals("Log out", host.text("cancel_button"));
        host.click("confirm_button_0a17");
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
        host.until(STEP, () -> !store.deviceAppeals().isEmpty());
        assertEquals(Collections.singletonList("uid:" + robin.uid()), store.deviceAppeals());

        host.closeAll();
        signInWithCode(ROBIN);
        assertIs("mvp.banappeal.DeviceBanNoticeDialog", host.runUntil(activity("mvp.banappeal.DeviceBanNoticeDialog"), STEP));
        assertEquals("OK", host.text("cancel_button"));
        host.click("confirm_button_0a17");
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
        host.until(STEP, () -> store.deviceAppeals().size() == 2
                && "Your appeal has been sent. We will review it soon.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Your appeal has been sent. We will review it soon.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.deviceAppeals().size());

        // The appeal's other way in: the appeal refused, the login screen (under the SMS page, left with back) says so;
        // its "Appeal" link writes to the service (the mail app) quoting the ticket.
        SignInRoutes.refuseDeviceAppeal(host.backend(), device);
        host.closeAll();
        signInWithCode(ROBIN);
        assertIs("mvp.login.LoginActivity", host.top());
        host.top().onBackPressed();
        host.until(STEP, () -> host.shows("third_tv") && host.text("third_tv").startsWith("Your appeal was not approved."));
        assertEquals("Your appeal was not approved. Write to us and quote your ticket.", host.text("third_tv"));
        host.snapshot(host.top());
        host.click("first_tv");
        Intent mail;
        do {
            mail = host.nextOutsideRequest();
        } while (mail != null && !Intent.ACTION_CHOOSER.equals(mail.getAction()));
        assertNotNull("no mail written", mail);
        assertEquals(store.deviceAppeals().get(1),
                ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        host.closeAll();
        String prefix = StartJourneyTest.openSmsPage(host, KIM);
        AccountStore.Account kim = store.addPhoneAccount(prefix, KIM, "Kim", "F", "2001-02-03");
        SignInRoutes.banForAge(host.backend(), kim.uid());
        host.type("code_input", store.lastSmsTo(prefix, KIM));
        host.click("submit_button");
        assertIs("mvp.banappeal.AgeBanNoticeDialog", host.runUntil(activity("mvp.banappeal.AgeBanNoticeDialog"), STEP));
        assertTrue(host.text("message_text_0a18").contains(String.valueOf(kim.uid())));
        host.click("title_text_0a16");
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
    }

    /**
     * The server bans a signed-in account for its age (IM command); the notice's appeal opens the appeal
     * sheet, where a photo taken with the camera is cropped, uploaded and sent; the stand-in keeps the appeal and
     * the result page says it is under review. Logged out from there, the next sign-in is told the same.
     */
    @Test
    public void anAgeBanIsAppealedWithAPhotoFromItsNotice() throws Exception {
        host = StartHost.start("signin-appeal");
        AccountStore store = host.backend().store();
        AccountStore.Account kim = host.signInToMain(KIM, "Kim", "F", "2001-02-03");
        SignInRoutes.banForAge(host.backend(), kim.uid());
        assertIs("mvp.banappeal.AgeBanNoticeDialog", host.runUntil(activity("mvp.banappeal.AgeBanNoticeDialog"), STEP));
        host.click("confirm_button_0a17");
        assertIs("mvp.banappeal.BanAppealActivity", host.runUntil(activity("mvp.banappeal.BanAppealActivity"), STEP));

        shadowOf(host.top().getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        host.run(Duration.ofMillis(500), STEP);
        ((RecyclerView) host.find("photo_manager_view")).getChildAt(0).performClick();
        host.run(Duration.ofMillis(500), STEP);
        // The camera (another app): earlier asks of other apps (the main screen's permission request) are left.
        Intent camera;
        do {
            camera = host.nextOutsideRequest();
        } while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        assertNotNull("no camera asked for", camera);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = host.top().getContentResolver().openOutputStream(output)) {
            Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xff996633);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        host.answer(camera, Activity.RESULT_OK, null);
        host.run(Duration.ofSeconds(1), STEP);
        host.click("submit_button");
        host.until(STEP, () -> host.shows("result_text") && "Your appeal has been sent and is under review.".equals(host.text("result_text")));
        assertEquals("Your appeal has been sent and is under review.", host.text("result_text"));
        List<String> photos = store.ageAppealPhotos(kim.uid());
        assertEquals(1, photos.size());
        assertNotNull("the appeal's photo was not uploaded", store.getFile(photos.get(0)));
        host.snapshot(host.top());

        host.click("logout_button");
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
        host.closeAll();
        signInWithCode(KIM);
        host.until(STEP, () -> "Your appeal is under review.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertIs("mvp.login.LoginActivity", host.top());
        assertEquals("Your appeal is under review.", ShadowToast.getTextOfLatestToast());
        host.snapshot(host.top());
    }

    /**
     * The launch permission dialog, which the registration's avatar page shows (nothing on the welcome screen
     * shows it, and nothing starts the mvp/permission screens): the photo library refused, the dialog says why and
     * opens the app's settings; once the permission is granted there, the same choice opens the gallery.
     */
    @Test
    public void theAvatarPageExplainsARefusedPhotoPermissionAndOpensTheGalleryOnceGranted() throws Exception {
        host = StartHost.start("signin-permission");
        openLogin();
        host.click("third_button_layout");
        acceptPolicy();
        assertIs("mvp.register.RegisterGroupBActivity", host.runUntil(activity("mvp.register.RegisterGroupBActivity"), STEP));
        host.type("first_name_input", "Alex");
        host.click("male_button");
        host.click("confirm_button_0a12");
        host.click("birthday_button");
        host.click("btnSubmit");
        host.click("confirm_button");
        Activity avatar = host.runUntil(activity("mvp.register.RegisterAvatarGroupBActivity"), STEP);
        assertIs("mvp.register.RegisterAvatarGroupBActivity", avatar);

        // The gallery asks for the photos permission; the user refuses it (not for good).
        host.click("avatar_image");
        host.click("third_option_0bfa");
        ShadowActivity.PermissionsRequest asked = shadowOf(avatar).getLastRequestedPermission();
        assertNotNull("no permission asked for", asked);
        shadowOf(avatar.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], true);
        avatar.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        host.run(Duration.ofMillis(500), STEP);
        assertEquals(avatar.getString(R.string.select_permission_dialog_title_launch), host.text("cancel_text_0ad9"));
        host.snapshot(avatar);
        host.click("footer_text_0adc");
        Intent settings;
        do {
            settings = host.nextOutsideRequest();
        } while (settings != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        assertNotNull("the app's settings were not opened", settings);

        // Granted in the settings: the same choice opens the gallery.
        shadowOf(avatar.getApplication()).grantPermissions(asked.requestedPermissions);
        host.click("avatar_image");
        host.click("third_option_0bfa");
        Intent gallery;
        do {
            gallery = host.nextOutsideRequest();
        } while (gallery != null && !Intent.ACTION_CHOOSER.equals(gallery.getAction()));
        assertNotNull("no gallery asked for", gallery);
    }

    /** From the launcher through the SMS page, the code the stand-in sent typed in and submitted. */
    private void signInWithCode(String phone) throws Exception {
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        host.type("code_input", host.backend().store().lastSmsTo(prefix, phone));
        host.click("submit_button");
    }

    private void openLogin() throws Exception {
        host.launch();
        assertIs("mvp.login.LoginActivity", host.runUntil(activity("mvp.login.LoginActivity"), STEP));
        // The login screen takes the sign-in ways from Account/getLoginConfig.
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** The policy dialog before every sign-in: tick, accept. */
    private void acceptPolicy() throws Exception {
        host.click("layout_05c6");
        host.click("button_0ad2");
        host.run(Duration.ofMillis(500), STEP);
    }
}
