package com.quasaza.chacha;

import static com.quasaza.chacha.StartHost.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quasaza.stub.server.AccountStore;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Gifts, from the launcher: a gift in a video match (the gift panel opens once her video shows), a gift in a
 * call with a friend (the call screen's gift button), and a gift parcel bought with gems from a chat's gift panel,
 * refused when the gems are short. Screens go to target/screens/gifts/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
// The call runs last: it leaves the app's speech settings to the next start in this JVM, which its Discover page
// does not take before its view exists.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GiftsTest {
    private static final Duration STEP = StartHost.STEP;
    /** The gems the user holds, and a friend's fee per started minute of a call. */
    private static final int GEMS = 50;
    private static final int FEE = 10;
    /** What a Rose and the Rose bundle cost (the stand-in's catalogue). */
    private static final int ROSE = 10;
    private static final int BUNDLE = 25;

    private StartHost host;
    private AccountStore store;
    private AccountStore.Account mia;
    @Rule
    public TestName name = new TestName();

    @Before
    public void setUp() throws Exception {
        // Each test is a new start of the app in the same JVM: the settings holder opens its file afresh.
        java.lang.reflect.Field instance = com.quasaza.chacha.app.util.SharedPrefUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        host = StartHost.start("gifts/" + name.getMethodName());
        store = host.backend().store();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        System.out.println("gifts: endpoints the backend stand-in lacks: " + host.backend().unanswered());
        host.stop();
    }

    /** From Noah's chat Mia calls him (his fee paid); in the connected call the gift button opens the panel; a Rose reaches him. */
    @Test
    public void videoCallCarriesAGift() throws Exception {
        AccountStore.Account noah = store.addPhoneAccount("1", "2025550611", "Noah", "M", "1994-03-01");
        mia = signIn("2025550612", GEMS);
        store.befriend(mia.uid(), noah.uid());
        store.setCallFee(noah.uid(), FEE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity chat = openChatWith(noah, "Call me");

        assertTrue(chat.findViewById(id(chat, "mic_button")).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        host.click("confirm_button_0a12");
        Activity call = host.runUntil(activity("mvp.videocall.VideoCallActivity"), STEP);
        assertEquals("VideoCallActivity", call.getClass().getSimpleName());
        AccountStore.Call placed = store.lastCall(mia.uid(), noah.uid());
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        // The first minute is charged by a request of its own, which can come in after the connect.
        while (!("connected".equals(placed.state()) && placed.charged() > 0) && System.nanoTime() < end) host.run(Duration.ofMillis(300), Duration.ofSeconds(2));
        assertEquals("connected", placed.state());
        assertEquals(GEMS - FEE, store.gems(mia.uid()));

        Thread.sleep(700); // DoubleClickUtil: taps less than 600 ms apart count as one
        host.click("bottom_icon");
        sendRose();
        assertEquals(GEMS - FEE - ROSE, store.gems(mia.uid()));
        assertEquals(Map.of(1, 1), store.giftsReceived(noah.uid()));

        Thread.sleep(700);
        host.click("cover_image");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(chat, host.top());
    }

    /**
     * In a chat with Zoe the gift panel offers the Rose bundle (three Roses, 25 gems) under its sets tab; bought, the
     * Roses join Mia's stock. A second one, short of gems, is refused by the app: the gem store opens instead.
     */
    @Test
    public void parcelBoughtThenRefusedWhenShort() throws Exception {
        AccountStore.Account zoe = store.addPhoneAccount("1", "2025550613", "Zoe", "F", "1996-03-01");
        int gems = 30;
        mia = signIn("2025550614", gems);
        Activity chat = openChatWith(zoe, "Hi Mia");

        openParcel(chat);
        // Gone to the background with the dialog up, the screen's state is written out: the dialog's arguments, the
        // parcel and its titles, with it.
        android.os.Parcel state = android.os.Parcel.obtain();
        state.writeBundle(((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.quasaza.chacha.app.mvp.sendGift.dialog.GiftParcelDialog).findFirst().get().requireArguments());
        state.recycle();
        host.click("btn_send");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(gems - BUNDLE, store.gems(mia.uid()));
        assertEquals(Map.of(1, 3), store.giftsBought(mia.uid()));

        openParcel(chat);
        host.click("btn_send");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("StoreActivity", host.top().getClass().getSimpleName());
        assertEquals(gems - BUNDLE, store.gems(mia.uid()));
        assertEquals(Map.of(1, 3), store.giftsBought(mia.uid()));
    }

    /** In her chat with Mia, Zoe sends her a Rose: it reaches Mia's open chat as a gift row. */
    @Test
    public void chatGiftReachesTheReceiver() throws Exception {
        AccountStore.Account zoe = store.addPhoneAccount("1", "2025550617", "Zoe", "F", "1996-03-01");
        mia = signIn("2025550618", 0);
        store.addGems(zoe.uid(), ROSE);
        Activity chat = openChatWith(zoe, "A gift for you");

        String reply = host.post("Conversation/sendGift", store.startSession(zoe), "\"target_uid\":" + mia.uid() + ",\"gift_id\":1");
        assertTrue(reply, reply.contains("\"result\":0"));
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(chat);
        assertNotNull("no gift row", shownText(chat.getWindow().getDecorView(), "Rose"));
        assertEquals(0, store.gems(zoe.uid()));
        assertEquals(Map.of(1, 1), store.giftsReceived(mia.uid()));
    }

    /** Zoe waits for a match; Mia meets her from Discover and the gift panel opens; a Rose is paid and said in the room. */
    @Test
    public void giftInAVideoMatch() throws Exception {
        AccountStore.Account zoe = store.addPhoneAccount("1", "2025550615", "Zoe", "F", "1994-01-01");
        mia = signIn("2025550616", GEMS);
        String reply = host.post("MatchRequest/Online/create", store.startSession(zoe), "\"request_id\":\"2025550615\"");
        assertTrue(reply, reply.contains("\"result\":0"));
        host.openTab("Discover");
        host.click("start_match_area");
        host.run(Duration.ofMillis(1500), STEP);
        host.click("first_text_view_0ae7");
        host.run(Duration.ofSeconds(3), STEP);
        String room = store.matchRoomOf(mia.uid());
        assertNotNull("no match", room);

        sendRose();
        assertEquals(GEMS - ROSE, store.gems(mia.uid()));
        assertEquals(Map.of(1, 1), store.giftsReceived(zoe.uid()));
        assertEquals(List.of(mia.uid() + ": gift 1"), store.matchSaid(room));
    }

    /** A registered account holding {@code gems} signs in to the main screen. */
    private AccountStore.Account signIn(String phone, int gems) throws Exception {
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore.Account a = store.addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        store.addGems(a.uid(), gems);
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(activity("mvp.common.MainActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        return a;
    }

    /** The other account writes to the user over IM; the user opens their conversation from the Chat tab. */
    private Activity openChatWith(AccountStore.Account other, String text) throws Exception {
        AccountStore.Conversation conversation = store.openConversation(other.uid(), mia.uid(), "recommand");
        String messageId = UUID.randomUUID().toString();
        store.carry(conversation, messageId);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 1);
        extra.addProperty("id", messageId);
        extra.addProperty("uid", other.uid());
        extra.addProperty("conv_id", store.idOf(conversation));
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(other.uid()), String.valueOf(mia.uid()), "private",
                text.getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
        host.run(Duration.ofSeconds(1), STEP);
        host.openTab("Chat");
        View row = host.find("tv_chat_msg_name");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        return chat;
    }

    /** From the chat: the gift panel, its sets tab, the Rose bundle: the parcel's dialog with its price. */
    private void openParcel(Activity chat) throws Exception {
        Thread.sleep(700);
        host.click("gift_button");
        View sets = shownText(panel().findViewById(id(chat, "gifts_view")), "Sets");
        assertNotNull("the gift panel has no sets tab", sets);
        while (!(sets.getParent() instanceof com.google.android.material.tabs.TabLayout.TabView)) sets = (View) sets.getParent();
        assertTrue(((View) sets.getParent()).performClick());
        host.run(Duration.ofMillis(500), STEP);
        snapshot(panel(), "gift-panel-sets");
        tapCell(shownText(panel(), "Rose bundle"));
        assertEquals("Rose bundle", host.text("tv_title"));
        assertEquals("25", host.text("tv_price"));
        assertEquals("Rose x3", ((TextView) ((ViewGroup) host.find("ll_gift_items")).getChildAt(0)).getText().toString());
        snapshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "gift-parcel");
    }

    /** Taps the Rose in the gift panel shown now, and lets the send go through. */
    private void sendRose() throws Exception {
        host.run(Duration.ofMillis(500), STEP);
        snapshot(panel(), "gift-panel");
        tapCell(shownText(panel(), "Rose"));
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
    }

    private void tapCell(View label) throws Exception {
        assertNotNull("not in the gift panel", label);
        View cell = label;
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        Thread.sleep(700);
        assertTrue(cell.performClick());
        host.run(Duration.ofMillis(500), STEP);
    }

    /** Saves a dialog's window as the screen of that name, next to the activities' screens. */
    private void snapshot(View window, String screen) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/gifts/" + name.getMethodName() + "/" + screen + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The window of the gift panel shown now. */
    private static View panel() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow() == null ? null : d.getWindow().getDecorView();
            if (d.isShowing() && root != null && root.findViewById(id(root, "gifts_view")) != null) return root;
        }
        throw new AssertionError("no gift panel shown");
    }

    private static int id(Object any, String idName) {
        android.content.Context c = any instanceof Activity ? (Activity) any : ((View) any).getContext();
        return c.getResources().getIdentifier(idName, "id", c.getPackageName());
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }
}
