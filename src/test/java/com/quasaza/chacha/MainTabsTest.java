package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The main screen: a registered account signs in with an SMS code, MainActivity opens, and each tab, picked on
 * the tab strip as a user would, shows its page (one key view each; the Me page the account's name and id).
 * Screens go to target/screens/tabs/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class MainTabsTest {
    private static final Duration STEP = StartHost.STEP;
    private static final String PHONE = StartJourneyTest.PHONE;
    /** Tab title -> a view its page shows. */
    private static final String[][] TABS = {{"Discover", "frameLayout"}, {"Voice", "vpVoice"},
            {"Text", "fl_text_match_frag_top_container"}, {"Wall", "refresh_layout"}, {"Chat", "tv_title"},
            {"Me", "name_text"}};

    private StartHost host;

    @Test
    public void registeredUserSignsInAndEachTabShowsItsPage() throws Exception {
        host = StartHost.start("tabs");
        StartHost.allowCamera();
        try {
            // A phone account registered before: its SMS code signs it in straight to the main screen.
            long uid = host.signInToMain(PHONE, "Mia", "F", "1995-04-02").uid();
            Activity main = host.top();

            // The screen's own pager (pages hold pagers of the same id further down).
            ViewPager pager = main.findViewById(main.getResources().getIdentifier("view_pager", "id", main.getPackageName()));
            for (int i = 0; i < TABS.length; i++) {
                TabLayout strip = shownStrip(main);
                assertEquals(TABS[i][0], String.valueOf(strip.getTabAt(i).getText()));
                strip.getTabAt(i).view.performClick();
                host.run(Duration.ofSeconds(1), STEP);
                host.snapshot(main);
                assertEquals(i, pager.getCurrentItem());
                Fragment page = ((FragmentActivity) main).getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
                assertNotNull("no page for " + TABS[i][0], page);
                View key = find(page.getView(), TABS[i][1]);
                assertTrue(TABS[i][1] + " not shown on " + TABS[i][0], key.isShown());
                if ("Me".equals(TABS[i][0])) {
                    assertEquals("Mia", ((TextView) key).getText().toString());
                    assertEquals("ID:" + uid, ((TextView) find(page.getView(), "uid_text")).getText().toString());
                }
            }
            System.out.println("tabs: endpoints the backend stand-in lacks: " + host.backend().unanswered());
        } finally {
            host.stop();
        }
    }

    /** The tab strip shown now (the page in front picks one of its four looks). */
    private static TabLayout shownStrip(Activity main) {
        for (String name : new String[]{"indicator_068e", "trans_indicator", "black_indicator", "layout_extra"}) {
            View strip = find(main.getWindow().getDecorView(), name);
            if (strip.isShown()) return (TabLayout) strip;
        }
        throw new AssertionError("no tab strip shown");
    }

    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        assertTrue("no id " + idName, id != 0);
        View v = search(root, id);
        assertNotNull("no view " + idName, v);
        return v;
    }

    /** The last shown view with the id under root (dialogs and overlays come last), else any. */
    private static View search(View root, int id) {
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = search(((ViewGroup) root).getChildAt(i), id);
                if (v != null && (v.isShown() || found == null)) {
                    if (v.isShown()) return v;
                    found = v;
                }
            }
        }
        return found;
    }
}
