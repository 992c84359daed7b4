package com.quasaza.chacha;

import static org.junit.Assert.assertTrue;

import com.quasaza.stub.server.AccountStore;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's background work while it runs from the launcher: the events the screens record reach the analytics
 * warehouse (job 78). Screens go to target/screens/background/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class BackgroundTest {
    private StartHost host;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    /**
     * Job 78: the screens' events wait in the analytics store; the warehouse thread sends them in batches once the
     * oldest is 30 s old or ten wait, and the stand-in's warehouse receives them under the signed-in user.
     */
    @Test
    public void screensEventsReachTheWarehouse() throws Exception {
        host = StartHost.start("background");
        AccountStore store = host.backend().store();
        AccountStore.Account me = host.signInToMain("2025550190", "Ivy", "F", "1996-05-05");
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (store.warehouseEvents(me.uid()).isEmpty() && System.nanoTime() < end) {
            host.run(Duration.ofSeconds(1), Duration.ofSeconds(2));
        }
        List<String> events = store.warehouseEvents(me.uid());
        // The sign-in's own event, recorded through StatisticUtils.
        assertTrue(events.toString(), events.contains("SIGNUP_LOGIN"));
    }
}
