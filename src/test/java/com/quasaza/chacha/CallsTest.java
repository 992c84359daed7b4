package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quasaza.stub.server.AccountStore;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Calls: another user places a private video call to the signed-in user; the invitation arrives over IM and the
 * answer screen rings with the caller's name; the user answers, the caller's phone joins the room and the call
 * connects (the answering client reports it to the server). Screens go to target/screens/calls/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class CallsTest {
    private static final Duration STEP = StartHost.STEP;

    @Test
    public void incomingVideoCallRingsIsAnsweredAndConnects() throws Exception {
        StartHost host = StartHost.start("calls");
        try {
            AccountStore store = host.backend().store();
            AccountStore.Account caller = store.addPhoneAccount("1", "2025550148", "Noah", "M", "1994-03-01");
            AccountStore.Account me = host.signInToMain("2025550147", "Mia", "F", "1995-04-02");
            String room = ring(host, caller, me);

            // The user answers; the caller's phone is in the room: the ringing buttons give way to the call.
            host.click("icon_image_0d21");
            RtcEngine callerPhone = otherPhone(host.top());
            callerPhone.enableVideo();
            assertEquals(0, callerPhone.joinChannel(caller.session(), room, "", (int) caller.uid()));
            host.run(Duration.ofSeconds(1), STEP);
            assertTrue(host.top().getClass().getSimpleName().equals("VideoAnswerActivity"));
            assertFalse("still ringing", shown(host, "icon_image_0d21") || shown(host, "card_image"));
            // The answering client reports the call to the server while it lasts.
            long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
            while (!"connected".equals(store.call(room, me.uid()).state()) && System.nanoTime() < end) {
                host.run(Duration.ofMillis(300), Duration.ofSeconds(2));
            }
            assertEquals("connected", store.call(room, me.uid()).state());
        } finally {
            host.stop();
        }
    }

    /**
     * The caller's client places a video call to {@code me} in their conversation (as that app would); the
     * invitation reaches the signed-in user's phone and the answer screen rings with the caller's name.
     */
    private static String ring(StartHost host, AccountStore.Account caller, AccountStore.Account me) throws Exception {
        AccountStore store = host.backend().store();
        store.openConversation(caller.uid(), me.uid(), "recommand");
        store.startSession(caller);
        shadowOf(host.top().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The phone plays the ringtone the app asks for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The main screen has settled (its lists loaded) before the phone rings.
        host.run(Duration.ofSeconds(3), StartHost.STEP);
        JsonObject started = post(host, "Conversation/UserVideoChat/start",
                "{\"token\":\"" + caller.session() + "\",\"target_uid\":" + me.uid() + "}");
        assertEquals(0, started.get("result").getAsInt());
        String room = started.getAsJsonObject("data").get("room_id").getAsString();

        Activity answer = host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.videoanswer.VideoAnswerActivity")
                .asSubclass(Activity.class), STEP);
        assertEquals("VideoAnswerActivity", answer.getClass().getSimpleName());
        assertTrue(((TextView) host.find("label_text_0d27")).getText().toString().contains("Noah"));
        assertEquals("ringing", store.call(room, me.uid()).state());
        return room;
    }

    private static boolean shown(StartHost host, String idName) {
        Activity top = host.top();
        View v = top.findViewById(top.getResources().getIdentifier(idName, "id", top.getPackageName()));
        return v != null && v.isShown();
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

    /** A request of the other user's client to the backend stand-in; its envelope. */
    private static JsonObject post(StartHost host, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.backend().apiBase() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
