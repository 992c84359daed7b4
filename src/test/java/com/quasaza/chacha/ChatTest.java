package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quasaza.stub.server.AccountStore;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Chat: a match made before (Zoe) writes to the user over IM; the Chat tab lists the conversation with her
 * last message; the user opens it, sends a text and sees her reply; from the chat's options the user mutes
 * the conversation, then unmatches (blocks) her; Setting's block list shows her and unblocks her; with the
 * network gone, the block list stops its spinner and offers to retry. Screens go to target/screens/chat/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ChatTest {
    private static final Duration STEP = StartHost.STEP;
    /** The chat screen's message list, its options button (ivMore) and its input bar's text field and send button. */
    private static final int MESSAGE_LIST = 2131363929;
    private static final int MORE_BUTTON = 2131362910;
    private static final int INPUT = 2131362667;
    private static final int SEND = 2131362918;

    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;
    private AccountStore.Account peer;
    private AccountStore.Conversation conversation;

    /**
     * One test for the three jobs, in the order a user does them: the app keeps its signed-in user and its
     * helpers in static state, so a second sign-in in the same JVM does not reach the main screen.
     */
    @Test
    public void chatListTextChatMuteAndBlock() throws Exception {
        host = StartHost.start("chat");
        StartHost.allowCamera();
        try {
            // Zoe, matched before, writes first; then the user signs in to the main screen.
            store = host.backend().store();
            peer = store.addPhoneAccount("1", "2025550188", "Zoe", "F", "1996-03-01");
            me = host.signInToMain("2025550147", "Mia", "F", "1995-04-02");
            conversation = store.openConversation(me.uid(), peer.uid(), "online");
            peerSays("Hi there, I am Zoe");
            host.run(Duration.ofSeconds(1), STEP);

            conversationList();
            Activity chat = openConversationFromList();
            textChat(chat);
            mute(chat);
            blockAndUnblock();
            blockListWithoutTheService();
        } finally {
            host.stop();
        }
    }

    /** The Chat tab lists the conversation with her name, her last message and one unread. */
    private void conversationList() throws Exception {
        host.openTab("Chat");
        waitShown("tv_chat_msg_count");
        assertEquals("Zoe", host.text("tv_chat_msg_name"));
        assertEquals("Hi there, I am Zoe", host.text("tv_chat_msg_content"));
        assertEquals("1", host.text("tv_chat_msg_count"));
        host.snapshot(host.top());
    }

    /** Her message shows; the user's text is sent, shown and carried to her; her reply shows. */
    private void textChat(Activity chat) throws Exception {
        assertNotNull("her message is not shown", shownText(chat, "Hi there, I am Zoe"));

        host.type(name(INPUT), "Hello Zoe");
        host.click(name(SEND));
        host.until(STEP, () -> shownText(chat, "Hello Zoe") != null && store.carriedCount(conversation) == 2);
        assertNotNull("the sent text is not shown", shownText(chat, "Hello Zoe"));
        assertEquals("the stand-in did not carry the text to Zoe", 2, store.carriedCount(conversation));

        peerSays("Nice to meet you");
        host.until(STEP, () -> shownText(chat, "Nice to meet you") != null);
        assertNotNull("her reply is not shown", shownText(chat, "Nice to meet you"));
        host.snapshot(chat);
    }

    /** The chat's options mute the conversation; shown again, they offer to unmute. */
    private void mute(Activity chat) throws Exception {
        host.click(name(MORE_BUTTON));
        assertEquals(chat.getString(string(chat, "text_mute_notifications")), host.text("first_option_text"));
        host.click("first_option_text");
        host.until(STEP, () -> store.isMuted(conversation, me.uid()));
        assertTrue("the stand-in keeps the conversation unmuted", store.isMuted(conversation, me.uid()));

        host.click(name(MORE_BUTTON));
        assertEquals(chat.getString(string(chat, "text_unmute_notifications")), host.text("first_option_text"));
    }

    /**
     * From the chat's options (still shown) the user unmatches Zoe, which blocks her and closes the chat;
     * Setting's block list (Me, more) shows her, and unblocking takes her off it.
     */
    private void blockAndUnblock() throws Exception {
        host.click("subtitle_text_05b0");
        host.click("confirm_button_0a12");
        host.until(STEP, () -> !store.blockedBy(me.uid()).isEmpty() && "MainActivity".equals(host.top().getClass().getSimpleName()));
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
        assertEquals(java.util.Collections.singletonList(peer.uid()), store.blockedBy(me.uid()));

        host.openTab("Me");
        host.click("more_entry");
        host.runUntil(activity("mvp.setting.SettingActivity"), STEP);
        host.click("block_list_item");
        Activity blockList = host.runUntil(activity("mvp.blocklist.BlockListActivity"), STEP);
        host.until(STEP, () -> host.shows("tv_name") && "Zoe".equals(host.text("tv_name")));
        assertEquals("Zoe", host.text("tv_name"));
        host.snapshot(blockList);

        host.click("db_action_btn");
        host.click("confirm_button_0a12");
        host.until(STEP, () -> store.blockedBy(me.uid()).isEmpty() && ((RecyclerView) blockList.findViewById(
                blockList.getResources().getIdentifier("recycler_view_023f", "id", blockList.getPackageName()))).getChildCount() == 0);
        assertTrue("the stand-in still keeps her blocked", store.blockedBy(me.uid()).isEmpty());
        assertEquals("her row is still listed", 0, ((RecyclerView) blockList.findViewById(
                blockList.getResources().getIdentifier("recycler_view_023f", "id", blockList.getPackageName()))).getChildCount());
    }

    /**
     * The network gone (the stand-in stopped), the block list opened again from Setting: its request fails, and
     * the list stops its spinner and offers to retry.
     */
    private void blockListWithoutTheService() throws Exception {
        host.top().onBackPressed();
        host.runUntil(activity("mvp.setting.SettingActivity"), STEP);
        host.backend().stop();
        host.click("block_list_item");
        Activity blockList = host.runUntil(activity("mvp.blocklist.BlockListActivity"), STEP);
        View refresh = host.find("refresh_layout_0880");
        host.until(STEP, () -> !spinning(refresh));
        host.snapshot(blockList);
        assertFalse("the block list's spinner still runs after its request failed", spinning(refresh));
        assertTrue("the block list offers no retry", host.shows("retry_button"));
    }

    /** Whether a spinner shows in that view. */
    private static boolean spinning(View v) {
        if (v instanceof android.widget.ProgressBar) return v.isShown();
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (spinning(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Lets the app run until the view with that id name shows (the unread count comes after the row). */
    private void waitShown(String idName) throws Exception {
        long end = System.nanoTime() + STEP.toNanos();
        while (true) {
            try {
                host.find(idName);
                return;
            } catch (AssertionError e) {
                if (System.nanoTime() > end) throw e;
                host.run(Duration.ofMillis(300), Duration.ofSeconds(1));
            }
        }
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    /** Taps the conversation's row on the Chat tab, as the user does, and waits for the chat screen. */
    private Activity openConversationFromList() throws Exception {
        host.openTab("Chat");
        View row = host.find("tv_chat_msg_content");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        Activity chat = host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.chatmessage.ChatMessageActivity")
                .asSubclass(Activity.class), STEP);
        assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        return chat;
    }

    /** Zoe sends a text in the conversation, as her app would: a "private" IM message with the conversation's extras. */
    private void peerSays(String text) {
        String id = UUID.randomUUID().toString();
        store.carry(conversation, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 1);
        extra.addProperty("id", id);
        extra.addProperty("uid", peer.uid());
        extra.addProperty("conv_id", store.idOf(conversation));
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(peer.uid()), String.valueOf(me.uid()), "private",
                text.getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
    }

    /** The shown text view with this text in the chat's message list, else null. */
    private static View shownText(Activity chat, String text) {
        return StartHost.shownText(chat.findViewById(MESSAGE_LIST), text);
    }

    private String name(int id) {
        return host.top().getResources().getResourceEntryName(id);
    }

    private static int string(Activity a, String name) {
        return a.getResources().getIdentifier(name, "string", a.getPackageName());
    }
}
