package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.apkfuns.publicroomlibrary.room.PublicRoomActivity;
import com.quasaza.stub.server.AccountStore;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The live room, a match sent into it: a match with a host who is live enters her room as a speaker, whose
 * settings panel turns the camera off, who leaves after confirming; a second time the host's leave command for her
 * room ends it. Its own class (the app keeps its user in static state, one sign-in per JVM). Screens go to
 * target/screens/liveroom/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class LiveRoomMatchTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    @Test
    public void aMatchWithALiveHostEntersHerRoomAsASpeaker() throws Exception {
        host = StartHost.start("liveroom");
        AccountStore store = host.backend().store();
        AccountStore.Account ann = store.addPhoneAccount("1", "2025550181", "Ann", "F", "1996-01-01");
        String room = store.liveRooms.open(ann.uid(), "Welcome to Ann's room");
        // Ann's app, live in her room, waits for a match.
        store.startSession(ann);
        post(ann, "MatchRequest/Online/create", "{\"request_id\":\"ann1\"}");
        // Camera and microphone were granted before (the app asks for them on its first match).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        long uid = signIn("2025550180");

        // The match with Ann is one into her room: accepted, the user enters it as a speaker.
        host.openTab("Discover");
        host.click("start_match_area");
        host.until(STEP, () -> host.shows("tv_discover_match_receive_name"));
        host.snapshot(host.top());
        assertEquals("Ann,", host.text("tv_discover_match_receive_name"));
        host.click("tv_discover_match_accept");
        Activity screen = host.runUntil(PublicRoomActivity.class, STEP);
        assertTrue("room not opened: " + screen, screen instanceof PublicRoomActivity);
        host.until(STEP, () -> Set.of(uid).equals(store.liveRooms.viewers(room)));
        host.snapshot(screen);
        assertEquals(Set.of(uid), store.liveRooms.viewers(room));

        // The speaker's settings panel turns the camera off; the stand-in keeps it.
        host.click("C");
        host.snapshot(host.top());
        host.click("ll_camera");
        host.until(STEP, () -> Integer.valueOf(0).equals(store.liveRooms.device(room, uid, "camera")));
        assertEquals(Integer.valueOf(0), store.liveRooms.device(room, uid, "camera"));

        // Leaving asks first; ended, the user is back on Discover and no longer in the room.
        host.click("s");
        host.snapshot(host.top());
        host.click("n0");
        host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP);
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
        host.until(STEP, () -> store.liveRooms.viewers(room).isEmpty());
        assertEquals(Set.of(), store.liveRooms.viewers(room));

        // The match card's own waits (the enter-room prompt, then 5 s) run out on the app's clock, in the room or
        // back on Discover: the match counts as skipped and, the face filter off, the app asks "Are you still
        // there?" and holds matching until answered. The user answers it, then starts on the idle page.
        host.click("confirm_button_0a12");
        assertTrue("Discover not idle", host.until(STEP, () -> !host.shows("confirm_button_0a12") && host.shows("start_match_area")));

        // A second match into the room; this time Ann ends it from her app (a leave command for her room).
        post(ann, "MatchRequest/Online/create", "{\"request_id\":\"ann2\"}");
        host.click("start_match_area");
        host.click("tv_discover_match_accept");
        host.runUntil(PublicRoomActivity.class, STEP);
        host.until(STEP, () -> Set.of(uid).equals(store.liveRooms.viewers(room)));
        assertEquals(Set.of(uid), store.liveRooms.viewers(room));
        String matchRoom = store.matchRoomOf(uid);
        post(ann, "im/command/agent", "{\"room_id\":\"" + matchRoom + "\",\"target_union_uids\":[" + uid + "],"
                + "\"content\":{\"type\":\"VideoRoomMessage\",\"id\":\"" + UUID.randomUUID() + "\",\"data\":{\"uid\":" + ann.uid()
                + ",\"type\":1009,\"body\":\"\",\"match_id\":\"" + matchRoom + "\",\"parameter\":\"{\\\"room_id\\\":\\\"" + room
                + "\\\",\\\"target_uid\\\":\\\"" + uid + "\\\"}\"}}}");
        host.until(STEP, () -> host.shows("D0") && "Ann".equals(host.text("D0")));
        assertEquals("Ann", host.text("D0"));
        host.snapshot(host.top());
    }

    /** A phone account signs in to the main screen. Returns its uid. */
    private long signIn(String phone) throws Exception {
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore store = host.backend().store();
        long uid = store.addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02").uid();
        store.liveRooms.letWatch(uid);
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        return uid;
    }

    /** What the host's app sends the stand-in, under her session. */
    private void post(AccountStore.Account member, String path, String json) throws Exception {
        String body = json.substring(0, json.length() - 1) + ",\"token\":\"" + member.session() + "\"}";
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(host.backend().apiBase() + path))
                        .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(response.body(), response.body().contains("\"result\":0"));
    }
}
