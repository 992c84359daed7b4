package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quasaza.chacha.app.exts.StringUtilsKt;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.stub.server.AccountStore;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's background work while it runs from the launcher: a push message and its notification, the in-app
 * notice, the push token; the device description; the events the screens record reach the analytics warehouse.
 * Screens go to target/screens/background/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class BackgroundTest {
    private static final Duration STEP = StartHost.STEP;
    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;
    private AccountStore.Account peer;
    private AccountStore.Conversation conversation;

    /** The jobs in one sign-in: the app keeps its signed-in user in static state. */
    @Test
    public void pushNoticesAndAnalytics() throws Exception {
        host = StartHost.start("background");
        StartHost.allowCamera();
        try {
            store = host.backend().store();
            peer = store.addPhoneAccount("1", "2025550189", "Zoe", "F", "1996-03-01");
            me = host.signInToMain("2025550190", "Ivy", "F", "1996-05-05");
            conversation = store.openConversation(me.uid(), peer.uid(), "online");
            pushOpensTheChat();
            inAppNoticeOpensTheChat();
            screensEventsReachTheWarehouse();
            serverPropertiesKeepWholeNumbers();
        } finally {
            host.stop();
        }
    }

    /**
     * FCM hands the messaging service a new token, which goes up to the stand-in under the user; with the
     * app in the background a message of hers posts a notification; tapping it opens the welcome screen, which
     * opens her chat. A push with no type and no data still shows its notice in the background.
     */
    private void pushOpensTheChat() throws Exception {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onNewToken("fcm-token-ivy");
        host.until(STEP, () -> "fcm-token-ivy".equals(store.byUid(me.uid()).pushToken()));
        assertEquals("fcm-token-ivy", store.byUid(me.uid()).pushToken());

        host.closeAll();
        JsonObject data = new JsonObject();
        data.addProperty("conv_id", store.idOf(conversation));
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "Zoe");
        notice.addProperty("content", "Are you there?");
        Bundle message = new Bundle();
        message.putString("type", "1");
        message.putString("data", data.toString());
        message.putString("notification", notice.toString());
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        host.until(STEP, () -> !shadowOf(manager).getAllNotifications().isEmpty());
        host.run(Duration.ofSeconds(1), STEP);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Zoe", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        posted.get(0).contentIntent.send();
        Activity chat = host.runUntil(chatScreen(), STEP);
        assertTrue("the notification did not open the chat: " + chat, chatScreen().isInstance(chat));
        host.run(Duration.ofSeconds(1), STEP);

        host.closeAll();
        JsonObject welcome = new JsonObject();
        welcome.addProperty("title", "Team");
        welcome.addProperty("content", "Welcome back");
        Bundle untyped = new Bundle();
        untyped.putString("notification", welcome.toString());
        service.onMessageReceived(new RemoteMessage(untyped));
        host.until(STEP, () -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "Team".equals(n.extras.getString(Notification.EXTRA_TITLE))));
        posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Team", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        manager.cancelAll();
    }

    /**
     * While the user is on the main screen, her rich message shows the in-app notice over it; tapping
     * the notice opens her chat.
     */
    private void inAppNoticeOpensTheChat() throws Exception {
        host.closeAll();
        host.launch();
        host.runUntil(Class.forName("com.quasaza.chacha.app.mvp.common.MainActivity").asSubclass(Activity.class), STEP);
        String id = UUID.randomUUID().toString();
        store.carry(conversation, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 69);
        extra.addProperty("id", id);
        extra.addProperty("uid", peer.uid());
        extra.addProperty("conv_id", store.idOf(conversation));
        extra.addProperty("parameter", "{\"title\":\"Zoe sent you a card\"}");
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(peer.uid()), String.valueOf(me.uid()), "private",
                "card".getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true);
        host.until(STEP, () -> host.shows("tv_message"));
        host.snapshot(host.top());
        assertEquals("Zoe sent you a card", host.text("tv_message"));
        View notice = host.find("tv_message");
        while (!notice.hasOnClickListeners()) notice = (View) notice.getParent();
        notice.performClick();
        Activity chat = host.runUntil(chatScreen(), STEP);
        assertTrue("the notice did not open the chat: " + chat, chatScreen().isInstance(chat));
    }

    /**
     * The screens' events wait in the analytics store; the warehouse thread sends them in batches once the
     * oldest is 30 s old or ten wait, and the stand-in's warehouse receives them under the signed-in user. A
     * minute after the sign-in the device's description goes up.
     */
    private void screensEventsReachTheWarehouse() throws Exception {
        long end = System.nanoTime() + Duration.ofSeconds(70).toNanos();
        while ((!store.warehouseEvents(me.uid()).contains("SIGNUP_LOGIN") || store.deviceReports(me.uid()) == 0)
                && System.nanoTime() < end) {
            host.run(Duration.ofSeconds(1), Duration.ofSeconds(2));
        }
        List<String> events = store.warehouseEvents(me.uid());
        // The sign-in's own event, recorded through StatisticUtils.
        assertTrue(events.toString(), events.contains("SIGNUP_LOGIN"));
        assertTrue("no device description", store.deviceReports(me.uid()) > 0);
    }

    /**
     * Event and common properties the server sends are parsed from JSON (whole numbers as Doubles) and go on to the
     * analytics as text or numbers: a millisecond time stays the number it was.
     */
    @SuppressWarnings("unchecked")
    private void serverPropertiesKeepWholeNumbers() {
        Map<String, Object> properties = new Gson().fromJson("{\"at\":1700000000000,\"n\":3}", Map.class);
        assertEquals("1700000000000", StringUtilsKt.toStringMap(properties).get("at"));
        assertEquals("3", StringUtilsKt.toStringMap(properties).get("n"));
        assertEquals("1700000000000", String.valueOf(StringUtilsKt.toObjectMap(properties).get("at")));
    }

    private static Class<? extends Activity> chatScreen() throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app.mvp.chatmessage.ChatMessageActivity").asSubclass(Activity.class);
    }
}
