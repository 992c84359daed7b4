package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.keyboard.SoftKeyboardGlobal;
import com.quasaza.stub.server.AccountStore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.faceu.data.FilterItem;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rest of the random video match's jobs, from the launcher: another account waits for a match (its client played
 * by the backend stand-in, as in VideoMatchTest) and the user meets her from the Discover tab. Screens go to
 * target/screens/vmatch/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class VideoMatchMoreTest {
    private static final Duration STEP = StartHost.STEP;

    /** The host's fee per started minute of a call, and the gems the user holds. */
    private static final int FEE = 10;
    private static final int GEMS = 50;

    private StartHost host;
    @Rule
    public TestName name = new TestName();

    @Before
    public void setUp() throws Exception {
        freshProcess();
        host = StartHost.start("vmatch/" + name.getMethodName());
        freshWarehouseClient();
        // Camera and microphone were granted before (the app asks for them on its first match).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        System.out.println("vmatch: endpoints the backend stand-in lacks: " + host.backend().unanswered());
        host.stop();
    }

    /**
     * In the video room the user opens the text input and sends a line, then taps a sticker of the stand-in's
     * pack; the stand-in carries both to her.
     */
    @Test
    public void textInTheMatchReachesTheOtherSide() throws Exception {
        host.backend().store().addStickerPack(5, "Hearts", 501, "\u2764", "\ud83d\ude0d");
        AccountStore.Account zoe = waitForMatch("2025550181", "Zoe", "F");
        AccountStore.Account mia = host.signInToMain("2025550182", "Mia", "F", "1995-04-02");
        String room = meet(mia);
        assertEquals("Zoe,", host.text("mStageTitle"));

        host.click("new_stage_name");
        // The soft keyboard opens over the page (the host plays the phone's keyboard): the input shows above it.
        SoftKeyboardGlobal.INSTANCE.onKeyboardHeight(800);
        host.type("input_edit_text", "Hello Zoe");
        host.click("send_button");
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
        assertEquals(List.of(mia.uid() + ": Hello Zoe"), host.backend().store().matchSaid(room));
        assertEquals(room, host.backend().store().matchRoomOf(zoe.uid()));

        // The sticker panel: the stand-in's pack, the first sticker tapped.
        RecyclerView stickers = stickerList(host.top().getWindow().getDecorView());
        assertNotNull("no sticker panel", stickers);
        if (!stickers.isShown()) host.click("new_stage_emoji");
        assertTrue("the sticker panel is not shown", stickers.isShown());
        assertEquals(2, stickers.getAdapter().getItemCount());
        tap(stickers, stickers.getChildAt(0));
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
        assertEquals(List.of(mia.uid() + ": Hello Zoe", mia.uid() + ": sticker 501"), host.backend().store().matchSaid(room));
    }

    /** The deep link holla://discover?page=online&action=match, from another tab: Discover opens and matching starts. */
    @Test
    public void matchLinkOpensDiscoverAndStartsMatching() throws Exception {
        AccountStore.Account mia = host.signInToMain("2025550183", "Mia", "F", "1995-04-02");
        // The Discover page has loaded once (it boots there), then the user went on to Chat.
        host.run(Duration.ofSeconds(2), STEP);
        host.openTab("Chat");
        ActivityUtil.handleLink((BaseActivity) host.top(), "holla://discover?page=online&action=match");
        for (int i = 0; i < 20 && !host.backend().store().waitsForVideoMatch(mia.uid()); i++) {
            host.run(Duration.ofMillis(300), STEP);
        }
        host.snapshot(host.top());
        assertTrue("no match request after the link", host.backend().store().waitsForVideoMatch(mia.uid()));
    }

    /**
     * In TP mode a match with a host goes on as her paid private call when the time bar runs out: the same
     * room, her fee taken from the user's gems by the stand-in.
     */
    @Test
    public void matchWithAHostGoesOnAsHerPaidCall() throws Exception {
        AccountStore store = host.backend().store();
        AccountStore.Account zoe = waitForMatch("2025550184", "Zoe", "F");
        store.setCallFee(zoe.uid(), FEE);
        AccountStore.Account mia = signIn("2025550185", "Mia", GEMS);
        String room = meet(mia);
        host.until(STEP, () -> store.lastCall(mia.uid(), zoe.uid()) != null && store.lastCall(mia.uid(), zoe.uid()).charged() > 0);
        host.snapshot(host.top());
        AccountStore.Call call = store.lastCall(mia.uid(), zoe.uid());
        assertNotNull("the match did not go on as a call", call);
        assertEquals(room, call.room());
        assertEquals(FEE, call.charged());
        assertEquals(GEMS - FEE, store.gems(mia.uid()));
    }

    /** Short of gems: the app does not go on into her call; the guide offers to call her or skip. */
    @Test
    public void matchWithAHostWhenShortOfGemsOffersTheCallInstead() throws Exception {
        AccountStore store = host.backend().store();
        AccountStore.Account zoe = waitForMatch("2025550186", "Zoe", "F");
        store.setCallFee(zoe.uid(), FEE);
        AccountStore.Account mia = signIn("2025550187", "Mia", FEE / 2);
        meet(mia);
        host.run(Duration.ofSeconds(3), STEP);
        host.snapshot(host.top());
        assertTrue("no guide to call her", host.find("tv_call_pc").isShown());
        assertNull("a call was charged", store.lastCall(mia.uid(), zoe.uid()));
        assertEquals(FEE / 2, store.gems(mia.uid()));
    }

    /**
     * The server switches the beauty filter on, but the app's own device check (memory, cores, CPU clock)
     * fails on this host: the Discover page shows no filter button, and the match no beauty panel button. A music
     * effect of the catalogue keeps its length, which Gson reads as a Double.
     */
    @Test
    public void beautyButtonsFollowTheDeviceCheck() throws Exception {
        waitForMatch("2025550188", "Zoe", "F");
        AccountStore.Account mia = host.signInToMain("2025550189", "Mia", "F", "1995-04-02");
        host.openTab("Discover");
        assertFalse("the filter button shows on a device that fails the check", shown("filter_entrance"));
        meet(mia);
        assertEquals("Zoe,", host.text("mStageTitle"));
        assertFalse("the beauty panel button shows on a device that fails the check", shown("room_mid_right_layout"));
        FilterItem music = GsonConverter.fromJson("{\"type\":5,\"extra\":{\"music_time\":30}}", FilterItem.class);
        assertEquals("the music effect's length", 30, music.getMusicTime());
    }

    /**
     * On the Wall the host's card offers a video call at her fee; the user taps it, the call screen opens,
     * her phone (played by the stand-in) answers, and her fee is taken from the user's gems.
     */
    @Test
    public void wallHostCardPlacesHerPaidCall() throws Exception {
        AccountStore store = host.backend().store();
        AccountStore.Account zoe = store.addPhoneAccount("1", "2025550190", "Zoe", "F", "1994-01-01");
        store.setCallFee(zoe.uid(), FEE);
        AccountStore.Account mia = signIn("2025550191", "Mia", GEMS);
        callFromWall(mia, zoe);
        AccountStore.Call placed = store.lastCall(mia.uid(), zoe.uid());
        assertNotNull("no call placed", placed);
        assertEquals("connected", placed.state());
        assertEquals(FEE, placed.charged());
        assertEquals(GEMS - FEE, store.gems(mia.uid()));
    }

    /**
     * The server's video encoder config (the app info's rvc_config: 640 by 360 at a code rate of 800) is the one the
     * app keeps for its match video once Discover has started.
     */
    @Test
    public void serverVideoEncoderConfigIsKept() throws Exception {
        host.backend().store().setVideoEncoderConfig(640, 360, 800);
        // A new start of the app: its encoder config holder knows none yet.
        AgoraVideoEncoderConfigHelper.INSTANCE.clearVideoEncoderConfig();
        host.signInToMain("2025550196", "Mia", "F", "1995-04-02");
        host.openTab("Discover");
        host.until(STEP, () -> !AgoraVideoEncoderConfigHelper.INSTANCE.getVideoEncoderConfig().isDefault());
        AgoraVideoEncoderConfigHelper.VideoEncoderConfig config = AgoraVideoEncoderConfigHelper.INSTANCE.getVideoEncoderConfig();
        assertEquals("width", 640, config.getWidth());
        assertEquals("height", 360, config.getHeight());
        assertEquals("bitrate", 800, config.getBitrate());
    }

    /**
     * Today's free matches are used up; the limit dialog offers no ad for more matches (the ad stand-in has
     * none to show), only unlimited matches: its store opens and subscribing is refused unpaid.
     */
    @Test
    public void limitDialogOffersNoAdAndUnlimitedIsRefusedUnpaid() throws Exception {
        AccountStore store = host.backend().store();
        store.setFreeMatchesPerDay(1);
        AccountStore.Account mia = host.signInToMain("2025550192", "Mia", "F", "1995-04-02");
        assertTrue(store.takeFreeMatch(mia.uid()));
        host.openTab("Discover");
        host.click("start_match_area");
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue("no limit dialog", host.find("image_view_0a88").isShown());
        assertFalse("an ad is offered with none to show", shown("linear_layout_08d0"));
        assertTrue(host.find("relative_layout_08d1").performClick());
        android.app.Activity vip = host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.hollaplus.HollaPlusStoreActivity")
                .asSubclass(android.app.Activity.class), STEP);
        assertEquals("HollaPlusStoreActivity", vip.getClass().getSimpleName());
        host.click("tv_pay_btn");
        assertEquals(List.of("vcp_week"), store.orders(mia.uid()));
        assertTrue("subscribed unpaid", store.activeSubscriptions(mia.uid()).isEmpty());
        assertFalse(store.waitsForVideoMatch(mia.uid()));
    }

    /**
     * In her paid call the user taps subtitles holding no minutes, so the offer of the stand-in's products
     * opens; she buys 10 minutes in gems, her subtitles start, and she turns them off with the mic (confirming the guide).
     */
    @Test
    public void subtitlesBoughtInGemsStartAndStopInACall() throws Exception {
        AccountStore store = host.backend().store();
        store.addSubtitleProduct(1, 20, 10);
        store.addSubtitleProduct(2, 100, 60);
        AccountStore.Account zoe = store.addPhoneAccount("1", "2025550193", "Zoe", "F", "1994-01-01");
        store.setCallFee(zoe.uid(), FEE);
        AccountStore.Account mia = signIn("2025550194", "Mia", GEMS);
        String room = callFromWall(mia, zoe).room();
        // The subtitles button takes taps once the call's subtitle config has come: until then a tap does nothing,
        // and the user taps again.
        for (int tap = 0; tap < 10 && !host.shows("bkg"); tap++) host.click("new_stage_camera_switch");
        RecyclerView products = (RecyclerView) host.find("bkg");
        host.snapshot(ShadowDialog.getLatestDialog());
        assertEquals(2, products.getAdapter().getItemCount());
        assertTrue(products.getChildAt(0).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
        assertEquals(10, store.subtitleMinutes(mia.uid()));
        assertEquals(GEMS - FEE - 20, store.gems(mia.uid()));
        assertTrue("the subtitles did not start", store.subtitlesOn(mia.uid(), room));
        host.click("effect_animation2");
        host.snapshot(ShadowDialog.getLatestDialog());
        host.click("confirm_button_0a12");
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
        assertFalse("the subtitles still run", store.subtitlesOn(mia.uid(), room));
        assertTrue("no way to start them again", host.find("new_stage_camera_switch").isShown());
    }

    /**
     * The rating after the store: the gender filter costs more gems than the user holds, so it sends her to
     * top up; she opens the store and leaves without buying. Discover enters its first stage again at the app's next
     * start, where the rating prompt (which kept her failed purchase) asks; her rating reaches the stand-in's
     * analytics warehouse, and after a second store round the prompt does not come again.
     */
    @Test
    public void ratingIsAskedOnceAfterTheStore() throws Exception {
        AccountStore store = host.backend().store();
        store.setMatchFilterFee(20);
        AccountStore.Account mia = host.signInToMain("2025550195", "Mia", "F", "1995-04-02");
        leaveTheStoreFromTheFilterAndReturn();
        assertTrue("no rating prompt", host.until(STEP, () -> host.shows("confirm_button_0ac5")));
        host.snapshot(ShadowDialog.getLatestDialog());
        host.click("confirm_button_0ac5");
        // Her good rating opens the app's help pages (the listener's showHint); she closes them.
        StartJourneyTest.assertIs("mvp.discover.DashboardHelpActivity", host.runUntil(StartJourneyTest.activity("mvp.discover.DashboardHelpActivity"), STEP));
        host.top().onBackPressed();
        host.until(Duration.ofSeconds(60), () -> !store.warehouseAttributes(mia.uid(), "RATE_APP_ENTER", "origin").isEmpty());
        assertEquals(List.of("charge_guide"), store.warehouseAttributes(mia.uid(), "RATE_APP_ENTER", "origin"));
        assertEquals(List.of("good"), store.warehouseAttributes(mia.uid(), "RATE_APP_ENTER", "action"));
        leaveTheStoreFromTheFilterAndReturn();
        host.run(Duration.ofSeconds(2), STEP);
        assertFalse("the prompt came again", host.shows("confirm_button_0ac5"));
    }

    /**
     * On Discover: the gender filter's paid option, the top-up sheet, its full store, back twice without buying; then
     * the app is swiped away and started again, back to Discover.
     */
    private void leaveTheStoreFromTheFilterAndReturn() throws Exception {
        host.openTab("Discover");
        host.click("option_container");
        host.click("linearLayout1");
        host.runUntil(StartJourneyTest.activity("mvp.store.ui.QuickRechargeActivity"), STEP);
        host.click("to_store_button");
        host.runUntil(StartJourneyTest.activity("mvp.store.ui.StoreActivity"), STEP);
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.closeAll();
        host.launch();
        host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP);
        host.openTab("Discover");
    }

    /** From the Wall tab: calls the host from her card, and runs until her phone answered and her first fee was taken. */
    private AccountStore.Call callFromWall(AccountStore.Account me, AccountStore.Account her) throws Exception {
        AccountStore store = host.backend().store();
        host.openTab("Wall");
        RecyclerView wall = (RecyclerView) host.find("recycler_view");
        View card = wall.getChildAt(0);
        View call = card.findViewById(card.getResources().getIdentifier("btn_pc_video", "id", card.getContext().getPackageName()));
        assertTrue("the host's card offers no call", call.isShown());
        assertTrue(call.performClick());
        android.app.Activity screen = host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.videocall.VideoCallActivity")
                .asSubclass(android.app.Activity.class), STEP);
        assertEquals("VideoCallActivity", screen.getClass().getSimpleName());
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while ((store.lastCall(me.uid(), her.uid()) == null || store.lastCall(me.uid(), her.uid()).charged() == 0)
                && System.nanoTime() < end) {
            host.run(Duration.ofMillis(300), Duration.ofSeconds(2));
        }
        host.snapshot(host.top());
        return store.lastCall(me.uid(), her.uid());
    }

    /** Signs in an account the server runs in TP mode, holding that many gems. */
    private AccountStore.Account signIn(String phone, String name, int gems) throws Exception {
        AccountStore store = host.backend().store();
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore.Account a = store.addPhoneAccount(prefix, phone, name, "F", "1995-04-02");
        store.setTpMode(a.uid());
        store.addPoints(a.uid(), gems);
        store.redeemPoints(a.uid(), gems, gems);
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity").asSubclass(android.app.Activity.class), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        return a;
    }

    /** From the Discover tab: start, accept the waiting user's card, the video room; returns the room. */
    private String meet(AccountStore.Account me) throws Exception {
        host.openTab("Discover");
        host.click("start_match_area");
        host.run(Duration.ofMillis(1500), STEP);
        assertEquals("Zoe,", host.text("fourth_text_view"));
        host.click("first_text_view_0ae7");
        host.run(Duration.ofSeconds(3), STEP);
        host.snapshot(host.top());
        return host.backend().store().matchRoomOf(me.uid());
    }

    /** The match's sticker list under the view, or null. */
    private static RecyclerView stickerList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getClass().getSimpleName().equals("RoomEmojiAdapter")) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = stickerList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger taps the child of the list. */
    private static void tap(View list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    private boolean shown(String idName) {
        try {
            host.find(idName);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Registers an account whose app has asked for a video match (it now waits in the pool). */
    private AccountStore.Account waitForMatch(String phone, String name, String gender) throws Exception {
        AccountStore.Account a = host.backend().store().addPhoneAccount("1", phone, name, gender, "1994-01-01");
        String token = host.backend().store().startSession(a);
        String reply = host.post("MatchRequest/Online/create", token, "\"request_id\":\"" + phone + "\"");
        assertTrue(reply, reply.contains("\"result\":0"));
        return a;
    }

    /**
     * Each test is a new start of the app in the same JVM: the settings holder opens its file afresh, and the
     * subtitles' config (a previous test's call) is not yet set.
     */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field instance = com.quasaza.chacha.app.util.SharedPrefUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The subtitle state a call left in its process-wide holder, which a new observer would get at once.
        java.lang.reflect.Field holder = com.quasaza.chacha.app.helper.VideoInputVoiceHelper.class.getDeclaredField("configLiveData");
        holder.setAccessible(true);
        Object live = holder.get(null);
        Object notSet = liveDataField("NOT_SET").get(null);
        liveDataField("mData").set(live, notSet);
        liveDataField("mPendingData").set(live, notSet);
        liveDataField("mVersion").setInt(live, -1);
    }

    /**
     * The analytics module keeps its settings and its warehouse client for the process: at this start they take this
     * start's settings, with its warehouse host.
     */
    private static void freshWarehouseClient() throws Exception {
        java.lang.reflect.Field settings = com.common.datawarehouse.util.DwhSharedPrefUtils.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        com.common.datawarehouse.util.DwhSharedPrefUtils.setup(RuntimeEnvironment.getApplication());
        java.lang.reflect.Constructor<com.common.datawarehouse.util.DwhApiClient> client =
                com.common.datawarehouse.util.DwhApiClient.class.getDeclaredConstructor();
        client.setAccessible(true);
        java.lang.reflect.Field service = com.common.datawarehouse.util.DwhApiClient.class.getDeclaredField("mApiService");
        service.setAccessible(true);
        service.set(com.common.datawarehouse.util.DwhApiClient.getInstance(), service.get(client.newInstance()));
    }

    private static java.lang.reflect.Field liveDataField(String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = androidx.lifecycle.LiveData.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
