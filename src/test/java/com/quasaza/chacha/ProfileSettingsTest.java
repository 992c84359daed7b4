package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quasaza.stub.server.AccountStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Me tab's profile and settings jobs, each from the main screen as a user goes: editing the name and the
 * introduction. Screens go to target/screens/profile/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ProfileSettingsTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    @Test
    public void nameAndIntroductionEditedFromMeAreKeptAndShown() throws Exception {
        AccountStore.Account account = signIn("2025550147");
        host.openTab("Me");
        host.click("avatar_layout");
        assertIs("mvp.editprofile.EditProfileActivity", host.top());

        // The name row opens the name editor; Next in its title bar saves the new name.
        host.click("eighth_layout");
        assertIs("mvp.profilename.ProfileNameActivity", host.top());
        host.type("name_input", "Mila");
        tapTitleRight("title_view_02f5");
        assertIs("mvp.editprofile.EditProfileActivity", host.top());

        // The introduction row opens its editor; saving it goes the same way.
        host.click("sixth_layout");
        assertIs("mvp.profileintroduce.ProfileIntroductionActivity", host.top());
        host.type("introduce_input", "I like hiking");
        tapTitleRight("touchable_view");
        assertIs("mvp.editprofile.EditProfileActivity", host.top());

        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("Mila", host.text("name_text"));
        assertEquals("Mila", host.backend().store().firstNameOf(account));
        assertEquals("I like hiking", host.backend().store().introductionOf(account));

        // Opened again, the editor shows what was saved.
        host.click("avatar_layout");
        assertEquals("Mila", host.text("sixth_text"));
        assertEquals("I like hiking", host.text("fourth_text"));
    }

    // ---------------------------------------------------------------------------------------

    private AccountStore.Account signIn(String phone) throws Exception {
        host = StartHost.start("profile");
        AccountStore.Account account = host.signInToMain(phone, "Mia", "F", "1995-04-02");
        return account;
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
