package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.stub.server.AccountStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rest of the profile jobs, from the Me tab: the spoken languages of the profile (job 48); an age fixed from the user's Facebook account through the help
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
            spokenLanguagesSavedFromTheProfileEditor();
            ageFixedFromFacebookThroughTheHelpCenter();
        } finally {
            host.stop();
        }
    }

    /**
     * Job 48: in the profile editor the user picks the languages she speaks from those the service offers; the
     * stand-in keeps them and the editor shows them.
     */
    private void spokenLanguagesSavedFromTheProfileEditor() throws Exception {
        host.openTab("Me");
        host.click("avatar_layout");
        host.click("seventh_layout");
        assertEquals("LanguageProfileActivity", host.top().getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        RecyclerView list = (RecyclerView) host.find("language_list");
        for (String language : new String[]{"English", "Español"}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(list.getResources()
                        .getIdentifier("lang_text_view", "id", list.getContext().getPackageName()));
                if (language.contentEquals(name.getText())) list.getChildAt(i).performClick();
            }
            host.run(Duration.ofMillis(300), STEP);
        }
        host.snapshot(host.top());
        assertEquals("Save (2)", host.text("second_button_0d91"));
        host.click("second_button_0d91");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("[\"en\",\"es\"]", store.byUid(me.uid()).languages());
        // The editor opened again shows them.
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.click("avatar_layout");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("English,Español", host.text("fifth_text"));
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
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
