package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start's job, as far as it runs here: from the launcher, with the backend stand-in answering, the
 * application starts, the welcome screen plays its splash, asks the stand-in whether the device is
 * blocked and, with no stored account, hands a new user to the login screen. Screens go to
 * target/screens/journey/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class StartJourneyTest {
    private static final Duration STEP = Duration.ofSeconds(20);

    @Test
    public void newUserGoesFromTheLauncherToTheLoginScreen() throws Exception {
        StartHost host = StartHost.start("journey");
        try {
            host.launch();
            Activity login = host.runUntil(activity("mvp.login.LoginActivity"), STEP);
            assertNotNull("no activity in front, expected the login screen", login);
            assertEquals("com.quasaza.chacha.app.mvp.login.LoginActivity", login.getClass().getName());
            assertTrue("the login screen shows nothing", login.getWindow().getDecorView().isShown());
        } finally {
            host.stop();
        }
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }
}
