package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.quasaza.stub.server.AccountStore;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me tab's profile and settings jobs, each from the main screen as a user goes: editing the name and the
 * introduction, clearing the cache from the settings screen, a notification switch, the app language, logging out,
 * deleting the account and resuming it.
 * Screens go to target/screens/profile/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ProfileSettingsTest {
    private static final Duration STEP = StartHost.STEP;
    private static final String PHONE = "2025550147";

    private StartHost host;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    /**
     * The jobs run one after the other in one start of the app: each start of the app is a process of its own,
     * and its singletons keep the stand-in and the preferences of the first start in this JVM.
     */
    @Test
    public void meTabProfileAndSettingsJobs() throws Exception {
        host = StartHost.start("profile");
        StartHost.allowCamera();
        AccountStore.Account account = host.signInToMain(PHONE, "Mia", "F", "1995-04-02");
        nameAndIntroductionEditedFromMeAreKeptAndShown(account);
        settingsFromMeClearTheImageCache();
        aNotificationSwitchTurnedOffIsSavedAndReadBack(account);
        anAppLanguagePickedInSettingsIsSavedAndTheAppRestartsInIt(account);
        loggingOutEndsTheSessionAndTheNextLaunchIsNotSignedIn(account);
        aDeletedAccountIsOfferedBackAtTheNextSignIn(account);
    }

    /** The name and the introduction, edited from the Me tab. */
    private void nameAndIntroductionEditedFromMeAreKeptAndShown(AccountStore.Account account) throws Exception {
        host.openTab("Me");
        host.click("avatar_layout");
        assertIs("mvp.editprofile.EditProfileActivity", host.top());

        // The name row opens the name editor; Next in its title bar saves the new name.
        host.click("eighth_layout");
        assertIs("mvp.profilename.ProfileNameActivity", host.top());
        host.type("name_input", "Mila");
        tapTitleRight("title_view_02f5");
        host.until(STEP, () -> "EditProfileActivity".equals(host.top().getClass().getSimpleName()));
        assertIs("mvp.editprofile.EditProfileActivity", host.top());

        // The introduction row opens its editor; saving it goes the same way.
        host.click("sixth_layout");
        assertIs("mvp.profileintroduce.ProfileIntroductionActivity", host.top());
        // Saving an empty introduction leaves no loading dialog up.
        host.type("introduce_input", "");
        tapTitleRight("touchable_view");
        assertFalse("loading dialog stuck", ShadowDialog.getLatestDialog().isShowing());
        host.type("introduce_input", "I like hiking");
        tapTitleRight("touchable_view");
        host.until(STEP, () -> "EditProfileActivity".equals(host.top().getClass().getSimpleName()));
        assertIs("mvp.editprofile.EditProfileActivity", host.top());

        host.top().onBackPressed();
        host.until(STEP, () -> host.shows("name_text") && "Mila".equals(host.text("name_text"))
                && "I like hiking".equals(host.backend().store().introductionOf(account)));
        assertEquals("Mila", host.text("name_text"));
        assertEquals("Mila", host.backend().store().firstNameOf(account));
        assertEquals("I like hiking", host.backend().store().introductionOf(account));

        // Opened again, the editor shows what was saved.
        host.click("avatar_layout");
        assertEquals("Mila", host.text("sixth_text"));
        assertEquals("I like hiking", host.text("fourth_text"));
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** The settings hub from Me clears the image cache. */
    private void settingsFromMeClearTheImageCache() throws Exception {
        // A picture the image loader cached earlier.
        File cached = new File(Glide.getPhotoCacheDir(host.top()), "cached-picture.0");
        Files.write(cached.toPath(), new byte[4096]);
        openSettings();
        assertEquals("4.00KB", host.text("cache_size_text"));

        host.click("clear_cache_item");
        host.click("confirm_button_0a12");
        host.until(STEP, () -> "0Byte".equals(host.text("cache_size_text")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("0Byte", host.text("cache_size_text"));
        assertEquals(host.top().getString(R.string.setting_clear_cache_success), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 50 && cached.exists(); i++) host.run(Duration.ofMillis(100), STEP);
        assertFalse("the cached picture is still there", cached.exists());
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** A notification switch turned off is saved and read back. */
    private void aNotificationSwitchTurnedOffIsSavedAndReadBack(AccountStore.Account account) throws Exception {
        openSettings();
        host.click("privacy_item");
        assertIs("mvp.settingnotifications.SettingNotificationsActivity", host.top());
        CompoundButton matches = switchOf(row("recycler_view", "New matches"));
        assertTrue(matches.isChecked());
        matches.performClick();
        host.until(STEP, () -> Boolean.FALSE.equals(host.backend().store().notificationOn(account, "new_match")));
        assertEquals(Boolean.FALSE, host.backend().store().notificationOn(account, "new_match"));
        assertEquals(Boolean.TRUE, host.backend().store().notificationOn(account, "new_message"));

        // Opened again, the screen shows the switch off.
        host.top().onBackPressed();
        host.click("privacy_item");
        assertFalse(switchOf(row("recycler_view", "New matches")).isChecked());
        assertTrue(switchOf(row("recycler_view", "New messages")).isChecked());
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** An app language picked in settings is saved, and the app restarts in it. */
    private void anAppLanguagePickedInSettingsIsSavedAndTheAppRestartsInIt(AccountStore.Account account) throws Exception {
        host.openTab("Me");
        openSettings();
        host.click("language_item");
        assertIs("mvp.language.LanguageSetActivity", host.top());
        row("language_recycler_view", "Español").performClick();
        tapTitleRight("titleView");
        // The first save asks to confirm; the app then restarts into its main screen.
        host.click("confirm_button_0a12");
        assertIs("mvp.common.MainActivity", host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP));
        host.until(STEP, () -> "es".equals(host.backend().store().appLanguageOf(account)));
        assertEquals("es", host.backend().store().appLanguageOf(account));
        assertEquals("es", host.top().getSharedPreferences(host.top().getPackageName(), Context.MODE_PRIVATE)
                .getString("DEFAULT_LANGUAGE", ""));

        // The language screen, opened again, has it ticked.
        host.openTab("Me");
        openSettings();
        host.click("language_item");
        assertTrue(((CompoundButton) find(row("language_recycler_view", "Español"), "btn_check")).isChecked());
    }

    /** Log out from settings; the login screen shows, and so it does at the next launch. */
    private void loggingOutEndsTheSessionAndTheNextLaunchIsNotSignedIn(AccountStore.Account account) throws Exception {
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        assertIs("mvp.setting.SettingActivity", host.top());
        host.click("log_out_item");
        host.click("confirm_button_0a12");
        assertIs("mvp.login.LoginActivity", host.runUntil(StartJourneyTest.activity("mvp.login.LoginActivity"), STEP));
        host.until(STEP, () -> account.session() == null);
        assertNull("the session is still open", account.session());

        host.closeAll();
        host.launch();
        assertIs("mvp.login.LoginActivity", host.runUntil(StartJourneyTest.activity("mvp.login.LoginActivity"), STEP));
    }

    /**
     * Deleting the account (tips, a reason, typing DELETE) schedules its deletion and signs out; the next
     * sign-in offers to resume it, and resuming cancels the deletion.
     */
    private void aDeletedAccountIsOfferedBackAtTheNextSignIn(AccountStore.Account account) throws Exception {
        signInAgain("mvp.common.MainActivity");
        host.openTab("Me");
        openSettings();
        host.click("account_item");
        host.click("delete_account_item");
        assertIs("mvp.account.DeleteAccountActivity", host.top());
        host.click("first_text_view");
        // A radio button checks itself on a tap (it has no click listener of its own).
        host.find("first_radio_button_02a0").performClick();
        host.click("first_text_view");
        host.type("input_edit_text_0423", "DELETE");
        host.click("first_text_view");
        assertIs("mvp.login.LoginActivity", host.runUntil(StartJourneyTest.activity("mvp.login.LoginActivity"), STEP));
        host.until(STEP, () -> host.backend().store().deletionOf(account) > 0);
        assertTrue("no deletion scheduled", host.backend().store().deletionOf(account) > 0);

        signInAgain("mvp.account.ResumeAccountActivity");
        host.click("third_text");
        assertIs("mvp.login.LoginActivity", host.runUntil(StartJourneyTest.activity("mvp.login.LoginActivity"), STEP));
        host.until(STEP, () -> host.backend().store().deletionOf(account) == 0);
        assertEquals(0, host.backend().store().deletionOf(account));
    }

    // ---------------------------------------------------------------------------------------

    /** Signs the account in again from the launcher with an SMS code; runs until the named screen is in front. */
    private void signInAgain(String screen) throws Exception {
        String prefix = StartJourneyTest.openSmsPage(host, PHONE);
        host.type("code_input", host.backend().store().lastSmsTo(prefix, PHONE));
        host.click("submit_button");
        assertIs(screen, host.runUntil(StartJourneyTest.activity(screen), STEP));
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** From the Me tab, the settings screen (its "more" entry). */
    private void openSettings() throws Exception {
        host.click("more_entry");
        assertIs("mvp.setting.SettingActivity", host.top());
    }

    /** The row of the list with that id that shows the text, scrolled to as a user would. */
    private View row(String listId, String text) throws Exception {
        RecyclerView list = (RecyclerView) host.find(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.run(Duration.ofMillis(200), STEP);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (holdsText(list.getChildAt(c), text)) return list.getChildAt(c);
            }
        }
        throw new AssertionError("no row " + text + " in " + listId);
    }

    private static boolean holdsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holdsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View find(View root, String idName) {
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        assertTrue("no " + idName, v != null);
        return v;
    }

    private static CompoundButton switchOf(View row) {
        return (CompoundButton) find(row, "setting_switch");
    }

    /** Taps the right-hand action of the title bar with that id (screens whose layout holds two bars). */
    private void tapTitleRight(String bar) throws Exception {
        host.run(Duration.ofMillis(300), STEP);
        View title = host.find(bar);
        View right = title.findViewById(title.getResources().getIdentifier("right_btn", "id", title.getContext().getPackageName()));
        assertTrue("no action in " + bar, right != null && right.performClick());
        host.run(Duration.ofSeconds(1), STEP);
    }

    private static void assertIs(String name, Activity activity) {
        StartJourneyTest.assertIs(name, activity);
    }
}
