package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.quasaza.stub.server.AccountStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rest of the profile jobs, from the Me tab: an age fixed from the user's Facebook account through the help
 * center (job 53). Screens go to target/screens/profilemore/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ProfileMoreTest {
    private static final Duration STEP = StartHost.STEP;
    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;

    /** The jobs in one sign-in: the app keeps its signed-in user in static state. */
    @Test
    public void profileJobs() throws Exception {
        host = StartHost.start("profilemore");
        try {
            store = host.backend().store();
            me = host.signInToMain("2025550191", "Ivy", "F", "1990-01-01");
            ageFixedFromFacebookThroughTheHelpCenter();
        } finally {
            host.stop();
        }
    }

    /**
     * Job 53: Settings' help center opens its page in the app's web view; the page's "verify my age" calls the app's
     * bridge, which opens the age screen; syncing there signs in to Facebook and the stand-in takes the birthday
     * Facebook holds.
     */
    private void ageFixedFromFacebookThroughTheHelpCenter() throws Exception {
        // This device's Facebook account, and what Facebook holds of it.
        RuntimeEnvironment.getApplication().getSharedPreferences("facebook_login_standin", Context.MODE_PRIVATE)
                .edit().putString("user_id", "ivy.fb").commit();
        store.setFacebookProfile("ivy.fb", "1999-09-09", "F");
        host.openTab("Me");
        host.click("more_entry");
        host.click("help_center_item");
        Activity web = host.runUntil(activity("mvp.webview.WebViewActivity"), STEP);
        assertEquals("WebViewActivity", web.getClass().getSimpleName());
        WebView page = (WebView) host.find("web_view_0dbb");
        assertEquals(host.backend().apiBase().replace("api/", "pages/help"), shadowOf(page).getLastLoadedUrl());
        // The page's script calls the bridge, as the help center's "verify my age" link does.
        Object bridge = shadowOf(page).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method verifyAge = bridge.getClass().getMethod("verifyNativeAge");
        verifyAge.setAccessible(true);
        verifyAge.invoke(bridge);
        Activity sync = host.runUntil(activity("mvp.chatmessage.updateinfo.SyncAgeActivity"), STEP);
        assertEquals("SyncAgeActivity", sync.getClass().getSimpleName());
        host.click("name_text_0a47");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("1999-09-09", store.byUid(me.uid()).birthday());
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }
}
