package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.quasaza.chacha.app.widget.pcgcard.MediaInfo;
import com.quasaza.chacha.app.widget.pcgcard.ProfileVideoView;
import com.quasaza.stub.server.AccountStore;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Settings and profile jobs past the hub, each from the Me tab as a user goes: the match and text-match
 * preferences, the preview of one's own card, a VIP hiding the age, About (policy, update).
 * Screens go to target/screens/storex/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class MoreSettingsTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) {
            System.out.println("storex: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    /** Auto-accept (match preferences) and auto-translate (text match settings), saved and read back. */
    @Test
    public void matchAndTextMatchPreferencesAreSavedAndReadBack() throws Exception {
        AccountStore.Account account = signIn("2025550311", a -> { });
        AccountStore store = host.backend().store();
        host.openTab("Me");
        host.click("more_entry");

        host.click("match_preferences_item");
        StartJourneyTest.assertIs("mvp.matchpreferences.MatchPreferencesActivity", host.top());
        assertFalse(checked("switch_button1"));
        host.click("linear_layout2");
        host.until(STEP, () -> store.accountSwitch(account, "auto_accept"));
        assertTrue(checked("switch_button1"));
        assertTrue(store.accountSwitch(account, "auto_accept"));
        back();

        host.click("notification_item");
        StartJourneyTest.assertIs("mvp.setting.SettingTextMatchActivity", host.top());
        assertFalse(checked("switch_button1"));
        assertTrue(checked("switch_button2"));
        host.find("switch_button1").performClick();
        host.until(STEP, () -> store.accountSwitch(account, "auto_translate"));
        assertTrue(store.accountSwitch(account, "auto_translate"));
        back();

        // Changed on the server meanwhile (another device): the screen reads the server's values when opened.
        store.setAccountSwitch(account, "enable_passive_text_match", false);
        host.click("notification_item");
        host.until(STEP, () -> host.shows("switch_button2") && checked("switch_button1") && !checked("switch_button2"));
        assertTrue(checked("switch_button1"));
        assertFalse(checked("switch_button2"));
    }

    /** The Me tab's preview shows the user's card as others see it: name, age, introduction; closed, it lets go. */
    @Test
    public void myCardPreviewShowsTheProfileTheServerKeeps() throws Exception {
        signIn("2025550312", a -> host.backend().store().setIntroduction(a, "I like hiking"));
        host.openTab("Me");
        int before = cardsOnTheBus();
        host.click("preview_card_entry");
        StartJourneyTest.assertIs("mvp.myperviewcard.MyPreviewCardActivity", host.top());
        host.until(STEP, () -> host.shows("text_view7") && "I like hiking".equals(host.text("text_view7")));
        assertEquals("Mia", host.text("text_view8"));
        assertEquals("31", host.text("text_view11"));
        assertEquals("I like hiking", host.text("text_view7"));

        // The card's photo pager keeps one page listener when its photos are set again, as an unlock or the
        // preview dialog does: a turn to the next photo is told once.
        ProfileVideoView pager = host.top().findViewById(R.id.video_view_0db6);
        List<MediaInfo> photos = Arrays.asList(new MediaInfo("a", "a", 0, 1, "", 1L, true),
                new MediaInfo("b", "b", 0, 1, "", 2L, true));
        pager.setData(photos, 0);
        pager.setData(photos, 0);
        int[] told = {0};
        pager.setOnPageSelected(position -> {
            told[0]++;
            return Unit.INSTANCE;
        });
        pager.setCurrentItem(1);
        assertEquals(1, told[0]);

        // Closed, the card leaves the app's event bus.
        host.click("view_bg3");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(before, cardsOnTheBus());
    }

    /** A VIP hides the age from others in Settings' profile control; the server keeps it. */
    @Test
    public void aVipHidesTheAgeAndTheServerKeepsIt() throws Exception {
        AccountStore.Account account = signIn("2025550314", a -> paidVip(a));
        AccountStore store = host.backend().store();
        host.openTab("Me");
        host.click("more_entry");
        host.click("profile_control_item");
        StartJourneyTest.assertIs("mvp.profilecontrol.ProfileControlActivity", host.top());
        assertTrue(host.find("switch_button1").isEnabled());
        assertFalse(checked("switch_button1"));

        host.find("switch_button1").performClick();
        host.until(STEP, () -> store.accountSwitch(account, "vip_no_age"));
        assertTrue(store.accountSwitch(account, "vip_no_age"));
        assertFalse(store.accountSwitch(account, "vip_no_distance"));

        // Opened again, the screen shows it from the user the server sent back.
        back();
        host.click("profile_control_item");
        host.until(STEP, () -> host.shows("switch_button1") && checked("switch_button1"));
        assertTrue(checked("switch_button1"));
        assertFalse(checked("switch_button2"));
    }

    /**
     * About shows the build's version tag; its privacy row opens the policy in the app's web page, and
     * its upgrade row asks the store app for the update address the server's config gives.
     */
    @Test
    public void aboutShowsTheVersionThePolicyAndTheUpdateInTheStore() throws Exception {
        signIn("2025550313", a -> { });
        host.openTab("Me");
        host.click("more_entry");
        host.click("about_item");
        StartJourneyTest.assertIs("mvp.about.AboutInfoActivity", host.top());
        assertTrue(host.text("second_text_0c8f").startsWith("9.13.0."));

        host.click("first_row");
        Activity web = host.top();
        StartJourneyTest.assertIs("mvp.webview.WebViewActivity", web);
        android.view.View bar = host.find("web_view_layout");
        assertEquals(web.getString(R.string.title_privacy_policy), ((android.widget.TextView) bar.findViewById(
                web.getResources().getIdentifier("tv_title", "id", web.getPackageName()))).getText().toString());
        java.util.List<String> urls = loadedUrls(web.getWindow().getDecorView());
        assertTrue(String.valueOf(urls), urls.stream().anyMatch(u -> u != null && u.startsWith("https://app.example/privacy.html")));
        back();

        while (host.nextOutsideRequest() != null) {
            // requests the screens made before (permissions): not this job's
        }
        host.click("third_row");
        android.content.Intent store = host.nextOutsideRequest();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + host.top().getPackageName(), String.valueOf(store.getData()));
    }

    /**
     * A newer version the server publishes as recommended is offered on Discover and by the Voice page (which
     * starts with the main screen); each update button asks the store app for it, and a relaunch offers it no more
     * before its reminder is due. One published as a must is offered by both without a way to close it, and their
     * buttons ask the store app too.
     */
    @Test
    public void aNewerVersionIsOfferedAndTheUpdateGoesToTheStore() throws Exception {
        signIn("2025550315", a -> host.backend().store().publishVersion("9.14.0", false));
        host.until(STEP, () -> host.shows("update_button") && host.shows("viewLeftButton"));
        assertEquals("Version 9.14.0 is out", host.text("title_text_0cdd"));
        assertTrue(host.shows("close_icon_0540"));
        assertStoreOpensFrom("update_button");
        host.click("close_icon_0540");
        assertFalse(host.shows("update_button"));
        host.snapshot(host.top());
        assertStoreOpensFrom("right_button");
        assertFalse(host.shows("viewLeftButton"));

        host.closeAll();
        host.launch();
        host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP);
        host.run(Duration.ofSeconds(2), STEP);
        assertFalse(host.shows("update_button"));
        assertFalse(host.shows("viewLeftButton"));

        // The server then asks every version before 9.15.0 to update; the user meets it at the next sign-in.
        host.backend().store().publishVersion("9.15.0", true);
        host.openTab("Me");
        host.click("more_entry");
        host.click("log_out_item");
        host.click("confirm_button_0a12");
        StartJourneyTest.assertIs("mvp.login.LoginActivity", host.runUntil(StartJourneyTest.activity("mvp.login.LoginActivity"), STEP));
        host.closeAll();
        String prefix = StartJourneyTest.openSmsPage(host, "2025550315");
        host.type("code_input", host.backend().store().lastSmsTo(prefix, "2025550315"));
        host.click("submit_button");
        host.until(STEP, () -> host.shows("update_button") && host.shows("right_button"));
        assertEquals("Version 9.15.0 is out", host.text("title_text_0cdd"));
        assertFalse(host.shows("close_icon_0540"));
        assertFalse(host.shows("viewLeftButton"));
        assertStoreOpensFrom("update_button");
        assertStoreOpensFrom("right_button");
        assertTrue(host.shows("update_button") && host.shows("right_button"));
    }

    /** Tapping the view asks the store app (the address the server's config gives) for this app's page. */
    private void assertStoreOpensFrom(String idName) throws Exception {
        while (host.nextOutsideRequest() != null) {
            // requests the screens made before (permissions): not this job's
        }
        host.click(idName);
        android.content.Intent store = host.nextOutsideRequest();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + host.top().getPackageName(), String.valueOf(store.getData()));
    }

    // ---------------------------------------------------------------------------------------

    /** The addresses the web views under root loaded last. */
    private static java.util.List<String> loadedUrls(android.view.View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof android.webkit.WebView) {
            out.add(org.robolectric.Shadows.shadowOf((android.webkit.WebView) root).getLastLoadedUrl());
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(loadedUrls(g.getChildAt(i)));
        }
        return out;
    }

    /**
     * Signs a registered phone account in (as StartHost.signInToMain does), with {@code before} run on the
     * stand-in's account first (what it held before this session); returns the account.
     */
    private AccountStore.Account signIn(String phone, Consumer<AccountStore.Account> before) throws Exception {
        freshProcess();
        host = StartHost.start("storex");
        StartHost.allowCamera();
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore.Account account = host.backend().store().addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        before.accept(account);
        host.type("code_input", host.backend().store().lastSmsTo(prefix, phone));
        host.click("submit_button");
        StartJourneyTest.assertIs("mvp.common.MainActivity",
                host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP));
        host.run(Duration.ofSeconds(1), STEP);
        return account;
    }

    /** Each test is a new start of the app in the same JVM: the settings holder opens its preferences afresh. */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field instance = com.quasaza.chacha.app.util.SharedPrefUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** How many preview cards are subscribed to the app's event bus. */
    private static int cardsOnTheBus() throws Exception {
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        java.util.Map<?, ?> held = (java.util.Map<?, ?>) subscribers.get(org.greenrobot.eventbus.EventBus.getDefault());
        return (int) held.keySet().stream().filter(s -> s instanceof com.quasaza.chacha.app.widget.card.PreviewCardViewHolder).count();
    }

    private boolean checked(String idName) {
        return ((CompoundButton) host.find(idName)).isChecked();
    }

    private void back() throws Exception {
        Activity top = host.top();
        top.onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** The test alone makes the account a VIP (bought elsewhere): the stand-ins sell nothing. */
    @SuppressWarnings("unchecked")
    private static void paidVip(AccountStore.Account a) {
        try {
            java.lang.reflect.Field field = AccountStore.Account.class.getDeclaredField("subscriptions");
            field.setAccessible(true);
            ((java.util.Map<String, Long>) field.get(a)).put("VIP", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
