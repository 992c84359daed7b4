package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.quasaza.chacha.app.util.business.MatchSuccessUtil;
import com.quasaza.stub.server.AccountStore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The random 1-to-1 video match of the Discover tab. Another account waits for a match (its client's request sent
 * to the backend stand-in, which plays that client); the user taps start, gets the match card, accepts, and the two
 * meet in the video room (the RTC stand-in's channel). Screens go to target/screens/match/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class VideoMatchTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @Before
    public void setUp() throws Exception {
        host = StartHost.start("match");
        // Camera and microphone were granted before (the app asks for them on its first match).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Filter, match and room in one sitting (the app keeps process-wide state that a second sign-in in the same test
     * JVM trips over, so one test walks the three). In the match filter the user picks men only, then anyone
     * again; the server keeps each choice. (A gender filter is paid: on a device without the store the app drops it
     * from the match request unless a pass is active, and billing answers unpaid here.) Start; the waiting
     * user's match card shows, the user accepts and meets her in the video room, which tells the match count's
     * listeners once. Like her, then skip, which ends the room.
     */
    @Test
    public void filterMatchMeetLikeAndSkip() throws Exception {
        AccountStore.Account zoe = waitForMatch("2025550165", "Zoe", "F");
        AccountStore.Account mia = host.signInToMain("2025550167", "Mia", "F", "1995-04-02");
        host.openTab("Discover");

        // The gender option of the match filter, kept by the server.
        host.click("option_container");
        host.click("linearLayout1");
        host.until(STEP, () -> options(mia).contains("\"gender\":\"M\""));
        assertTrue(host.post("MatchOptions/get", mia.session()).contains("\"gender\":\"M\""));
        host.click("option_container");
        host.click("linearLayout2");
        host.until(STEP, () -> options(mia).contains("\"gender\":\"\""));
        assertTrue(host.post("MatchOptions/get", mia.session()).contains("\"gender\":\"\""));

        // Start, the match card names the waiting user, accept, the video room.
        int[] countChanges = {0};
        MatchSuccessUtil.addMatchesCountListener(() -> countChanges[0]++);
        host.click("start_match_area");
        host.until(STEP, () -> host.shows("fourth_text_view") && "Zoe,".equals(host.text("fourth_text_view")));
        assertEquals("Zoe,", host.text("fourth_text_view"));
        host.click("first_text_view_0ae7");
        host.until(STEP, () -> host.shows("mStageTitle") && "Zoe,".equals(host.text("mStageTitle"))
                && host.backend().store().matchStarted(String.valueOf(host.backend().store().matchRoomOf(mia.uid())), mia.uid()));
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
        assertEquals("Zoe,", host.text("mStageTitle"));
        String room = host.backend().store().matchRoomOf(mia.uid());
        assertEquals(room, host.backend().store().matchRoomOf(zoe.uid()));
        assertTrue("the video start was not reported", host.backend().store().matchStarted(room, mia.uid()));
        assertEquals("the match count listener was not told once", 1, countChanges[0]);

        // Like, then skip; the room ends by the user.
        host.click("like_area");
        host.until(STEP, () -> host.backend().store().matchLiked(room, mia.uid()));
        assertTrue("the like did not reach the server", host.backend().store().matchLiked(room, mia.uid()));
        assertEquals(0, host.backend().store().matchEndedBy(room));
        host.click("skip_icon");
        host.until(STEP, () -> host.backend().store().matchEndedBy(room) != 0 && !shown("mStageTitle"));
        assertEquals(mia.uid(), host.backend().store().matchEndedBy(room));
        assertFalse("the video room is still shown", shown("mStageTitle"));
    }

    /** Registers an account whose app has asked for a video match (it now waits in the pool). */
    private AccountStore.Account waitForMatch(String phone, String name, String gender) throws Exception {
        AccountStore.Account a = host.backend().store().addPhoneAccount("1", phone, name, gender, "1994-01-01");
        String token = host.backend().store().startSession(a);
        String reply = host.post("MatchRequest/Online/create", token, "\"request_id\":\"" + phone + "\"");
        assertTrue(reply, reply.contains("\"result\":0"));
        return a;
    }

    /** The match options the server keeps for the account. */
    private String options(AccountStore.Account a) {
        try {
            return host.post("MatchOptions/get", a.session());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private boolean shown(String idName) {
        try {
            host.find(idName);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
