package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.helper.DailyTaskHelper;
import com.quasaza.chacha.app.modules.backpack.ui.BackpackActivity;
import com.quasaza.chacha.app.mvp.dailyrewards.DailyRewardsActivity;
import com.quasaza.chacha.app.mvp.hollaplus.HollaPlusStoreActivity;
import com.quasaza.chacha.app.mvp.mission.MissionRewardActivity;
import com.quasaza.chacha.app.mvp.redeem.RedeemInfoActivity;
import com.quasaza.chacha.app.mvp.redeem.RedeemNotEnoughDialog;
import com.quasaza.chacha.app.mvp.store.ui.StoreActivity;
import com.quasaza.stub.server.AccountStore;
import com.quasaza.stub.server.StoreRoutes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store's jobs from the Me tab: the gem store and the VIP store show what the stand-in sells and a purchase
 * is refused (billing answers unpaid: nothing is granted); the backpack shows the tickets the account holds;
 * points are redeemed for gems (and more than held is refused), and the points store lets go of the ads' countdown
 * once left; a done daily mission is claimed and the activity
 * level it reaches gives points; the daily rewards screen lets go of the tasks' countdown once left. Screens go to
 * target/screens/store/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class StoreTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) {
            System.out.println("store: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    @Test
    public void gemStoreShowsItsPacksAndABuyIsRefusedUnpaid() throws Exception {
        long uid = openFromMe("2025550147", "store_entry", a -> { });
        Activity store = host.runUntil(StoreActivity.class, STEP);
        RecyclerView packs = view(store, "recycler_view_0872");
        host.until(STEP, () -> packs.getAdapter() != null && packs.getAdapter().getItemCount() > 1);
        packs.scrollToPosition(1);
        host.until(STEP, () -> texts(packs, "topup_gem_num").size() == 3);
        assertEquals(List.of("60", "300", "980"), texts(packs, "topup_gem_num"));

        // The first pack: Google Play billing is unavailable, the buy fails and the app says so; no gems.
        tapRow(packs, 1);
        host.until(STEP, () -> shows(store, store.getString(R.string.common_message_content)));
        assertTrue(shows(store, store.getString(R.string.common_message_content)));
        host.snapshot(store);
        assertEquals(0, host.backend().store().gems(uid));
        assertEquals(List.of("0"), texts(view(store, "title_view_02fd"), "right_btn"));
    }

    @Test
    public void vipStoreShowsItsPlansAndSubscribingIsRefusedUnpaid() throws Exception {
        long uid = openFromMe("2025550148", "vcp_icon", a -> { });
        Activity vip = host.runUntil(HollaPlusStoreActivity.class, STEP);
        host.until(STEP, () -> texts(view(vip, "product_view_pager"), "tv_price").size() == 3);
        // Two VIP plans and the SVIP plan (its tab's page).
        assertEquals(3, texts(view(vip, "product_view_pager"), "tv_price").size());

        // The default plan (weekly): the order is opened, the billing flow refuses, the app says the purchase failed.
        host.click("tv_pay_btn");
        host.until(STEP, () -> shows(vip, vip.getString(R.string.prime_store_restore_purchase_failed)));
        assertTrue(shows(vip, vip.getString(R.string.prime_store_restore_purchase_failed)));
        host.snapshot(vip);
        assertEquals(List.of("vcp_week"), host.backend().store().orders(uid));
        assertTrue(host.backend().store().activeSubscriptions(uid).isEmpty());
    }

    @Test
    public void backpackShowsTheTicketsTheAccountHolds() throws Exception {
        openFromMe("2025550149", "backpack_entry", a -> {
            host.backend().store().addTicket(a.uid(), 1, 7,
                    com.google.gson.JsonParser.parseString("{\"discount\":20}").getAsJsonObject());
            host.backend().store().addTicket(a.uid(), 7, 7, null);
        });
        Activity backpack = host.runUntil(BackpackActivity.class, STEP);
        RecyclerView tickets = view(backpack, "recycler_view_08cc");
        host.until(STEP, () -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 2);
        assertTrue(tickets.isShown());
        host.snapshot(backpack);
        assertEquals(2, tickets.getAdapter().getItemCount());
        // Both tickets, a call coupon and an unlimited match, show the date their week ends.
        List<String> dates = new ArrayList<>();
        for (String text : allTexts(tickets)) {
            java.util.regex.Matcher date = java.util.regex.Pattern.compile("\\d+-\\d\\d-\\d\\d").matcher(text);
            if (date.find()) dates.add(date.group());
        }
        assertEquals(2, dates.size());
        for (String date : dates) assertTrue(date, date.matches("20\\d\\d-.*"));
    }

    @Test
    public void pointsAreRedeemedForGemsAndMoreThanHeldIsRefused() throws Exception {
        long uid = openFromMe("2025550150", "settings_entry", a -> host.backend().store().addPoints(a.uid(), 300));
        Activity redeem = host.runUntil(RedeemInfoActivity.class, STEP);
        RecyclerView products = view(redeem, "recycler_view_0861");
        host.until(STEP, () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 3);

        host.snapshot(redeem);
        // 100 points for 10 gems, confirmed in its dialog.
        tapRow(products, 1);
        host.click("tv_confirm");
        host.until(STEP, () -> texts(view(redeem, "title_view_02ed"), "right_btn").equals(List.of("200")));
        assertEquals(200, host.backend().store().points(uid));
        assertEquals(10, host.backend().store().gems(uid));
        assertEquals(List.of("200"), texts(view(redeem, "title_view_02ed"), "right_btn"));

        // 1200 points: more than held, the not-enough dialog shows and nothing changes.
        tapRow(products, 3);
        host.until(STEP, () -> ((androidx.fragment.app.FragmentActivity) redeem).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RedeemNotEnoughDialog && f.isVisible()));
        assertTrue(((androidx.fragment.app.FragmentActivity) redeem).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RedeemNotEnoughDialog && f.isVisible()));
        host.snapshot(redeem);
        assertEquals(200, host.backend().store().points(uid));
        assertEquals(10, host.backend().store().gems(uid));

        // Left, the store lets go of the ads' notice countdown.
        redeem.finish();
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(0, noticeListenersOf(RedeemInfoActivity.class));
    }

    @Test
    public void aDoneMissionIsClaimedAndItsLevelGivesPoints() throws Exception {
        long uid = openFromMe("2025550151", "mission_reward_entry", a -> { });
        Activity missions = host.runUntil(MissionRewardActivity.class, STEP);
        host.until(STEP, () -> texts(missions.getWindow().getDecorView(), "text_view1").equals(List.of("0")));
        assertEquals(List.of("0"), texts(missions.getWindow().getDecorView(), "text_view1"));
        assertFalse(shows(missions, missions.getString(R.string.store_mission_claim)));

        // The user made a video match: the server marks the mission done and tells the app, whose list reloads.
        StoreRoutes.missionDone(host.backend(), uid, 103);
        host.run(Duration.ofSeconds(1), STEP);

        host.click("btn_claim");
        host.until(STEP, () -> texts(missions.getWindow().getDecorView(), "text_view1").equals(List.of("20"))
                && shows(missions, missions.getString(R.string.store_mission_done)));
        assertEquals(20, host.backend().store().activityScore(uid));
        assertEquals(List.of("20"), texts(missions.getWindow().getDecorView(), "text_view1"));
        assertTrue(shows(missions, missions.getString(R.string.store_mission_done)));

        // The activity score reached the first level (20): its award, 10 points, is taken.
        RecyclerView levels = view(missions, "level_recycler_view");
        host.until(STEP, () -> levels.findViewHolderForAdapterPosition(0) != null);
        host.run(Duration.ofSeconds(1), STEP);
        RecyclerView.ViewHolder first = levels.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertTrue(first.itemView.findViewById(R.id.level_award_animation).performClick());
        host.until(STEP, () -> texts(missions.getWindow().getDecorView(), "text_view3").equals(List.of("10")));
        assertEquals(10, host.backend().store().points(uid));
        assertEquals(List.of("10"), texts(missions.getWindow().getDecorView(), "text_view3"));
        host.snapshot(missions);

        // The daily rewards, from the Voice tab: the screen hears the countdown while it shows, and lets go of it once left.
        missions.onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        StartHost.allowCamera();
        host.openTab("Voice");
        int before = dailyTaskListeners();
        host.click("iv_daily_task");
        assertTrue(host.runUntil(DailyRewardsActivity.class, STEP) instanceof DailyRewardsActivity);
        assertEquals(before + 1, dailyTaskListeners());
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(before, dailyTaskListeners());
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Signs a registered phone account in (as StartHost.signInToMain does), with {@code before} run on the stand-in's
     * account first (what it held before this session), opens the Me tab and taps the entry; returns the uid.
     */
    private long openFromMe(String phone, String entry, Consumer<AccountStore.Account> before) throws Exception {
        freshProcess();
        host = StartHost.start("store");
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore.Account account = host.backend().store().addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        before.accept(account);
        host.type("code_input", host.backend().store().lastSmsTo(prefix, phone));
        host.click("submit_button");
        Activity main = host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity")
                .asSubclass(Activity.class), STEP);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        host.openTab("Me");
        host.click(entry);
        return account.uid();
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

    /** How many listeners the daily tasks' countdown holds. */
    private static int dailyTaskListeners() throws Exception {
        java.lang.reflect.Field listeners = DailyTaskHelper.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        List<?> held = (List<?>) listeners.get(DailyTaskHelper.getInstance());
        return held == null ? 0 : held.size();
    }

    /** How many listeners of the ads' notice countdown that screen's code holds. */
    private static int noticeListenersOf(Class<?> screen) throws Exception {
        java.lang.reflect.Field listeners = com.quasaza.chacha.app.helper.AdMaxConfigHelper.class.getDeclaredField("noticeListeners");
        listeners.setAccessible(true);
        List<?> held = (List<?>) listeners.get(com.quasaza.chacha.app.helper.AdMaxConfigHelper.getInstance());
        return held == null ? 0 : (int) held.stream().filter(l -> l.getClass().getEnclosingClass() == screen).count();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        T v = (T) activity.findViewById(id);
        assertNotNull("no view " + idName, v);
        return v;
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

    /** The texts of the shown text views of that id under root, in order. */
    private static List<String> texts(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        collect(root, v -> v.getId() == id && v instanceof TextView && v.isShown(), out);
        return out;
    }

    private static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0, out);
        return out;
    }

    private static void collect(View v, java.util.function.Predicate<View> which, List<String> out) {
        if (which.test(v)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), which, out);
        }
    }

    /** Whether the activity's window or a dialog over it shows that text. */
    private static boolean shows(Activity activity, String text) {
        List<String> all = allTexts(activity.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) all.addAll(allTexts(d.getWindow().getDecorView()));
        }
        return all.contains(text);
    }
}
