package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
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
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Chat tab's search finds a conversation by its user's name and by a word of its messages; tapping
 * the result opens the chat with her. Her card in the chat opens her gift wall, which counts the gifts she
 * received (kept by the backend stand-in). Screens go to target/screens/chatsearch/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ChatSearchTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @Test
    public void searchFindsAConversationByNameAndByMessage() throws Exception {
        host = StartHost.start("chatsearch");
        StartHost.allowCamera();
        try {
            AccountStore store = host.backend().store();
            AccountStore.Account zoe = store.addPhoneAccount("1", "2025550361", "Zoe", "F", "1996-03-01");
            // Ann sent Zoe two roses and a teddy bear before.
            AccountStore.Account ann = store.addPhoneAccount("1", "2025550363", "Ann", "F", "1994-05-01");
            store.addGems(ann.uid(), 70);
            store.sendGift(ann.uid(), zoe.uid(), 1, 10);
            store.sendGift(ann.uid(), zoe.uid(), 1, 10);
            store.sendGift(ann.uid(), zoe.uid(), 2, 50);
            AccountStore.Account me = host.signInToMain("2025550362", "Mia", "F", "1995-04-02");
            AccountStore.Conversation c = store.openConversation(me.uid(), zoe.uid(), "online");
            says(store, c, zoe, me, "Shall we meet at the harbour?");
            host.run(Duration.ofSeconds(1), STEP);

            host.openTab("Chat");
            host.until(STEP, () -> host.shows("tv_chat_msg_name"));
            // The Chat tab's search finds her by name, then by a word of her message; her row opens the chat.
            host.click("image_view_046d");
            Activity search = host.runUntil(activity("mvp.search.ChatSearchActivity"), STEP);
            host.type("search_edit_text", "zo");
            host.until(STEP, () -> host.shows("search_user_name") && "Zoe".equals(host.text("search_user_name")));
            assertEquals("Zoe", host.text("search_user_name"));
            host.type("search_edit_text", "harbour");
            String found = search.getString(string(search, "people_involved_in_chat_search"), 1);
            host.until(STEP, () -> host.shows("search_msg_count") && found.equals(host.text("search_msg_count")));
            assertEquals(found, host.text("search_msg_count"));
            host.snapshot(search);
            View row = host.find("search_user_name");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            Thread.sleep(700);
            assertTrue(row.performClick());
            Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
            assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
            host.run(Duration.ofSeconds(1), STEP);
            host.snapshot(chat);

            // Her card (the chat's title) shows the gifts she received; tapping them opens her gift wall,
            // every gift of the wall's group with how many she received.
            host.click("title_user_area");
            host.run(Duration.ofSeconds(1), STEP);
            Thread.sleep(700);
            host.click("basic_status_layout");
            Activity wall = host.runUntil(activity("mvp.giftwall.GiftWallActivity"), STEP);
            host.until(STEP, () -> "Rose x2, Teddy bear x1, Diamond ring x0".equals(wallItems(wall.getWindow().getDecorView(), new StringBuilder()).toString()));
            assertEquals("Rose x2, Teddy bear x1, Diamond ring x0", wallItems(wall.getWindow().getDecorView(), new StringBuilder()).toString());
            assertEquals(Map.of(1, 2, 2, 1), store.giftsReceived(zoe.uid()));
            host.snapshot(wall);
        } finally {
            host.stop();
        }
    }

    /** The gift wall's items as "name xN", in order. */
    private static StringBuilder wallItems(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && "tv_gift_wall_name".equals(idName(v))) {
            View number = ((View) v.getParent()).findViewById(v.getResources().getIdentifier("tv_gift_number", "id", v.getContext().getPackageName()));
            out.append(out.length() > 0 ? ", " : "").append(((TextView) v).getText()).append(' ').append(((TextView) number).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wallItems(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static String idName(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException e) {
            return "#" + v.getId();
        }
    }

    /** She sends a text in the conversation, as her app would: a "private" IM message with the conversation's extras. */
    private static void says(AccountStore store, AccountStore.Conversation c, AccountStore.Account from, AccountStore.Account to, String text) {
        String id = UUID.randomUUID().toString();
        store.carry(c, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 1);
        extra.addProperty("id", id);
        extra.addProperty("uid", from.uid());
        extra.addProperty("conv_id", store.idOf(c));
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(from.uid()), String.valueOf(to.uid()), "private",
                text.getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
    }

    private static int string(Activity a, String name) {
        return a.getResources().getIdentifier(name, "string", a.getPackageName());
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }
}
