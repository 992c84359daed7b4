package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.mvp.recent.RecentActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.stub.server.AccountStore;
import com.quasaza.stub.server.BrowseRoutes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Browsing from the main screen: the Wall shows the hosts the stand-in holds and its language filter narrows them;
 * match history shows the accounts met; invite friends shows the account's link and the friends who joined; the Me
 * tab shows the gems, points and VIP state the stand-in keeps. Screens go to target/screens/browse/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class BrowseTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) {
            System.out.println("browse: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    @Test
    public void wallShowsTheHostsAndItsLanguageFilterNarrowsThem() throws Exception {
        signIn("2025550160", store -> {
            store.setLanguages(store.addPhoneAccount("1", "2025550161", "Ann", "F", "1996-01-01").uid(), "en");
            store.setLanguages(store.addPhoneAccount("1", "2025550162", "Bea", "F", "1997-01-01").uid(), "es");
        });
        host.openTab("Wall");
        host.until(STEP, () -> host.shows("recycler_view") && texts(host.find("recycler_view"), "info_text").size() == 2);
        assertEquals(List.of("Ann", "Bea"), texts(host.find("recycler_view"), "info_text"));

        // The filter offers the stand-in's languages; the user picks Spanish: only its speaker is left.
        host.click("iv_top_filter");
        host.until(STEP, () -> host.shows("recycler_view_0876") && texts(host.find("recycler_view_0876"), "region_text").size() == 4);
        RecyclerView languages = (RecyclerView) host.find("recycler_view_0876");
        assertEquals(List.of("English", "Español", "العربية", "हिन्दी"), texts(languages, "region_text"));
        tapRow(languages, 1);
        host.click("tv_btn_ok");
        host.until(STEP, () -> host.shows("recycler_view") && texts(host.find("recycler_view"), "info_text").equals(List.of("Bea")));
        assertEquals(List.of("Bea"), texts(host.find("recycler_view"), "info_text"));
    }

    @Test
    public void matchHistoryShowsTheAccountsMet() throws Exception {
        long uid = signIn("2025550163", store -> { });
        AccountStore store = host.backend().store();
        long ann = store.addPhoneAccount("1", "2025550164", "Ann", "F", "1996-01-01").uid();
        store.addPhoneAccount("1", "2025550165", "Bea", "F", "1997-01-01");
        store.recordMeeting(uid, ann, "video", 95);

        host.openTab("Discover");
        host.click("recent_entrance");
        Activity recent = host.runUntil(RecentActivity.class, STEP);
        assertTrue(recent instanceof RecentActivity);
        host.until(STEP, () -> host.shows("history_list") && ((RecyclerView) host.find("history_list")).getAdapter().getItemCount() > 0);
        RecyclerView history = (RecyclerView) host.find("history_list");
        assertEquals(1, history.getAdapter().getItemCount());
        // The row as the list draws it (the screen's layout places the list below the fold).
        View row = bind(history, 0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.text_view3_0c25)).getText().toString());
    }

    @Test
    public void inviteFriendsShowsTheAccountsLinkAndTheFriendsWhoJoined() throws Exception {
        long uid = signIn("2025550166", store -> { });
        AccountStore store = host.backend().store();
        store.recordInvite(uid, store.addPhoneAccount("1", "2025550167", "Ann", "F", "1996-01-01").uid());

        host.openTab("Me");
        host.click("free_gems_entry");
        Activity invite = host.runUntil(InviteFriendsWithoutUserNameActivity.class, STEP);
        assertTrue(invite instanceof InviteFriendsWithoutUserNameActivity);
        // The link the stand-in made for the account is what "copy" puts on the clipboard.
        host.until(STEP, () -> host.shows("recyclerView") && texts(host.find("recyclerView"), "invite_friend_test_view_holder").size() == 3);
        host.click("copy_button");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BrowseRoutes.inviteLink(store.byUid(uid)), String.valueOf(clipboard.getText()));

        // The three rewards show; the first is reached by the one friend who joined, the second is not.
        RecyclerView steps = (RecyclerView) host.find("recyclerView");
        assertEquals(List.of("10", "20", "30"), texts(steps, "invite_friend_test_view_holder"));
        int reached = ResourceUtil.getColor(2131100875);
        assertEquals(reached, count(steps, 0).getCurrentTextColor());
        assertTrue(reached != count(steps, 1).getCurrentTextColor());
        assertEquals(1, store.invitees(uid).size());
    }

    @Test
    public void meTabShowsTheGemsPointsAndVipStateHeld() throws Exception {
        freshProcess();
        host = StartHost.start("browse");
        StartHost.allowCamera();
        String prefix = StartJourneyTest.openSmsPage(host, "2025550168");
        AccountStore store = host.backend().store();
        long uid = store.addPhoneAccount(prefix, "2025550168", "Mia", "F", "1995-04-02").uid();
        // Earlier: 300 points earned, 100 of them redeemed for 50 gems.
        store.addPoints(uid, 300);
        assertTrue(store.redeemPoints(uid, 100, 50));
        host.type("code_input", store.lastSmsTo(prefix, "2025550168"));
        host.click("submit_button");
        host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity").asSubclass(Activity.class), STEP);
        host.run(Duration.ofSeconds(1), STEP);

        host.openTab("Me");
        host.until(STEP, () -> host.shows("match_score_text") && "200".equals(host.text("match_score_text")) && "50".equals(host.text("money_text")));
        assertEquals("50", host.text("money_text"));
        assertEquals("200", host.text("match_score_text"));
        // No subscription held: the banner asks the user to take free gems, as it does for one without VIP.
        assertTrue(store.activeSubscriptions(uid).isEmpty());
        assertEquals(ResourceUtil.getFormattedString(R.string.takengems_win, ResourceUtil.getString(R.string.take_free_gems)),
                host.text("vcp_banner_text"));
    }

    // ---------------------------------------------------------------------------------------

    /** A registered phone account (named Mia) signs in to the main screen, {@code before} run on the store first; returns its uid. */
    private long signIn(String phone, java.util.function.Consumer<AccountStore> before) throws Exception {
        freshProcess();
        host = StartHost.start("browse");
        StartHost.allowCamera();
        before.accept(host.backend().store());
        return host.signInToMain(phone, "Mia", "F", "1995-04-02").uid();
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

    /** A user's tap on the list's row at that adapter position. */
    private void tapRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        host.run(Duration.ofMillis(300), STEP);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        assertTrue(row.itemView.performClick());
        host.run(Duration.ofMillis(500), STEP);
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The reward count text of the invite list's row at that position. */
    private static TextView count(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row.itemView.findViewById(R.id.invite_friend_test_view_holder);
    }

    /** The texts of the shown text views of that id under root, in order. */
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
