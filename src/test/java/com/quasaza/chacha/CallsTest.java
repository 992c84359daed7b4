package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quasaza.stub.server.AccountStore;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Calls between two friends, Mia (the user) and Noah: Noah calls her; the answer screen rings with his name and
 * she rejects; he calls again, she answers, the call connects, and she hangs up. Then he writes, she opens
 * his chat and calls him back; his call fee is shown and taken from her gems, the call connects (the backend
 * stand-in plays his phone), and she hangs up; a call whose fee exceeds her gems is not placed. Screens go
 * to target/screens/calls/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class CallsTest {
    private static final Duration STEP = StartHost.STEP;
    /** The chat input bar's video call button (ivVideo). */
    private static final int VIDEO_BUTTON = 2131362913;
    /** Noah's fee per started minute of a call, and the gems Mia holds. */
    private static final int FEE = 10;
    private static final int GEMS = 50;

    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;
    private AccountStore.Account noah;

    /** One test for both jobs: the app keeps its signed-in user in static state (one sign-in per JVM). */
    @Test
    public void friendsCallEachOther() throws Exception {
        host = StartHost.start("calls");
        try {
            store = host.backend().store();
            noah = store.addPhoneAccount("1", "2025550148", "Noah", "M", "1994-03-01");
            me = host.signInToMain("2025550147", "Mia", "F", "1995-04-02");
            store.befriend(me.uid(), noah.uid());
            store.setCallFee(noah.uid(), FEE);
            store.addPoints(me.uid(), GEMS);
            store.redeemPoints(me.uid(), GEMS, GEMS);
            store.openConversation(noah.uid(), me.uid(), "recommand");
            shadowOf(host.top().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            // The phone plays the ringtone the app asks for.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
            // The main screen has settled (its lists loaded) before the phone rings.
            host.run(Duration.ofSeconds(3), STEP);

            answerIncomingCall();
            callFromChat();
        } finally {
            host.stop();
        }
    }

    /**
     * Noah's call rings with his name and Mia rejects it; he calls again, she answers, his phone joins and
     * the call connects; she hangs up.
     */
    private void answerIncomingCall() throws Exception {
        String rejected = ring();
        host.click("card_image");
        host.until(STEP, () -> "cancelled".equals(store.call(rejected, me.uid()).state()) && onMain());
        assertEquals("cancelled", store.call(rejected, me.uid()).state());
        assertEquals("MainActivity", host.top().getClass().getSimpleName());

        String room = ring();
        Activity answer = host.top();
        host.click("icon_image_0d21");
        RtcEngine noahsPhone = otherPhone(answer);
        noahsPhone.enableVideo();
        assertEquals(0, noahsPhone.joinChannel(noah.session(), room, "", (int) noah.uid()));
        waitForState(room, "connected");
        assertFalse("still ringing", shown("icon_image_0d21") || shown("card_image"));
        assertTrue(host.text("mStageTitle").contains("Noah"));
        host.snapshot(answer);

        host.click("cover_image");
        host.until(STEP, () -> "ended".equals(store.call(room, me.uid()).state()) && onMain());
        assertEquals("ended", store.call(room, me.uid()).state());
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
        noahsPhone.leaveChannel();
    }

    /**
     * From Noah's chat Mia calls him; the fee notice shows, she confirms, his phone (played by the stand-in)
     * accepts and the call connects; his fee is taken from her gems; she hangs up and is back in the chat.
     */
    private void callFromChat() throws Exception {
        noahWrites("Call me");
        Activity chat = openChat();

        assertTrue(chat.findViewById(VIDEO_BUTTON).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        host.click("confirm_button_0a12");
        Activity call = host.runUntil(activity("mvp.videocall.VideoCallActivity"), STEP);
        assertEquals("VideoCallActivity", call.getClass().getSimpleName());
        AccountStore.Call placed = store.lastCall(me.uid(), noah.uid());
        assertEquals(me.uid(), placed.caller());
        waitForState(placed.room(), "connected");
        host.until(STEP, () -> placed.charged() > 0);
        host.snapshot(call);
        assertEquals(FEE, placed.charged());
        assertEquals(GEMS - FEE, store.gems(me.uid()));

        host.click("cover_image");
        host.until(STEP, () -> "ended".equals(placed.state()) && host.top() == chat);
        assertEquals("ended", placed.state());
        assertEquals(chat, host.top());

        // His fee now exceeds her gems: confirming opens the store instead, and no call is placed.
        store.setCallFee(noah.uid(), GEMS);
        assertTrue(chat.findViewById(VIDEO_BUTTON).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        host.click("confirm_button_0a12");
        assertEquals("QuickRechargeActivity", host.runUntil(activity("mvp.store.ui.QuickRechargeActivity"), STEP).getClass().getSimpleName());
        assertEquals(placed, store.lastCall(me.uid(), noah.uid()));
        assertEquals(GEMS - FEE, store.gems(me.uid()));
    }

    /** Noah's app calls Mia; the answer screen rings with his name. */
    private String ring() throws Exception {
        store.startSession(noah);
        JsonObject started = post("Conversation/UserVideoChat/start",
                "{\"token\":\"" + noah.session() + "\",\"target_uid\":" + me.uid() + "}");
        assertEquals(0, started.get("result").getAsInt());
        String room = started.getAsJsonObject("data").get("room_id").getAsString();
        Activity answer = host.runUntil(activity("mvp.videoanswer.VideoAnswerActivity"), STEP);
        assertEquals("VideoAnswerActivity", answer.getClass().getSimpleName());
        assertTrue(((TextView) host.find("label_text_0d27")).getText().toString().contains("Noah"));
        assertEquals("ringing", store.call(room, me.uid()).state());
        return room;
    }

    /** Noah's message reaches Mia over IM, so the Chat tab lists their conversation. */
    private void noahWrites(String text) throws Exception {
        AccountStore.Conversation conversation = store.openConversation(noah.uid(), me.uid(), "recommand");
        String id = UUID.randomUUID().toString();
        store.carry(conversation, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 1);
        extra.addProperty("id", id);
        extra.addProperty("uid", noah.uid());
        extra.addProperty("conv_id", store.idOf(conversation));
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(noah.uid()), String.valueOf(me.uid()), "private",
                text.getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** Taps the conversation's row on the Chat tab and waits for the chat screen. */
    private Activity openChat() throws Exception {
        host.openTab("Chat");
        host.until(STEP, () -> host.shows("tv_chat_msg_name"));
        View row = host.find("tv_chat_msg_name");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        return chat;
    }

    /** Runs the app until the stand-in keeps the call in that state (the call screen reports it), or a minute. */
    private void waitForState(String room, String state) throws Exception {
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!state.equals(store.call(room, me.uid()).state()) && System.nanoTime() < end) {
            host.run(Duration.ofMillis(300), Duration.ofSeconds(2));
        }
        assertEquals(state, store.call(room, me.uid()).state());
    }

    private boolean onMain() {
        return "MainActivity".equals(host.top().getClass().getSimpleName());
    }

    private boolean shown(String idName) {
        Activity top = host.top();
        View v = top.findViewById(top.getResources().getIdentifier(idName, "id", top.getPackageName()));
        return v != null && v.isShown();
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    /** The other user's phone: a second RTC engine in this JVM (the stand-in's own engine class). */
    private static RtcEngine otherPhone(Activity any) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = any.getApplicationContext();
        config.mAppId = "other-phone";
        config.mEventHandler = new IRtcEngineEventHandler() {
        };
        java.lang.reflect.Constructor<?> engine = Class.forName("io.agora.rtc2.StandInRtcEngine")
                .getDeclaredConstructor(RtcEngineConfig.class);
        engine.setAccessible(true);
        return (RtcEngine) engine.newInstance(config);
    }

    /** A request of Noah's app to the backend stand-in; its envelope. */
    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.backend().apiBase() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
