package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.publicroomlibrary.room.PublicRoomActivity;
import com.quasaza.stub.server.AccountStore;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live room: a viewer enters a host's public room from the Wall, sees the host, chats with the room's
 * members through the IM stand-in's group, sees the viewers, asks the host for a private call (refused when short of
 * gems, then taken and charged), and leaves. Screens go to target/screens/liveroom/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class LiveRoomTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) {
            System.out.println("liveroom: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    @Test
    public void viewerEntersAHostsRoomFromTheWallChatsAndLeaves() throws Exception {
        host = StartHost.start("liveroom");
        AccountStore store = host.backend().store();
        AccountStore.Account ann = store.addPhoneAccount("1", "2025550181", "Ann", "F", "1996-01-01");
        AccountStore.Account bea = store.addPhoneAccount("1", "2025550182", "Bea", "F", "1997-01-01");
        String room = store.liveRooms.open(ann.uid(), "Welcome to Ann's room");
        long uid = signIn("2025550180");
        shadowOf(host.top().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // The Wall lists the open rooms; the viewer taps Ann's.
        host.openTab("Wall");
        host.until(STEP, () -> host.shows("recycler_view") && !texts(host.find("recycler_view"), "count_text").isEmpty());
        RecyclerView rooms = (RecyclerView) host.find("recycler_view");
        assertEquals(List.of("Ann"), texts(rooms, "count_text"));
        tapRow(rooms, 0);
        Activity screen = host.runUntil(PublicRoomActivity.class, STEP);
        assertTrue("room not opened: " + screen, screen instanceof PublicRoomActivity);
        host.until(STEP, () -> Integer.valueOf(51).equals(store.liveRooms.status(room, uid)) && host.shows("f0")
                && ((ViewGroup) host.find("f0")).getChildCount() == 1);
        host.run(Duration.ofSeconds(1), STEP);

        // In: the stand-in counts the viewer, the heartbeat tells it the viewer watches; the screen shows the host,
        // the viewers' count, the welcome line.
        assertEquals(Set.of(uid), store.liveRooms.viewers(room));
        assertEquals(Integer.valueOf(51), store.liveRooms.status(room, uid));
        assertEquals("Ann", host.text("F0"));
        // The host's stream, through the RTC stand-in, fills the room's video area.
        assertEquals(1, ((ViewGroup) host.find("f0")).getChildCount());
        host.snapshot(screen);

        // A chat line goes to the room's group and comes back to every member, the sender included.
        host.type("g", "Hi Ann!");
        host.click("n");
        host.until(STEP, () -> !store.liveRooms.chatOf(room, uid).isEmpty());
        assertEquals(List.of("Hi Ann!"), store.liveRooms.chatOf(room, uid));
        // Another member, Bea, writes from her app; the viewer's screen shows her line too.
        enter(bea, room);
        post(bea, "im/groupMessage/send", "{\"group_id\":\"live_" + room + "\",\"live_id\":\"" + room + "\",\"text\":\"Hello all\"}");
        host.until(STEP, () -> host.shows("C0") && "2".equals(host.text("C0"))
                && host.shows("g0") && texts(host.find("g0"), "J0").stream().anyMatch(l -> l.contains("Hello all")));
        assertEquals("2", host.text("C0"));
        List<String> lines = texts(host.find("g0"), "J0");
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("Hi Ann!")));
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("Hello all")));
        host.snapshot(host.top());

        // The viewers' count opens the list of the room's viewers.
        host.click("C0");
        host.until(STEP, () -> host.shows("d0") && texts(host.find("d0"), "u0").size() == 2);
        assertEquals(List.of("Mia", "Bea"), texts(host.find("d0"), "u0"));
        host.snapshot(host.top());
        ShadowDialog.getLatestDialog().onBackPressed();

        // A private call with Ann costs 500 gems a minute; the viewer has 100: the room offers the store instead.
        store.setCallFee(ann.uid(), 500);
        host.click("U");
        host.until(STEP, () -> host.shows("y0") && host.text("y0").startsWith("500"));
        assertTrue(host.text("y0"), host.text("y0").startsWith("500"));
        host.click("v0");
        Activity recharge = host.runUntil(activity("mvp.store.ui.QuickRechargeActivity"), STEP);
        assertEquals("QuickRechargeActivity", recharge.getClass().getSimpleName());
        assertEquals(List.of(), store.liveRooms.commandsTo(room, ann.uid()));
        recharge.onBackPressed();
        host.runUntil(PublicRoomActivity.class, STEP);

        // At 60 a minute: the request goes to Ann, who is free and takes the call; the call screen opens, the
        // stand-in charges the first minute.
        store.setCallFee(ann.uid(), 60);
        host.click("U");
        host.until(STEP, () -> host.shows("y0") && host.text("y0").startsWith("60"));
        assertTrue(host.text("y0"), host.text("y0").startsWith("60"));
        host.click("v0");
        host.until(STEP, () -> !store.liveRooms.commandsTo(room, ann.uid()).isEmpty());
        Activity call = host.runUntil(activity("mvp.videocall.VideoCallActivity"), STEP);
        assertEquals("VideoCallActivity", call.getClass().getSimpleName());
        assertEquals(List.of(1001L), store.liveRooms.commandsTo(room, ann.uid()));
        AccountStore.Call placed = store.lastCall(uid, ann.uid());
        long end = System.nanoTime() + STEP.toNanos();
        while (!"connected".equals(placed.state()) && System.nanoTime() < end) host.run(Duration.ofMillis(300), STEP);
        assertEquals("connected", placed.state());
        host.until(STEP, () -> placed.charged() > 0);
        host.snapshot(call);
        assertEquals(60, placed.charged());
        assertEquals(40, store.gems(uid));
        host.click("cover_image");
        host.runUntil(PublicRoomActivity.class, STEP);
        host.until(STEP, () -> "ended".equals(placed.state()));
        assertEquals("ended", placed.state());

        // The viewer leaves: back on the Wall, no longer counted in the room.
        host.click("s");
        host.until(STEP, () -> !(host.top() instanceof PublicRoomActivity));
        host.until(STEP, () -> Set.of(bea.uid()).equals(store.liveRooms.viewers(room)));
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
        assertEquals(Set.of(bea.uid()), store.liveRooms.viewers(room));

        // Ann writes to the viewer; on the Chat tab her row shows her live, and a tap on it enters her room again.
        AccountStore.Conversation conversation = store.openConversation(uid, ann.uid(), "online");
        String id = UUID.randomUUID().toString();
        store.carry(conversation, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 1);
        extra.addProperty("id", id);
        extra.addProperty("uid", ann.uid());
        extra.addProperty("conv_id", store.idOf(conversation));
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(ann.uid()), String.valueOf(uid), "private",
                "Come to my room".getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
        host.run(Duration.ofSeconds(1), STEP);
        host.openTab("Chat");
        host.until(STEP, () -> host.shows("tv_chat_msg_content"));
        View row = host.find("tv_chat_msg_content");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        assertTrue(host.runUntil(PublicRoomActivity.class, STEP) instanceof PublicRoomActivity);
        host.until(STEP, () -> Set.of(bea.uid(), uid).equals(store.liveRooms.viewers(room)));
        assertEquals(Set.of(bea.uid(), uid), store.liveRooms.viewers(room));
        host.click("s");
        host.until(STEP, () -> !(host.top() instanceof PublicRoomActivity));
        assertEquals("MainActivity", host.top().getClass().getSimpleName());

        // Ann is in the viewer's match history; her card there shows her live, and its live entry enters her room.
        store.recordMeeting(uid, ann.uid(), "video", 95);
        host.openTab("Discover");
        host.click("recent_entrance");
        Activity recent = host.runUntil(activity("mvp.recent.RecentActivity"), STEP);
        assertEquals("RecentActivity", recent.getClass().getSimpleName());
        // The row as the list draws it (the screen's layout places the list below the fold); taps a second apart.
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue(bind((RecyclerView) host.find("history_list"), 0).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        host.click("ll_live_public_room");
        assertTrue(host.runUntil(PublicRoomActivity.class, STEP) instanceof PublicRoomActivity);
        host.until(STEP, () -> Set.of(bea.uid(), uid).equals(store.liveRooms.viewers(room)));
        assertEquals(Set.of(bea.uid(), uid), store.liveRooms.viewers(room));
        host.click("s");
        host.until(STEP, () -> !(host.top() instanceof PublicRoomActivity));
        assertEquals(recent, host.top());

        // From her card there, a message opens the chat with Ann; her card in the chat enters her room as well.
        assertTrue(bind((RecyclerView) host.find("history_list"), 0).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        host.click("ll_preview_send_message");
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        host.click("title_user_area");
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(chat);
        host.click("ll_live_public_room");
        assertTrue(host.runUntil(PublicRoomActivity.class, STEP) instanceof PublicRoomActivity);
        host.until(STEP, () -> Set.of(bea.uid(), uid).equals(store.liveRooms.viewers(room)));
        assertEquals(Set.of(bea.uid(), uid), store.liveRooms.viewers(room));
        host.click("s");
        host.until(STEP, () -> !(host.top() instanceof PublicRoomActivity));
        assertEquals(chat, host.top());

        // Cleo, live in her own room, greeted the viewer eight days ago and got no answer: her conversation is folded
        // into the Chat tab's greetings row; in the greetings inbox her row shows her live, and a tap enters her room.
        AccountStore.Account cleo = store.addPhoneAccount("1", "2025550183", "Cleo", "F", "1998-01-01");
        String cleosRoom = store.liveRooms.open(cleo.uid(), "Welcome to Cleo's room");
        AccountStore.Conversation withCleo = store.openConversation(cleo.uid(), uid, "online");
        id = UUID.randomUUID().toString();
        store.carry(withCleo, id);
        extra.addProperty("id", id);
        extra.addProperty("uid", cleo.uid());
        extra.addProperty("conv_id", store.idOf(withCleo));
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(cleo.uid()), String.valueOf(uid), "private",
                "Hi there".getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true,
                System.currentTimeMillis() / 1000 - 8 * 24 * 3600);
        store.dateBack(withCleo, 8 * 24 * 3600 * 1000L);
        // Back to the main screen (the history screen's open card closes first).
        for (int i = 0; i < 4 && !"MainActivity".equals(host.top().getClass().getSimpleName()); i++) {
            Thread.sleep(700);
            host.top().onBackPressed();
            host.run(Duration.ofMillis(500), STEP);
        }
        host.openTab("Me");
        host.openTab("Chat");
        host.run(Duration.ofSeconds(1), STEP);
        View shown = host.find("tv_chat_msg_name");
        while (!(shown.getParent() instanceof RecyclerView)) shown = (View) shown.getParent();
        Activity main = host.top();
        assertTrue(rowNamed((RecyclerView) shown.getParent(), main.getString(main.getResources()
                .getIdentifier("string_greetings", "string", main.getPackageName()))).performClick());
        Activity inbox = host.runUntil(activity("mvp.greeting.GreetingActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(inbox);
        View cleosRow = rowNamed((RecyclerView) host.find("greeting_list"), "Cleo");
        assertEquals(View.VISIBLE, cleosRow.findViewById(inbox.getResources()
                .getIdentifier("tv_chat_msg_live", "id", inbox.getPackageName())).getVisibility());
        Thread.sleep(700);
        assertTrue(cleosRow.performClick());
        assertTrue(host.runUntil(PublicRoomActivity.class, STEP) instanceof PublicRoomActivity);
        host.run(Duration.ofSeconds(2), STEP);
        assertEquals(Set.of(uid), store.liveRooms.viewers(cleosRoom));
        assertEquals("Cleo", host.text("F0"));
        host.click("s");
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(inbox, host.top());
    }

    // ---------------------------------------------------------------------------------------

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    /** A phone account signs in to the main screen; its Wall lists the live rooms. Returns its uid. */
    private long signIn(String phone) throws Exception {
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore store = host.backend().store();
        long uid = store.addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02").uid();
        store.liveRooms.letWatch(uid);
        store.addGems(uid, 100);
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity").asSubclass(Activity.class), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        return uid;
    }

    /** Another member's app enters the room (its own session with the stand-in). */
    private void enter(AccountStore.Account member, String room) throws Exception {
        host.backend().store().startSession(member);
        post(member, "User/publicMatch/enterRoom", "{\"live_room_id\":\"" + room + "\"}");
    }

    /** What another member's app sends the stand-in, under that member's session. */
    private String post(AccountStore.Account member, String path, String json) throws Exception {
        String body = json.substring(0, json.length() - 1) + ",\"token\":\"" + member.session() + "\"}";
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(host.backend().apiBase() + path))
                        .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(response.body(), response.body().contains("\"result\":0"));
        return response.body();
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

    /** The list's row (as the list draws it) whose name is that text. */
    private static View rowNamed(RecyclerView list, String name) {
        int nameId = list.getResources().getIdentifier("tv_chat_msg_name", "id", list.getContext().getPackageName());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bind(list, i);
            View text = row.findViewById(nameId);
            if (text instanceof TextView && name.contentEquals(((TextView) text).getText())) return row;
        }
        throw new AssertionError("no row " + name);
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
