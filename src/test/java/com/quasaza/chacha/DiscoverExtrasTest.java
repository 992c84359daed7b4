package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.stub.server.AccountStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Discover extras: the swipe tab's host cards (a left swipe likes the card, a right swipe passes it), the daily
 * limit of free video matches (the limit dialog once they are used up), a match ban with its appeal, and the
 * unlimited-match ad entrance. Screens go
 * to target/screens/discx/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class DiscoverExtrasTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        host = StartHost.start("discx");
        // Camera and microphone were granted before (the swipe and match pages ask for them first).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        System.out.println("discx: endpoints the backend stand-in lacks: " + host.backend().unanswered());
        host.stop();
    }

    /** The server's config gives the account the swipe tab; its cards are the hosts; left likes, right passes. */
    @Test
    public void swipeTabLikesTheCardSwipedLeftAndPassesTheOneSwipedRight() throws Exception {
        AccountStore store = host.backend().store();
        long ann = store.addPhoneAccount("1", "2025550171", "Ann", "F", "1996-01-01").uid();
        long bea = store.addPhoneAccount("1", "2025550172", "Bea", "F", "1997-01-01").uid();
        long uid = signIn("2025550170", "Max", "M", store::showSwapTab);

        host.openTab("Swipe");
        host.until(STEP, () -> host.shows("recycler_view_0288") && texts(host.find("recycler_view_0288"), "tv_name").size() == 2);
        RecyclerView cards = (RecyclerView) host.find("recycler_view_0288");
        assertEquals(List.of("Bea, " + age("1997-01-01"), "Ann, " + age("1996-01-01")), texts(cards, "tv_name"));

        swipe(cards, -1);
        host.until(STEP, () -> store.likes(uid, ann) && texts(cards, "tv_name").size() == 1);
        assertTrue("the like did not reach the server", store.likes(uid, ann));
        assertEquals(List.of("Bea, " + age("1997-01-01")), texts(cards, "tv_name"));
        swipe(cards, 1);
        assertFalse("a pass was sent as a like", store.likes(uid, bea));
    }

    /** The free video matches of the day are used up: start shows the limit dialog and joins no pool. */
    @Test
    public void startAfterTheFreeMatchesAreUsedUpShowsTheLimitDialog() throws Exception {
        AccountStore store = host.backend().store();
        store.setFreeMatchesPerDay(2);
        long uid = host.signInToMain("2025550173", "Mia", "F", "1995-04-02").uid();
        // Earlier today: the two free requests.
        assertTrue(store.takeFreeMatch(uid) && store.takeFreeMatch(uid));

        host.openTab("Discover");
        host.click("start_match_area");
        host.until(STEP, () -> host.shows("image_view_0a88"));
        host.snapshot(host.top());
        assertTrue("no limit dialog", host.find("image_view_0a88").isShown());
        assertFalse("the refused request joined the pool", store.waitsForVideoMatch(uid));
        assertFalse("a refused request was counted as free", store.takeFreeMatch(uid));
    }

    /** The server bans the account from video matches: the ban dialog offers the appeal, which is filed once. */
    @Test
    public void matchBanShowsTheBanDialogAndItsAppealIsFiled() throws Exception {
        AccountStore store = host.backend().store();
        long uid = signIn("2025550174", "Mia", "F", u -> store.banFromMatch(u, 60));

        host.openTab("Discover");
        String unban = ResourceUtil.getFormattedString(R.string.discover_buy_xgem_to_unban, "100");
        host.until(STEP, () -> host.shows("action_text") && unban.equals(host.text("action_text")));
        assertEquals(unban, host.text("action_text"));
        assertEquals(ResourceUtil.getString(R.string.discover_appeal), host.text("title_text_0a65"));
        host.click("title_text_0a65");
        host.until(STEP, () -> store.matchAppealStatus(uid) == 1
                && ResourceUtil.getString(2132018546).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, store.matchAppealStatus(uid));
        assertEquals(ResourceUtil.getString(2132018546), ShadowToast.getTextOfLatestToast());
        // One appeal per ban: a second is refused and the ban stays.
        assertFalse(store.appealMatchBan(uid));
        assertTrue(store.matchBan(uid) != null);
    }

    /**
     * Past its protection period (four days after registration) an account of the ad group sees Discover's
     * unlimited-match entrance; a tap opens the offer, whose rewarded ad fails to load (ad stand-in): the user is told.
     */
    @Test
    public void unlimitedMatchAdEntranceOffersTheAdAndTellsItFailedToLoad() throws Exception {
        AccountStore store = host.backend().store();
        long uid = signIn("2025550175", "Max", "M", u -> {
            store.joinAdGroup(u);
            store.registeredDaysAgo(u, 4);
        });

        host.openTab("Discover");
        host.until(STEP, () -> host.shows("unlimited_ad_entrance"));
        assertEquals(ResourceUtil.getString(R.string.unlimited_match_entrance), host.text("unlimited_ad_entrance"));
        host.click("unlimited_ad_entrance");
        host.until(STEP, () -> host.shows("confirm_button_0c7a"));
        assertEquals(ResourceUtil.getString(R.string.get_layout_res_088c), host.text("description_text_0250"));
        assertEquals(ResourceUtil.getString(R.string.tv_reward_ad_main_play), host.text("confirm_button_0c7a"));
        host.click("confirm_button_0c7a");
        String notReady = ResourceUtil.getString(R.string.play_reward_ad_0054);
        host.until(STEP, () -> notReady.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(notReady, ShadowToast.getTextOfLatestToast());
        host.snapshot(host.top());
        // The offer stays open to try again; nothing was rewarded.
        assertTrue(host.shows("confirm_button_0c7a"));
        assertEquals(0, store.gems(uid));
    }

    // ---------------------------------------------------------------------------------------

    /**
     * A registered phone account signs in to the main screen through the SMS page; {@code before} runs on its uid
     * once the account exists and before the app signs in (what the server decided for it before).
     */
    private long signIn(String phone, String name, String gender, java.util.function.LongConsumer before) throws Exception {
        AccountStore store = host.backend().store();
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        long uid = store.addPhoneAccount(prefix, phone, name, gender, "1995-04-02").uid();
        before.accept(uid);
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity").asSubclass(Activity.class), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        return uid;
    }


    /** A finger drags the top card across the stack to the left (-1) or the right (1) and lets go. */
    private void swipe(RecyclerView list, int side) throws Exception {
        float y = list.getHeight() / 2f;
        float from = list.getWidth() * (side < 0 ? 0.8f : 0.2f);
        float step = side * list.getWidth() * 0.08f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, MotionEvent.ACTION_MOVE, from + step * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, from + step * 10, y, 0));
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** The age the card shows for that birthday. */
    private static int age(String birthday) {
        return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
    }

    /**
     * Each test is a new start of the app, but the test methods share one JVM: the app's settings holder still
     * holds the last test's preferences file, which a new process would open afresh.
     */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field instance = com.quasaza.chacha.app.util.SharedPrefUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The texts of the shown text views of that id under root, in drawing order. */
    private static List<String> texts(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
