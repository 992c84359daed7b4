package com.quasaza.chacha;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.quasaza.stub.server.AccountStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Settings jobs past the hub, each from the Me tab as a user goes: the match and text-match preferences.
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

    /** Job 71: auto-accept (match preferences) and auto-translate (text match settings), saved and read back. */
    @Test
    public void matchAndTextMatchPreferencesAreSavedAndReadBack() throws Exception {
        host = StartHost.start("storex");
        AccountStore.Account account = host.signInToMain("2025550311", "Mia", "F", "1995-04-02");
        AccountStore store = host.backend().store();
        host.openTab("Me");
        host.click("more_entry");

        host.click("match_preferences_item");
        StartJourneyTest.assertIs("mvp.matchpreferences.MatchPreferencesActivity", host.top());
        assertFalse(checked("switch_button1"));
        host.click("linear_layout2");
        assertTrue(checked("switch_button1"));
        assertTrue(store.accountSwitch(account, "auto_accept"));
        back();

        host.click("notification_item");
        StartJourneyTest.assertIs("mvp.setting.SettingTextMatchActivity", host.top());
        assertFalse(checked("switch_button1"));
        assertTrue(checked("switch_button2"));
        host.find("switch_button1").performClick();
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue(store.accountSwitch(account, "auto_translate"));
        back();

        // Changed on the server meanwhile (another device): the screen reads the server's values when opened.
        store.setAccountSwitch(account, "enable_passive_text_match", false);
        host.click("notification_item");
        assertTrue(checked("switch_button1"));
        assertFalse(checked("switch_button2"));
    }

    private boolean checked(String idName) {
        return ((CompoundButton) host.find(idName)).isChecked();
    }

    private void back() throws Exception {
        Activity top = host.top();
        top.onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }
}
