package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.stub.server.AccountStore;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat screen's extras, each from the main screen as a user reaches them: a super message to someone met
 * before opens a conversation for gems (refused when short), a gift sent in a chat moves gems to the other's gift
 * wall, a paid photo received in a chat is unlocked for gems, and a report from a chat's options is kept and blocks
 * the user. Screens go to target/screens/chatx/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ChatExtrasTest {
    private static final Duration STEP = StartHost.STEP;
    /** The chat screen's options button (ivMore), its input bar's text field, send and gift buttons, the recent list row's chat button. */
    private static final int MORE_BUTTON = 2131362910;
    private static final int INPUT = 2131362667;
    private static final int SEND = 2131362918;
    private static final int GIFT_BUTTON = 2131362915;
    private static final int HISTORY_CHAT_BUTTON = 2131363078;
    /** The chat's message list and, in a received media message, its picture frame. */
    private static final int MESSAGE_LIST = 2131363929;
    private static final int MEDIA = 2131362716;
    private static final int LOCK_ICON = 2131363135;

    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;
    private AccountStore.Account zoe;

    /**
     * One test for the jobs, in the order a user does them: the app keeps its signed-in user, its conversations
     * and helpers in static state, so a second sign-in in the same JVM would see the first one's chats.
     */
    @Test
    public void superMessageGiftPaidPhotoAndReportInAChat() throws Exception {
        host = StartHost.start("chatx");
        StartHost.allowCamera();
        try {
            signIn("2025550351", 10);
            Activity chat = openChatFromHistory();
            superMessageRefusedWhenShort(chat);
            store.addGems(me.uid(), 90);
            superMessageOpensAConversation(chat);
            giftMovesGems(chat);
            paidPhotoUnlocksForGems(chat);
            reportIsKeptAndBlocks();
        } finally {
            host.stop();
        }
    }

    /** Refused: with 10 gems the super message (20) is refused; nothing is taken and no conversation opens. */
    private void superMessageRefusedWhenShort(Activity chat) throws Exception {
        sendText(chat, "Hello again");
        host.until(STEP, () -> "QuickRechargeActivity".equals(host.top().getClass().getSimpleName()));
        assertEquals(10, store.gems(me.uid()));
        assertNull(store.conversationOrigin(me.uid(), zoe.uid()));
        // The app offers its gem store instead; the user leaves it and is back in the chat.
        assertEquals("QuickRechargeActivity", host.top().getClass().getSimpleName());
        host.top().onBackPressed();
        assertEquals(chat, host.runUntil(chat.getClass(), STEP));
        host.run(Duration.ofMillis(700), STEP);
    }

    /** With 100 gems the first message to Zoe, met before, is a super message: 20 gems, and the conversation is open. */
    private void superMessageOpensAConversation(Activity chat) throws Exception {
        sendText(chat, "Hello again");
        host.until(STEP, () -> "online".equals(store.conversationOrigin(me.uid(), zoe.uid())) && shownText(chat, "Hello again") != null);
        assertEquals(80, store.gems(me.uid()));
        assertEquals("online", store.conversationOrigin(me.uid(), zoe.uid()));
        assertNotNull("the sent text is not shown", shownText(chat, "Hello again"));
    }

    /** The chat's gift panel lists the catalogue; a Rose (10 gems) leaves the wallet and reaches Zoe's gift wall. */
    private void giftMovesGems(Activity chat) throws Exception {
        Thread.sleep(700); // DoubleClickUtil: taps less than 600 ms apart count as one
        host.click(name(GIFT_BUTTON));
        host.until(STEP, () -> ShadowDialog.getLatestDialog() != null
                && StartHost.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose") != null);
        View rose = StartHost.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose");
        assertNotNull("the gift panel does not list the Rose", rose);
        View cell = rose;
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        Thread.sleep(700);
        assertTrue(cell.performClick());
        host.until(STEP, () -> store.gems(me.uid()) == 70 && !store.giftsReceived(zoe.uid()).isEmpty());
        assertEquals(70, store.gems(me.uid()));
        assertEquals(Map.of(1, 1), store.giftsReceived(zoe.uid()));
        host.snapshot(chat);
    }

    /**
     * Zoe sends a paid photo (15 gems); it shows blurred and locked; tapping it offers the unlock, which
     * takes the gems and shows the photo.
     */
    private void paidPhotoUnlocksForGems(Activity chat) throws Exception {
        JsonObject photo = new JsonObject();
        photo.addProperty("media_id", "photo-1");
        photo.addProperty("message_type", 3);
        // Its blurred cover, shown until it is unlocked.
        photo.addProperty("thumbnail", host.backend().apiBase().replace("/api/", "/files/") + "cover/photo-1.jpg");
        zoeSends(76, "", photo.toString());
        host.until(STEP, () -> shownView(chat.findViewById(MESSAGE_LIST), MEDIA) != null);
        host.run(Duration.ofSeconds(1), STEP);
        View media = shownView(chat.findViewById(MESSAGE_LIST), MEDIA);
        assertNotNull("the paid photo is not shown", media);
        assertTrue("the paid photo shows no lock", lockShown(media));
        Thread.sleep(700);
        assertTrue(media.performClick());
        host.run(Duration.ofSeconds(1), STEP);
        Thread.sleep(700);
        host.click("rl_reveal");
        host.until(STEP, () -> !store.unlockedMedia(me.uid(), zoe.uid()).isEmpty()
                && shownView(chat.findViewById(MESSAGE_LIST), MEDIA) != null && !lockShown(shownView(chat.findViewById(MESSAGE_LIST), MEDIA)));
        assertEquals(55, store.gems(me.uid()));
        assertEquals(java.util.List.of("photo-1"), store.unlockedMedia(me.uid(), zoe.uid()));
        assertTrue("the unlocked photo still shows its lock", !lockShown(shownView(chat.findViewById(MESSAGE_LIST), MEDIA)));
        host.snapshot(chat);
    }

    /**
     * The chat's options open the report; the first reason is sent with "block" on (the default): the
     * stand-in keeps the report and blocks Zoe, and the chat closes.
     */
    private void reportIsKeptAndBlocks() throws Exception {
        Thread.sleep(700);
        host.click(name(MORE_BUTTON));
        // The options sheet's report entry is its own body (MoreOptionDialog: the root's click reports).
        View sheet = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Thread.sleep(700);
        assertTrue(sheet.performClick());
        host.until(STEP, () -> host.shows("radio_group"));
        RadioGroup reasons = (RadioGroup) host.find("radio_group");
        assertEquals(6, reasons.getChildCount());
        reasons.getChildAt(0).performClick();
        Thread.sleep(700);
        host.click("button_0a98");
        host.until(STEP, () -> !store.reportsBy(me.uid()).isEmpty() && !store.blockedBy(me.uid()).isEmpty());
        assertEquals(1, store.reportsBy(me.uid()).size());
        assertEquals(zoe.uid(), store.reportsBy(me.uid()).get(0)[0]);
        assertEquals(java.util.List.of(zoe.uid()), store.blockedBy(me.uid()));
        host.until(STEP, () -> "RecentActivity".equals(host.top().getClass().getSimpleName()));
        assertEquals("RecentActivity", host.top().getClass().getSimpleName());
    }

    /** A registered user holding {@code gems}, with Zoe met in a video match before, signs in to the main screen. */
    private void signIn(String phone, int gems) throws Exception {
        store = host.backend().store();
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        zoe = store.addPhoneAccount(prefix, "2025550451", "Zoe", "F", "1996-03-01");
        me = store.addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        store.addGems(me.uid(), gems);
        store.recordMeeting(me.uid(), zoe.uid(), "video", 95);
        // Zoe sells her photos in chats for 15 gems each.
        store.addSecretMedia(zoe.uid(), "photo-1", 15);
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(activity("mvp.common.MainActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** Discover's match history, Zoe's row, its chat button: the chat screen with her, no conversation yet. */
    private Activity openChatFromHistory() throws Exception {
        host.openTab("Discover");
        host.click("recent_entrance");
        host.runUntil(activity("mvp.recent.RecentActivity"), STEP);
        host.until(STEP, () -> host.shows("history_list") && ((RecyclerView) host.find("history_list")).getAdapter().getItemCount() > 0);
        RecyclerView history = (RecyclerView) host.find("history_list");
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) history.getAdapter();
        // The row as the list draws it (the screen's layout places the list below the fold).
        RecyclerView.ViewHolder row = adapter.createViewHolder(history, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        Thread.sleep(700); // DoubleClickUtil: taps less than 600 ms apart count as one
        assertTrue(row.itemView.findViewById(HISTORY_CHAT_BUTTON).performClick());
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        return chat;
    }

    /** Zoe's app sends a message of that type in the conversation (a "private" IM message with its extras). */
    private void zoeSends(int type, String body, String parameter) {
        String id = UUID.randomUUID().toString();
        AccountStore.Conversation c = store.openConversation(me.uid(), zoe.uid(), "online");
        store.carry(c, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", type);
        extra.addProperty("id", id);
        extra.addProperty("uid", zoe.uid());
        extra.addProperty("conv_id", store.idOf(c));
        extra.addProperty("parameter", parameter);
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(zoe.uid()), String.valueOf(me.uid()), "private",
                body.getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
    }

    /** Whether the lock icon over a received media message's picture shows. */
    private static boolean lockShown(View media) {
        View row = media;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View lock = row.findViewById(LOCK_ICON);
        return lock != null && lock.isShown();
    }

    /** The shown view with that id that takes taps, else null. */
    private static View shownView(View v, int id) {
        if (v.getId() == id && v.isShown() && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void sendText(Activity chat, String text) throws Exception {
        host.type(name(INPUT), text);
        host.click(name(SEND));
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(chat);
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    private static View shownText(Activity chat, String text) {
        return StartHost.shownText(chat.getWindow().getDecorView(), text);
    }

    private String name(int id) {
        return host.top().getResources().getResourceEntryName(id);
    }
}
