package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.mvp.voice.min.MaxVoiceActivity;
import com.quasaza.stub.server.AccountStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The random voice match of the Voice tab and a voice call from it. Another account waits for a
 * voice match (its client's request sent to the backend stand-in, which plays that client in the RTC channel).
 * Screens go to target/screens/voice/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class VoiceTest {
    private static final Duration STEP = StartHost.STEP;

    /**
     * The voice match and its mini window, in one sitting (the app keeps its user in static state). Zoe waits for
     * a voice match; Mia starts one on the Voice tab, meets her in the RTC channel (Zoe's client played by the
     * stand-in), adds her as a friend and leaves; the match is in both voice histories. Back on the idle page Mia
     * sets the voice filter (women only, kept by the server) and opens the languages, locked to any language without
     * a pass. Matched with Zoe again, she minimizes the chat into the floating window, taps it back to full screen and
     * hangs up there.
     */
    @Test
    public void voiceMatchFilterAndMiniWindow() throws Exception {
        StartHost host = StartHost.start("voice");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            AccountStore store = host.backend().store();
            AccountStore.Account mia = host.signInToMain("2025550181", "Mia", "F", "1995-04-02");
            Activity main = host.top();
            InstrumentationRegistry.getInstrumentation().runOnMainSync(
                    () -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(main));
            AccountStore.Account zoe = store.addPhoneAccount("1", "2025550182", "Zoe", "F", "1994-01-01");
            host.openTab("Voice");
            host.snapshot(host.top());
            // The matching screen's phone icon restarts its animation each time it ends; with frames run at once (the
            // clock moved on by each one), the looper would never idle: frames come as the clock moves, as on a phone.
            ShadowChoreographer.setPaused(true);
            // Mia waits first, then Zoe asks: the match reaches Mia's app once it knows its request's token.
            host.click("full_layout_hit");
            runUntil(host, () -> store.isWaitingForVoiceMatch(mia.uid()));
            assertTrue(host.post("MatchRequest/Voice/create", store.startSession(zoe)).contains("\"result\":0"));
            // Her card fills once her client is in the channel (a loaded machine may take a while).
            runUntil(host, () -> host.text("tv_match_user_name").equals("Zoe,"));
            host.snapshot(host.top());
            String room = store.matchRoomOf(mia.uid());
            assertEquals(room, store.matchRoomOf(zoe.uid()));
            assertEquals("Zoe,", host.text("tv_match_user_name"));
            host.click("add_friend_btn");
            host.snapshot(host.top());
            assertTrue("the like did not reach the server", store.matchLiked(room, mia.uid()));
            host.click("iv_match_duration");
            host.run(Duration.ofSeconds(2), STEP);
            host.snapshot(host.top());
            assertEquals(mia.uid(), store.matchEndedBy(room));
            assertTrue(store.metByVoice(mia.uid(), zoe.uid()));
            host.click("btn_voice_exit");
            host.snapshot(host.top());
            host.click("confirm_button_0a12");
            host.run(Duration.ofSeconds(1), STEP);
            host.snapshot(host.top());
            // The voice filter: women only, kept by the server; the languages are the VIP's (a user without a
            // pass keeps any language, and the dialog offers the pass instead).
            host.click("gender_content");
            host.click("girl_content");
            snapshotDialog("gender");
            host.click("container");
            assertEquals("F", store.voiceFilterGender(mia.uid()));
            host.click("language_content");
            snapshotDialog("language");
            assertTrue(host.find("layout_language_vip").isShown());
            assertTrue(((CheckBox) host.find("setup_recycler_view")).isChecked());
            host.click("iv_close");

            // They meet again, Mia waiting first.
            host.click("full_layout_hit");
            runUntil(host, () -> store.isWaitingForVoiceMatch(mia.uid()));
            assertTrue(host.post("MatchRequest/Voice/create", store.startSession(zoe)).contains("\"result\":0"));
            // Her matching screen pulses its circle alone: the Discover tab's start button and the circle of the
            // first match are not animated again with it.
            java.lang.reflect.Field pulse = DiscoverAnimationHelper.class.getDeclaredField("animatorSet");
            pulse.setAccessible(true);
            List<Animator> pulsed = ((AnimatorSet) pulse.get(DiscoverAnimationHelper.getInstance())).getChildAnimations();
            assertEquals(1, pulsed.size());
            assertEquals(host.top().findViewById(R.id.view_voice_circle_line), ((ObjectAnimator) pulsed.get(0)).getTarget());
            String again = store.matchRoomOf(mia.uid());
            assertTrue(!room.equals(again) && again.equals(store.matchRoomOf(zoe.uid())));
            runUntil(host, () -> host.top().findViewById(R.id.btn_voice_min_mode).isShown());
            // The mini window: the user minimizes the chat; it goes on in the floating window over the Discover tab.
            host.click("btn_voice_min_mode");
            assertTrue(FloatVoiceHelper.getInstance().isFloatShowing());
            assertEquals(FloatVoiceHelper.Type.RANDOM_CHAT, FloatVoiceHelper.getInstance().getVoiceType());
            assertTrue(((View) FloatVoiceHelper.getInstance().getMinVoiceView()).isAttachedToWindow());
            // Tapping the window brings the chat back full screen.
            ((View) FloatVoiceHelper.getInstance().getMinVoiceView()).performClick();
            assertTrue(host.runUntil(MaxVoiceActivity.class, STEP) instanceof MaxVoiceActivity);
            runUntil(host, () -> host.top().findViewById(R.id.iv_match_duration).isShown());
            host.snapshot(host.top());
            assertEquals("Zoe,", host.text("tv_match_user_name"));
            // She hangs up there: the match ends on the server.
            host.click("iv_match_duration");
            host.run(Duration.ofSeconds(2), STEP);
            host.snapshot(host.top());
            assertEquals(mia.uid(), store.matchEndedBy(again));
        } finally {
            host.stop();
        }
    }

    /** Runs the app until the condition holds (a loaded machine may take a while), or a step passes. */
    private static void runUntil(StartHost host, BooleanSupplier condition) throws Exception {
        for (long end = System.nanoTime() + STEP.toNanos(); System.nanoTime() < end && !holds(condition); )
            host.run(Duration.ofMillis(300), Duration.ofSeconds(1));
    }

    /** The condition, false while a view it reads is not shown yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (AssertionError notShownYet) {
            return false;
        }
    }

    /** Saves the dialog shown over the screen (StartHost saves activity windows only). */
    private static void snapshotDialog(String name) throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            View decor = d.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target/screens/voice", "dialog-" + name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
