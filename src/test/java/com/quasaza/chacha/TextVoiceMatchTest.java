package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageActivity;
import com.quasaza.chacha.app.mvp.welcome.WelcomeActivity;
import com.quasaza.stub.server.AccountStore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Text match and an incoming text-match request: a match, or another account's request, reaches
 * the app as the server's IM command through the IM stand-in. The user's own match opens the chat with the matched
 * account; another's request shows a card that, closed, may turn incoming requests off. Screens go to
 * target/screens/textvoice/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class TextVoiceMatchTest {
    private static final Duration STEP = StartHost.STEP;

    /**
     * Both in one sitting (the app's singletons keep the first backend stand-in's address, so a second
     * test in this class, same JVM, could not sign in against its own stand-in).
     */
    @Test
    public void incomingRequestDeclinedThenTextMatchOpensTheChat() throws Exception {
        StartHost host = StartHost.start("textvoice");
        StartHost.allowCamera();
        try {
            AccountStore store = host.backend().store();
            AccountStore.Account me = signIn(host, "2025550171");
            long now = System.currentTimeMillis() / 1000L;

            // Ben asks for a text match; no one waits, so his request reaches the user on the main screen:
            // the card shows him. Closed, the card asks whether to stop taking requests: "Yes" (the dialog's confirm
            // button) turns them off, and Leo's request then waits for a match instead of reaching the user.
            AccountStore.Account ben = store.addPhoneAccount("1", "2025550173", "Ben", "M", "1992-01-01");
            callAs(host, ben, "MatchRequest/Text/create");
            waitForDialog(host, "tv_text_match_name");
            assertEquals("Ben", host.text("tv_text_match_name"));
            assertTrue(store.takesTextRequests(me.uid(), now));
            host.click("iv_close_text_match_tips");
            host.click("confirm_button_0a12");
            host.until(STEP, () -> !store.takesTextRequests(me.uid(), now));
            assertFalse(store.takesTextRequests(me.uid(), now));
            AccountStore.Account leo = store.addPhoneAccount("1", "2025550174", "Leo", "M", "1994-01-01");
            callAs(host, leo, "MatchRequest/Text/create");
            host.run(Duration.ofSeconds(2), STEP);
            assertFalse(shownDialogWith(host, "tv_text_match_name"));
            assertTrue(store.isWaitingForTextMatch(leo.uid()));

            // Entering the Text tab asks for nothing; idle, it shows the start-match view. The user taps a
            // notification to the text match (the link discover/text/match): the app asks for a match, the stand-in
            // pairs her with the account that has waited longest, Ben (the card she closed left his request waiting),
            // and the match, which answers her own request, opens the chat with him.
            host.openTab("Text");
            assertTrue("no start-match view on the Text tab", host.shows("start_match_view"));
            assertTrue(store.isWaitingForTextMatch(ben.uid()));
            openNotification("discover/text/match");
            Activity chat = host.runUntil(ChatMessageActivity.class, STEP);
            assertTrue("chat not opened: " + chat, chat instanceof ChatMessageActivity);
            assertTrue(chat.getIntent().getStringExtra("NEW_CHAT_MESSAGE_MATCH").contains("\"uid\":" + ben.uid()));
            assertFalse(store.isWaitingForTextMatch(ben.uid()));
            assertFalse(store.isWaitingForTextMatch(me.uid()));
            assertTrue(store.isWaitingForTextMatch(leo.uid()));
        } finally {
            host.stop();
        }
    }

    /**
     * Signs a registered account in to the main screen. StartHost pauses the sign-in screen after the main screen
     * has resumed (Android pauses it before), which leaves the app's record of the activity in front empty: the
     * main screen is resumed once more, as Android would have left it.
     */
    private static AccountStore.Account signIn(StartHost host, String phone) throws Exception {
        AccountStore.Account me = host.signInToMain(phone, "Mia", "F", "1995-04-02");
        Activity main = host.top();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(main));
        return me;
    }

    /** The user taps a notification that carries an app link: the launcher screen opens it (as the push does). */
    private static void openNotification(String link) {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, WelcomeActivity.class);
        push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        push.putExtra("data", "{\"go_target\":\"app://" + link + "\"}");
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> app.startActivity(push));
    }

    /** The other account's app calls the API (MatchRequest/Text/...) with its session and text-match options. */
    private static void callAs(StartHost host, AccountStore.Account who, String path) throws Exception {
        String token = host.backend().store().startSession(who);
        HttpURLConnection c = (HttpURLConnection) new URL(host.backend().apiBase() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            String body = "{\"token\":\"" + token + "\",\"match_options\":{\"gender\":\"F\"}}";
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":0"));
    }

    private static void waitForDialog(StartHost host, String idName) throws Exception {
        long end = System.nanoTime() + STEP.toNanos();
        while (!shownDialogWith(host, idName) && System.nanoTime() < end) host.run(Duration.ofMillis(300), STEP);
        assertTrue("no dialog with " + idName, shownDialogWith(host, idName));
        // The card scales in; the app takes no second tap within 600 ms (of its clock) of the last one.
        host.run(Duration.ofSeconds(1), STEP);
        host.snapshot(host.top());
    }

    private static boolean shownDialogWith(StartHost host, String idName) {
        int id = host.top().getResources().getIdentifier(idName, "id", host.top().getPackageName());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                View v = d.getWindow().getDecorView().findViewById(id);
                if (v != null && v.isShown()) return true;
            }
        }
        return false;
    }
}
