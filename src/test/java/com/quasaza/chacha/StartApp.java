package com.quasaza.chacha;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as a user runs it: {@code mvn -o test -Dtest=StartApp}. The Application comes from
 * the manifest, the backend stand-in runs on 127.0.0.1, the launcher intent opens the app, and
 * every screen it reaches is saved under target/screens/start/. The Agora libraries CCApplication
 * loads count as present (ShadowSystemLibraryLoader): their stand-in has no native part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StartHost host = StartHost.start("start");
        try {
            Activity first = host.launch();
            assertNotNull(first);
            host.run(Duration.ofSeconds(3), Duration.ofSeconds(30));
            System.out.println("start: in front " + host.top() + ", screens in target/screens/start");
        } finally {
            host.stop();
        }
    }
}
