package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageActivity;
import com.quasaza.chacha.app.mvp.store.ui.QuickRechargeActivity;
import com.quasaza.chacha.app.mvp.welcome.WelcomeActivity;
import com.quasaza.stub.server.AccountStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walls: the recommendation wall shown on the Text tab after a text match lists the other accounts the
 * stand-in holds; a refresh the user can't pay for sends her to top up; a like given from a card is kept by the
 * stand-in, and the card of someone she has talked with opens the chat; the wall's countdown stops once the app
 * is closed. Screens go to target/screens/walls/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class WallsTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) {
            System.out.println("walls: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    @Test
    public void recommendationWallAfterATextMatchListsTheOthersAndLeadsToAChat() throws Exception {
        host = StartHost.start("walls");
        StartHost.allowCamera();
        AccountStore store = host.backend().store();
        AccountStore.Account ann = store.addPhoneAccount("1", "2025550181", "Ann", "F", "1996-01-01");
        AccountStore.Account bob = store.addPhoneAccount("1", "2025550182", "Bob", "M", "1994-01-01");
        AccountStore.Account me = signIn("2025550180");
        // Ann and the user have talked before: her last message reaches the user's app.
        annSays(store, store.openConversation(me.uid(), ann.uid(), "online"), ann, me, "Hi, I am Ann");

        // Bob waits for a text match; the user starts one (the link discover/text/match) and is paired with him: the
        // chat with him opens. Back on the Text tab, the recommendation wall shows the others the stand-in holds.
        callAs(bob, "MatchRequest/Text/create");
        host.openTab("Text");
        openNotification("discover/text/match");
        Activity chat = host.runUntil(ChatMessageActivity.class, STEP);
        assertTrue("chat not opened: " + chat, chat instanceof ChatMessageActivity);
        chat.finish();
        RecyclerView wall = waitForCards(2);
        host.snapshot(host.top());
        assertEquals(List.of("Ann", "Bob"), texts(wall, "view_holder_0c16"));

        // Before its free refresh comes, a refresh costs gems she does not have: the app sends her to top up.
        assertEquals(0, store.gems(me.uid()));
        tap(host.find("ll_refresh"));
        Activity recharge = host.runUntil(QuickRechargeActivity.class, STEP);
        assertTrue("no top-up: " + recharge, recharge instanceof QuickRechargeActivity);
        assertEquals(0, store.gems(me.uid()));
        recharge.finish();

        // She likes Ann from her card: the stand-in keeps the like. Ann's card, tapped now, offers the chat with her
        // (they have talked before), which opens on her message.
        wall = waitForCards(2);
        tap(cardView(wall, 0, "view_holder"));
        host.until(STEP, () -> store.likes(me.uid(), ann.uid()));
        assertTrue(store.likes(me.uid(), ann.uid()));
        assertTrue(!store.likes(me.uid(), bob.uid()));
        host.run(Duration.ofSeconds(2), STEP);
        tap(card(wall, 0));
        host.snapshot(host.top());
        host.click("age_text");
        Activity annChat = host.runUntil(ChatMessageActivity.class, STEP);
        assertTrue("chat not opened: " + annChat, annChat instanceof ChatMessageActivity);
        host.until(STEP, () -> !textsEqual(annChat.getWindow().getDecorView(), "Hi, I am Ann").isEmpty());
        host.snapshot(annChat);
        assertEquals(List.of("Hi, I am Ann"), textsEqual(annChat.getWindow().getDecorView(), "Hi, I am Ann"));

        // The app is closed while the wall's countdown to its free refresh runs: the countdown stops with it.
        TextView seconds = wall.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view3);
        host.closeAll();
        String left = seconds.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, seconds.getText().toString());
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Signs a registered account (Mia) in to the main screen. StartHost pauses the sign-in screen after the main
     * screen has resumed (Android pauses it before), which leaves the app's record of the activity in front empty:
     * the main screen is resumed once more, as Android would have left it.
     */
    private AccountStore.Account signIn(String phone) throws Exception {
        AccountStore.Account me = host.signInToMain(phone, "Mia", "F", "1995-04-02");
        Activity main = host.top();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(main));
        return me;
    }

    /** The user taps a notification that carries an app link: the launcher screen opens it (as the push does). */
    private void openNotification(String link) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, WelcomeActivity.class);
        push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        push.putExtra("data", "{\"go_target\":\"app://" + link + "\"}");
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> app.startActivity(push));
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** The other account's app calls the API with its session and text-match options. */
    private void callAs(AccountStore.Account who, String path) throws Exception {
        String token = host.backend().store().startSession(who);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(host.backend().apiBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + token + "\",\"match_options\":{\"gender\":\"F\"}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"result\":0"));
    }

    /** Ann's app sends the user a message in their conversation, through the IM stand-in. */
    private static void annSays(AccountStore store, AccountStore.Conversation conversation, AccountStore.Account ann,
                                AccountStore.Account me, String text) {
        String id = java.util.UUID.randomUUID().toString();
        store.carry(conversation, id);
        com.google.gson.JsonObject extra = new com.google.gson.JsonObject();
        extra.addProperty("type", 1);
        extra.addProperty("id", id);
        extra.addProperty("uid", ann.uid());
        extra.addProperty("conv_id", store.idOf(conversation));
        com.tencent.imsdk.v2.V2TIMStandInHub.get().sendC2CMessage(String.valueOf(ann.uid()), String.valueOf(me.uid()), "private",
                text.getBytes(java.nio.charset.StandardCharsets.UTF_8), extra.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), true);
    }

    /** Runs until the shown wall (its recycler_view) holds that many cards. */
    private RecyclerView waitForCards(int count) throws Exception {
        long end = System.nanoTime() + STEP.toNanos();
        RecyclerView wall = null;
        while (System.nanoTime() < end) {
            host.run(Duration.ofMillis(300), STEP);
            wall = shownList(host.top().getWindow().getDecorView());
            if (wall != null && texts(wall, "view_holder_0c16").size() >= count) return wall;
        }
        throw new AssertionError("no wall of " + count + " cards: " + (wall == null ? null : texts(wall, "view_holder_0c16")));
    }

    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && v.getId() == R.id.recycler_view) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The view of that id on the card of the user at that position of the wall's users. */
    private static View cardView(RecyclerView wall, int user, String idName) {
        int id = wall.getResources().getIdentifier(idName, "id", wall.getContext().getPackageName());
        List<View> found = new ArrayList<>();
        collectViews(wall, id, found);
        assertTrue("no card " + user, found.size() > user);
        return found.get(user);
    }

    /** The card (the row's view) of the user at that position of the wall's users. */
    private static View card(RecyclerView wall, int user) {
        View name = cardView(wall, user, "view_holder_0c16");
        View v = name;
        while (v.getParent() != wall) v = (View) v.getParent();
        return v;
    }

    /** The shown text views under root whose text is that text. */
    private static List<String> textsEqual(View root, String text) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) out.add(text);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(textsEqual(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    private void tap(View v) throws Exception {
        assertNotNull(v);
        assertTrue(v.isShown());
        assertTrue(v.performClick());
        host.run(Duration.ofMillis(500), STEP);
    }

    private static List<String> texts(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        List<View> views = new ArrayList<>();
        collectViews(root, id, views);
        List<String> out = new ArrayList<>();
        for (View v : views) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static void collectViews(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectViews(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
