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

import com.quasaza.stub.server.AccountStore;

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
 * The store's extras, each from the main screen as a user goes: the VIP and SVIP store of a VCP subscriber (the SVIP
 * plan is refused unpaid, the VCP renewal is cancelled), the SVIP daily coins taken once a day. Screens go to
 * target/screens/storeextras/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowSystemLibraryLoader.class, StoreExtrasTest.PlayServices.class, StoreExtrasTest.OwnThreadWebView.class})
public class StoreExtrasTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;
    private boolean anotherUid;

    @After
    public void stop() {
        PlayServices.present = false;
        if (host != null) {
            System.out.println("storeextras: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    /** A VCP subscriber's store from Me: the SVIP plan is refused unpaid; the VCP renewal is cancelled. */
    @Test
    public void vcpSubscriberIsRefusedSvipUnpaidAndCancelsTheRenewal() throws Exception {
        long uid = signIn("2025550401", a -> subscribed(a, "VCP")).uid();
        host.openTab("Me");
        host.click("vcp_icon");
        Activity store = host.runUntil(StartJourneyTest.activity("mvp.hollaplus.HollaPlusStoreActivity"), STEP);
        StartJourneyTest.assertIs("mvp.hollaplus.HollaPlusStoreActivity", store);
        host.until(STEP, () -> host.shows("ll_expiration_data"));
        assertTrue(host.find("ll_expiration_data").isShown());

        // The VCP holder's pay button leads to the SVIP tab and its plan; buying it is refused (billing unpaid).
        host.click("tv_pay_btn");
        host.until(STEP, () -> host.shows("product_view_pager") && texts(host.find("product_view_pager"), "tv_price").size() == 3);
        // Two VIP plans and the SVIP plan on the pager's pages (no price: billing answers none).
        assertEquals(3, texts(host.find("product_view_pager"), "tv_price").size());
        host.click("tv_pay_btn");
        host.until(STEP, () -> shows(store, store.getString(R.string.prime_store_restore_purchase_failed)));
        assertTrue(shows(store, store.getString(R.string.prime_store_restore_purchase_failed)));
        assertFalse(host.backend().store().subscribed(uid, "SVIP"));
        host.snapshot(store);

        // Back on the VIP tab, the expiry opens the cancel dialogs; confirmed twice, the renewal stops.
        host.click("tv_vip_tab");
        host.click("ll_expiration_data");
        host.click("tv_confirm");
        host.click("tv_confirm");
        host.until(STEP, () -> !host.backend().store().renews(uid, "VCP"));
        assertFalse(host.backend().store().renews(uid, "VCP"));
        assertTrue(host.backend().store().subscribed(uid, "VCP"));
        host.snapshot(store);
    }

    /**
     * The rebate: a VCP subscriber's gems saved on matches show on Discover's gender filter; closing the bar
     * takes them back into the wallet.
     */
    @Test
    public void vcpRebateIsReclaimedFromTheGenderFilter() throws Exception {
        StartHost.allowCamera();
        long uid = signIn("2025550407", a -> {
            subscribed(a, "VCP");
            host.backend().store().addRebate(a.uid(), 30);
        }).uid();
        host.openTab("Discover");
        host.click("option_container");
        host.click("iv_close");
        host.until(STEP, () -> host.backend().store().gems(uid) == 30);
        assertEquals(30, host.backend().store().gems(uid));
        host.snapshot(host.top());
        assertEquals(0, host.backend().store().rebate(uid));
    }

    /**
     * The holder of a daily-coins plan takes today's coins in the store, once. The store offers the plans on
     * a phone with Google Play services only: this phone has them (billing still answers unpaid).
     */
    @Test
    public void dailyCoinsAreTakenOnceADay() throws Exception {
        PlayServices.present = true;
        long uid = signIn("2025550402", a -> subscribed(a, "coins_week")).uid();
        host.openTab("Me");
        host.click("store_entry");
        Activity store = host.runUntil(StartJourneyTest.activity("mvp.store.ui.StoreActivity"), STEP);
        host.until(STEP, () -> {
            if (!host.shows("recycler_view_0872")) return false;
            RecyclerView.ViewHolder header = ((RecyclerView) host.find("recycler_view_0872")).findViewHolderForAdapterPosition(0);
            RecyclerView rv = header == null ? null : header.itemView.findViewById(R.id.rv_daily_coins);
            return rv != null && rv.findViewHolderForAdapterPosition(0) != null;
        });
        // The plans are in the header of the store's list.
        RecyclerView list = (RecyclerView) host.find("recycler_view_0872");
        RecyclerView plans = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_daily_coins);
        View take = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_buy);
        assertTrue(take.isClickable());
        assertTrue(take.performClick());
        host.until(STEP, () -> shows(store, store.getString(R.string.store_daily_coins_claim_success_formater, 20)));
        assertEquals(20, host.backend().store().gems(uid));
        assertTrue(shows(store, store.getString(R.string.store_daily_coins_claim_success_formater, 20)));
        host.snapshot(store);

        // Today's coins are taken: the plan's button no longer takes them, and the stand-in holds the day.
        take = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_buy);
        assertFalse(take.isClickable());
        assertTrue(host.backend().store().dailyCoinsTaken(uid, "coins_week"));
        assertEquals(20, host.backend().store().gems(uid));
    }

    /** Free coins from a rewarded ad on the redeem screen: no ad loads (ad stand-ins), the user is told; no coins. */
    @Test
    public void freeCoinsAdFailsToLoadAndTheUserIsTold() throws Exception {
        long uid = signIn("2025550403", a -> host.backend().store().joinAdGroup(a.uid())).uid();
        host.openTab("Me");
        host.click("settings_entry");
        Activity redeem = host.runUntil(StartJourneyTest.activity("mvp.redeem.RedeemInfoActivity"), STEP);
        StartJourneyTest.assertIs("mvp.redeem.RedeemInfoActivity", redeem);
        // The free-coins entry is in the header of the redeem list.
        host.until(STEP, () -> host.shows("recycler_view_0861")
                && ((RecyclerView) host.find("recycler_view_0861")).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = (RecyclerView) host.find("recycler_view_0861");
        View entry = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.init_header_and_ads_05f3);
        assertTrue(entry.isShown());
        assertTrue(entry.performClick());
        host.until(STEP, () -> host.shows("confirm_button_0c7a"));
        assertEquals(redeem.getString(R.string.red_tip_9), host.text("confirm_button_0c7a"));
        host.snapshot(redeem);
        host.click("confirm_button_0c7a");
        host.until(STEP, () -> redeem.getString(R.string.red_tip_8).equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(redeem.getString(R.string.red_tip_8), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == redeem);
        assertEquals(0, host.backend().store().gems(uid));
        assertEquals(0, host.backend().store().points(uid));
    }

    /**
     * The limited-time offer opens when the user leaves the gem store (the second time that day); its end is
     * kept on the stand-in (client value one_life_time); buying it is refused unpaid.
     */
    @Test
    public void limitedOfferOpensOnLeavingTheStoreAndItsBuyIsRefusedUnpaid() throws Exception {
        // Another user id than the other tests' (the app keeps each user's products from an earlier start).
        anotherUid = true;
        long uid = signIn("2025550404", a -> host.backend().store().offerOneLife(a.uid())).uid();
        host.openTab("Me");
        // The offer shows on the second close of the store in a day (the app counts the closes per day).
        Class<? extends Activity> offerScreen = StartJourneyTest.activity("mvp.limittimestore.OneLifeLimitTimeProductActivity");
        for (int i = 0; i < 2 && !offerScreen.isInstance(host.top()); i++) {
            host.click("store_entry");
            host.runUntil(StartJourneyTest.activity("mvp.store.ui.StoreActivity"), STEP).onBackPressed();
            host.run(Duration.ofSeconds(1), STEP);
        }
        Activity offer = host.runUntil(StartJourneyTest.activity("mvp.limittimestore.OneLifeLimitTimeProductActivity"), STEP);
        StartJourneyTest.assertIs("mvp.limittimestore.OneLifeLimitTimeProductActivity", offer);
        host.until(STEP, () -> host.shows("description_text") && host.text("description_text").contains("1200 gems"));
        assertTrue(host.text("description_text"), host.text("description_text").contains("1200 gems for $2.99 instead of $14.99"));
        String end = host.backend().store().clientValue(uid, "one_life_time");
        assertNotNull(end);
        assertTrue(Long.parseLong(end) > System.currentTimeMillis() / 1000);

        host.click("buy_button");
        host.until(STEP, () -> shows(offer, offer.getString(R.string.common_message_content)));
        assertTrue(shows(offer, offer.getString(R.string.common_message_content)));
        host.snapshot(offer);
        assertEquals(0, host.backend().store().gems(uid));
    }

    /**
     * An event's notification opens its page, served by the stand-in, in the web view; the page's scripts call
     * the app's bridge: a share gets the stand-in's links for the event, the store opens, a call to the event's host
     * shows its fee and opens the call screen.
     */
    @Test
    public void eventPageLoadsAndItsBridgeReachesTheApp() throws Exception {
        signIn("2025550405", a -> { });
        String page = host.backend().pageBase() + "event/spring";
        Activity web = openEventPush(page);
        android.webkit.WebView view = (android.webkit.WebView) host.find("web_view_0dbb");
        String loaded = org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?"));
        // The page the web view gets for this user: its buttons call the bridge.
        String html;
        try (java.io.InputStream in = new java.net.URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("Spring festival") && html.contains("nativeClient.launchNativeShare('Spring festival','spring','')"));

        // "Share": the share sheet opens with the event's links.
        Object bridge = org.robolectric.Shadows.shadowOf(view).getJavascriptInterface("nativeClient");
        bridge(bridge, "launchNativeShare", "Spring festival", "spring", "");
        host.until(STEP, () -> ((androidx.fragment.app.FragmentActivity) web).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("AppShareDialog") && f.isVisible()));
        assertTrue(((androidx.fragment.app.FragmentActivity) web).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("AppShareDialog") && f.isVisible()));

        // "Get gems": the app's store opens.
        bridge(bridge, "launchNativeStore", "spring");
        Activity store = host.runUntil(StartJourneyTest.activity("mvp.store.ui.StoreActivity"), STEP);
        StartJourneyTest.assertIs("mvp.store.ui.StoreActivity", store);
        store.onBackPressed();
        assertTrue(host.runUntil(web.getClass(), STEP) == web);

        // The page takes its white background away and goes back in its history: its script calls the bridge on
        // the bridge's own thread, as on a phone, and the screen does both on its own.
        org.robolectric.Shadows.shadowOf(view).setCanGoBack(true);
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod("enableBackground", boolean.class);
                m.setAccessible(true);
                m.invoke(bridge, false);
                bridge(bridge, "goBack");
            } catch (java.lang.reflect.InvocationTargetException e) {
                thrown[0] = e.getCause();
            } catch (Exception e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        script.start();
        script.join();
        host.run(Duration.ofMillis(300), STEP);
        assertEquals(String.valueOf(thrown[0]), null, thrown[0]);
        assertEquals(android.graphics.Color.TRANSPARENT,
                ((android.graphics.drawable.ColorDrawable) ((View) view.getParent()).getBackground()).getColor());
        assertEquals(1, org.robolectric.Shadows.shadowOf(view).getGoBackInvocations());

        // "Call the host": the call's fee shows; confirmed, the call screen opens for the host.
        AccountStore.Account eventHost = host.backend().store().addPhoneAccount("1", "2025550409", "Noah", "M", "1994-03-01");
        bridge(bridge, "PcCall", String.valueOf(eventHost.uid()));
        host.run(Duration.ofSeconds(1), STEP);
        host.click("confirm_button_0a12");
        StartJourneyTest.assertIs("mvp.videocall.VideoCallActivity",
                host.runUntil(StartJourneyTest.activity("mvp.videocall.VideoCallActivity"), STEP));
    }

    /** An event's notification that links another site's page opens it without the user's session token. */
    @Test
    public void eventPageOnAnotherSiteGetsNoToken() throws Exception {
        signIn("2025550410", a -> { });
        String page = "https://partner.example/event/spring";
        openEventPush(page);
        String loaded = org.robolectric.Shadows.shadowOf((android.webkit.WebView) host.find("web_view_0dbb")).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?"));
        assertFalse(loaded, loaded.contains("token="));
    }

    /** An event push (type 114) whose target is the page: the web view screen opens for it. */
    private Activity openEventPush(String page) throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent push = new android.content.Intent(app, StartJourneyTest.activity("mvp.welcome.WelcomeActivity"));
        push.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        push.putExtra("type", "114");
        push.putExtra("data", "{\"go_target\":\"" + page + "\"}");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> app.startActivity(push));
        Activity web = host.runUntil(StartJourneyTest.activity("mvp.webview.WebViewActivity"), STEP);
        StartJourneyTest.assertIs("mvp.webview.WebViewActivity", web);
        return web;
    }

    /** Settings' ad personalization: the user's choice is kept by the stand-in (and passed to the ad SDK). */
    @Test
    public void adPersonalizationChoiceIsKept() throws Exception {
        AccountStore.Account me = signIn("2025550406", a -> { });
        host.openTab("Me");
        host.click("more_entry");
        StartJourneyTest.assertIs("mvp.setting.SettingActivity",
                host.runUntil(StartJourneyTest.activity("mvp.setting.SettingActivity"), STEP));
        host.click("ad_setting_item");
        host.click("agree_button");
        host.until(STEP, () -> host.backend().store().accountSwitch(me, "ad_agreement_consent"));
        assertTrue(host.backend().store().accountSwitch(me, "ad_agreement_consent"));
        host.click("ad_setting_item");
        host.click("disagree_button");
        host.until(STEP, () -> !host.backend().store().accountSwitch(me, "ad_agreement_consent"));
        assertFalse(host.backend().store().accountSwitch(me, "ad_agreement_consent"));
    }

    /** The event's reward: Discover shows the reward the event granted; it is claimed once, then no longer offered. */
    @Test
    public void eventRewardIsClaimedFromDiscover() throws Exception {
        StartHost.allowCamera();
        long uid = signIn("2025550408", a -> host.backend().store().grantEventReward(a.uid(), "spring_gift", 25)).uid();
        host.openTab("Discover");
        host.run(Duration.ofSeconds(2), STEP);
        host.click("button");
        host.until(STEP, () -> host.backend().store().gems(uid) == 25);
        assertEquals(25, host.backend().store().gems(uid));
        host.snapshot(host.top());
        assertEquals(1, host.backend().store().eventRewards(uid).get("spring_gift")[1]);
    }

    /** A call of the page's script into the app's bridge object. */
    private static void bridge(Object bridge, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    // ---------------------------------------------------------------------------------------

    /**
     * The host's part: whether Google Play services are installed on this phone (SERVICE_MISSING unless a test has
     * them). One shadow for the class, so that its tests share one sandbox: ObjectBox's native library loads into
     * one class loader per process.
     */
    @org.robolectric.annotation.Implements(className = "com.google.android.gms.common.GoogleApiAvailability",
            isInAndroidSdk = false)
    public static class PlayServices {
        static boolean present;

        @org.robolectric.annotation.Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return present ? 0 : 1;
        }
    }

    /** A phone's web view: like the platform's, it refuses a call from a thread other than the screen's. */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class OwnThreadWebView extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.Implementation
        @Override
        protected boolean canGoBack() {
            if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper())
                throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
            return super.canGoBack();
        }
    }

    /** Signs a registered phone account in, with {@code before} run on the stand-in's account first. */
    private AccountStore.Account signIn(String phone, Consumer<AccountStore.Account> before) throws Exception {
        java.lang.reflect.Field instance = com.quasaza.chacha.app.util.SharedPrefUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        host = StartHost.start("storeextras");
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        if (anotherUid) host.backend().store().addPhoneAccount(prefix, "2025550499", "Ann", "F", "1990-01-01");
        AccountStore.Account account = host.backend().store().addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        before.accept(account);
        host.type("code_input", host.backend().store().lastSmsTo(prefix, phone));
        host.click("submit_button");
        StartJourneyTest.assertIs("mvp.common.MainActivity",
                host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP));
        host.run(Duration.ofSeconds(1), STEP);
        return account;
    }

    /** The test alone gives the account a subscription for a month (bought elsewhere): the stand-ins sell nothing. */
    @SuppressWarnings("unchecked")
    private static void subscribed(AccountStore.Account a, String name) {
        try {
            java.lang.reflect.Field field = AccountStore.Account.class.getDeclaredField("subscriptions");
            field.setAccessible(true);
            ((java.util.Map<String, Long>) field.get(a)).put(name, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown text views of that id under root, in order. */
    private static List<String> texts(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        collect(root, v -> v.getId() == id && v instanceof TextView && v.isShown(), out);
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
        List<String> all = new ArrayList<>();
        java.util.function.Predicate<View> shown = v -> v instanceof TextView && v.isShown();
        collect(activity.getWindow().getDecorView(), shown, all);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), shown, all);
        }
        return all.contains(text);
    }
}
