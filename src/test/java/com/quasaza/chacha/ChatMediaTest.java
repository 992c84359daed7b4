package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasaza.stub.server.AccountStore;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The chat jobs past text chat, from the main screen as a user reaches them, with others writing through the IM
 * stand-in: in Zoe's chat a photo picked from the phone's gallery is uploaded and sent and Zoe's photo shows, a sticker
 * is sent, a text with a blocked word is refused, Zoe's Spanish message is translated and her voice message plays;
 * Ava's hidden conversation is opened from the match history, her friend request accepted and the conversation
 * recovered by writing in it; Lea's old conversation is folded into the greetings inbox; the team's conversation,
 * opened by its link, takes a quiz answer, a reward claim and an answer to its question, listed when it opens again.
 * Screens go to target/screens/chatmedia/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ChatMediaTest {
    private static final Duration STEP = StartHost.STEP;
    /** The chat screen's message list, its input bar's text field, send, image and emoji buttons. */
    private static final int MESSAGE_LIST = 2131363929;
    private static final int INPUT = 2131362667;
    private static final int SEND = 2131362918;
    private static final int IMAGE_BUTTON = 2131362914;
    private static final int EMOJI_BUTTON = 2131362906;
    /** A received message's bubble (a tap translates it). */
    private static final int BUBBLE = 2131362923;
    /** The match history row's chat button. */
    private static final int HISTORY_CHAT_BUTTON = 2131363078;

    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;
    private AccountStore.Account zoe;
    private AccountStore.Account ava;
    private AccountStore.Account lea;
    private AccountStore.Conversation conversation;

    /**
     * One test for the jobs, in the order a user does them: the app keeps its signed-in user, its conversations
     * and helpers in static state, so a second sign-in in the same JVM would see the first one's chats.
     */
    @Test
    public void mediaFriendsHiddenAndFoldedChatsAndTheTeamConversation() throws Exception {
        host = StartHost.start("chatmedia");
        StartHost.allowCamera();
        try {
            signIn("2025550361");
            conversation = store.openConversation(me.uid(), zoe.uid(), "online");
            zoeSends(1, "Hola, ¿qué tal?", null);
            host.run(Duration.ofSeconds(1), STEP);

            Activity chat = openConversationFromList();
            translated(chat);
            photo(chat);
            sticker(chat);
            textRefused(chat);
            voiceMessagePlays(chat);
            addFriendAndRecoverHiddenConversation(chat);
            greetingsFoldOldConversations();
            teamConversationQuiz();
        } finally {
            host.stop();
        }
    }

    /** Zoe's Spanish greeting shows with its translation from the stand-in's translation service. */
    private void translated(Activity chat) throws Exception {
        assertNotNull("her message is not shown", shownText(chat, "Hola, ¿qué tal?"));
        if (shownText(chat, "Hi, how are you?") == null) {
            // Not translated as the chat opened: a tap on her bubble asks for it.
            View row = shownText(chat, "Hola, ¿qué tal?");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            View bubble = row.findViewById(BUBBLE);
            Thread.sleep(700);
            assertTrue(bubble.performClick());
            host.run(Duration.ofSeconds(1), STEP);
        }
        assertNotNull("the translation is not shown", shownText(chat, "Hi, how are you?"));
        host.snapshot(chat);
    }

    /**
     * The image button opens the app's photo picker on the phone's gallery; the photo picked is uploaded to
     * the stand-in's upload form and sent: it is kept under the conversation and carried to Zoe. Zoe's photo shows.
     */
    private void photo(Activity chat) throws Exception {
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Gallery.photo = photoFile(chat, 0xff3366cc);
        Robolectric.setupContentProvider(Gallery.class, "media");
        int carried = store.carriedCount(conversation);
        Thread.sleep(700);
        host.click(name(IMAGE_BUTTON));
        Activity picker = host.runUntil(activity("mvp.photoselector.PhotoSelectorActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        // The gallery's albums: "All" opens its photos.
        View album = shownText(picker, "All");
        while (!(album.getParent() instanceof RecyclerView)) album = (View) album.getParent();
        assertTrue(album.performClick());
        host.run(Duration.ofSeconds(1), STEP);
        View grid = firstOf(picker.getWindow().getDecorView(), "MediaGrid");
        assertNotNull("the picker shows no photo", grid);
        assertTrue(grid.performClick());
        host.run(Duration.ofMillis(500), STEP);
        host.snapshot(picker);
        host.click("info_text_view");
        assertEquals(chat, host.runUntil(chat.getClass(), STEP));
        host.run(Duration.ofSeconds(2), STEP);

        List<String> kept = store.fileKeys("im/" + store.idOf(conversation) + "/");
        assertEquals("the photo was not uploaded", 1, kept.size());
        byte[] uploaded = store.getFile(kept.get(0));
        Bitmap bitmap = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(400, bitmap.getWidth());
        assertEquals("the photo was not carried to Zoe", carried + 1, store.carriedCount(conversation));

        // Zoe's photo, uploaded by her app the same way, shows in the chat.
        File hers = photoFile(chat, 0xffcc3366);
        byte[] bytes = java.nio.file.Files.readAllBytes(hers.toPath());
        store.putFile("im/" + store.idOf(conversation) + "/zoe.jpeg", bytes);
        JsonObject media = new JsonObject();
        media.addProperty("url", host.backend().apiBase().replace("/api/", "/files/") + "im/" + store.idOf(conversation) + "/zoe.jpeg");
        media.addProperty("width", 400);
        media.addProperty("height", 400);
        JsonArray list = new JsonArray();
        list.add(media);
        int rows = messageCount(chat);
        zoeSends(153, "", list.toString());
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("her photo is not listed", rows + 1, messageCount(chat));
        host.snapshot(chat);
    }

    /** The emoji button opens the sticker panel (the stand-in's catalogue); a tap sends the sticker to Zoe. */
    private void sticker(Activity chat) throws Exception {
        int carried = store.carriedCount(conversation);
        Thread.sleep(700);
        host.click(name(EMOJI_BUTTON));
        // The catalogue comes from the stand-in; the panel lists it once it has arrived.
        host.until(STEP, () -> host.shows("sticker_list")
                && ((RecyclerView) host.find("sticker_list")).getAdapter().getItemCount() == 3);
        RecyclerView stickers = (RecyclerView) host.find("sticker_list");
        assertEquals(3, stickers.getAdapter().getItemCount());
        host.snapshot(chat);
        tap(stickers, stickers.getChildAt(1));
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(List.of(102), store.stickersSentBy(me.uid()));
        assertEquals(carried + 1, store.carriedCount(conversation));
    }

    /** Refused: a text with a word the service's check refuses is not carried to Zoe. */
    private void textRefused(Activity chat) throws Exception {
        int carried = store.carriedCount(conversation);
        host.type(name(INPUT), "Add me on whatsapp");
        host.click(name(SEND));
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("a refused text was carried", carried, store.carriedCount(conversation));
        host.snapshot(chat);
        host.type(name(INPUT), "See you soon");
        host.click(name(SEND));
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(carried + 1, store.carriedCount(conversation));
    }

    /** Zoe's voice message (kept by the stand-in) plays through the phone's media player when tapped. */
    private void voiceMessagePlays(Activity chat) throws Exception {
        String url = host.backend().apiBase().replace("/api/", "/files/") + "voice/zoe-1.m4a";
        store.putFile("voice/zoe-1.m4a", new byte[2048]);
        // The phone's decoder: the file is three seconds of sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        JsonObject voice = new JsonObject();
        voice.addProperty("message_type", 5);
        voice.addProperty("media_id", "voice-1");
        voice.addProperty("audio_url", url);
        voice.addProperty("duration", 3);
        voice.addProperty("unlock", true);
        zoeSends(76, "", voice.toString());
        View audio = null;
        for (long end = System.nanoTime() + STEP.toNanos(); audio == null && System.nanoTime() < end; ) {
            host.run(Duration.ofSeconds(1), Duration.ofSeconds(2));
            audio = firstOf(chat.findViewById(MESSAGE_LIST), "MessageAudioPlayerLayout");
        }
        assertNotNull("her voice message is not shown", audio);
        Thread.sleep(700);
        assertTrue(clickable(audio).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        assertNotNull("nothing played", player[0]);
        ShadowMediaPlayer shadow = Shadow.extract(player[0]);
        assertEquals(DataSource.toDataSource(url), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        host.snapshot(chat);
    }

    /**
     * The conversation with Ava, hidden, is not on the Chat tab; the user opens it from the match history,
     * accepts her friend request (the like button: friends on the stand-in) and writes to her, which recovers the
     * conversation (unHide): the Chat tab lists it again.
     */
    private void addFriendAndRecoverHiddenConversation(Activity chatWithZoe) throws Exception {
        backTo("mvp.common.MainActivity");
        host.openTab("Chat");
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue(listed("Zoe"));
        assertTrue("the hidden conversation is listed", !listed("Ava"));

        host.openTab("Discover");
        host.click("recent_entrance");
        host.runUntil(activity("mvp.recent.RecentActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        RecyclerView history = (RecyclerView) host.find("history_list");
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) history.getAdapter();
        // The row as the list draws it (the screen's layout places the list below the fold).
        RecyclerView.ViewHolder row = adapter.createViewHolder(history, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertTrue(row.itemView.findViewById(HISTORY_CHAT_BUTTON).performClick());
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        assertNotNull("her message is not shown", shownText(chat, "Hey, remember me?"));

        Thread.sleep(700);
        host.click("iv_like");
        assertTrue("the stand-in did not make them friends", store.areFriends(me.uid(), ava.uid()));
        host.snapshot(chat);

        AccountStore.Conversation withAva = store.openConversation(ava.uid(), me.uid(), "online");
        host.type(name(INPUT), "Hi again Ava");
        host.click(name(SEND));
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue("the conversation is still hidden", !store.isHidden(withAva, me.uid()));

        backTo("mvp.recent.RecentActivity");
        backTo("mvp.common.MainActivity");
        host.openTab("Chat");
        host.run(Duration.ofSeconds(2), STEP);
        assertTrue("the recovered conversation is not listed", listed("Ava"));
        host.snapshot(host.top());
    }

    /**
     * Lea's conversation, quiet for longer than the fold time, is folded into the Chat tab's greetings row;
     * the row opens the greetings inbox, which lists her; her row opens the chat with her message.
     */
    private void greetingsFoldOldConversations() throws Exception {
        // Lea wrote eight days ago and got no answer: her conversation is older than the config's fold time (a week).
        AccountStore.Conversation withLea = store.openConversation(lea.uid(), me.uid(), "online");
        sends(lea, withLea, 1, "Hello from Lea", null, System.currentTimeMillis() / 1000 - 8 * 24 * 3600);
        store.dateBack(withLea, 8 * 24 * 3600 * 1000L);
        host.run(Duration.ofSeconds(1), STEP);
        host.openTab("Me");
        host.openTab("Chat");
        host.run(Duration.ofSeconds(1), STEP);
        Activity main = host.top();
        String greetings = main.getString(main.getResources().getIdentifier("string_greetings", "string", main.getPackageName()));
        assertTrue("no greetings row", listed(greetings));
        assertTrue("the old conversation is not folded", !listed("Lea"));
        View row = row(greetings);
        Thread.sleep(700);
        assertTrue(row.performClick());
        Activity inbox = host.runUntil(activity("mvp.greeting.GreetingActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue("the greetings inbox does not list Lea", listed("Lea"));
        host.snapshot(inbox);
        row = row("Lea");
        Thread.sleep(700);
        assertTrue(row.performClick());
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        assertNotNull("her message is not shown", shownText(chat, "Hello from Lea"));
        backTo("mvp.greeting.GreetingActivity");
        backTo("mvp.common.MainActivity");
    }

    /**
     * The team writes a welcome, a quiz and a reward; the team link (holla://chat?page=hollateam) opens the
     * team conversation with them; the answer tapped is kept by the stand-in, the reward claimed adds its gems.
     */
    private void teamConversationQuiz() throws Exception {
        AccountStore.Account team = store.team();
        AccountStore.Conversation withTeam = store.openConversation(team.uid(), me.uid(), "online");
        sends(team, withTeam, 1, "Welcome! Tell us what you think.", null);
        JsonObject quiz = new JsonObject();
        quiz.addProperty("message_type", 6);
        quiz.addProperty("question", "Do you like the app?");
        quiz.addProperty("answer", "[\"Yes\",\"Not yet\"]");
        quiz.addProperty("agency_series_id", "7");
        quiz.addProperty("route_index", 1);
        sends(team, withTeam, 76, "", quiz.toString());
        // A reward of 10 gems the team offers for the answer.
        store.offerReward(me.uid(), 5, 10);
        JsonObject reward = new JsonObject();
        reward.addProperty("title", "Thanks for your answer");
        reward.addProperty("body", "Here are 10 gems");
        reward.addProperty("count", 10);
        reward.addProperty("reward_id", 5);
        sends(team, withTeam, 55, "", reward.toString());
        host.run(Duration.ofSeconds(2), STEP);

        Activity main = host.top();
        com.quasaza.chacha.app.util.ActivityUtil.handleLink((com.quasaza.chacha.app.mvp.common.BaseActivity) main, "holla://chat?page=hollateam");
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        assertNotNull("the team's message is not shown", shownText(chat, "Welcome! Tell us what you think."));
        View yes = shownText(chat, "Yes");
        assertNotNull("the quiz is not shown", yes);
        host.snapshot(chat);
        Thread.sleep(700);
        assertTrue(yes.performClick());
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals(1, store.answersBy(me.uid()).size());
        assertEquals(List.of(1L, 7L, 1L, 0L), java.util.Arrays.stream(store.answersBy(me.uid()).get(0)).boxed().toList());

        int gems = store.gems(me.uid());
        Thread.sleep(700);
        View card = shownText(chat, "Thanks for your answer");
        assertNotNull("the reward is not shown", card);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        assertTrue(card.findViewById(chat.getResources().getIdentifier("reward_message_view_holder_0656", "id", chat.getPackageName())).performClick());
        host.run(Duration.ofSeconds(1), STEP);
        assertTrue("the reward is not claimed", store.rewardClaimed(me.uid(), 5));
        assertEquals(gems + 10, store.gems(me.uid()));
        host.snapshot(chat);
        teamFeedback(chat, team, withTeam);
    }

    /**
     * The team asks a question in its conversation; the option picked is submitted and kept by the stand-in
     * (message/feedbackResult); the conversation opened again shows the question answered, from the feedback list.
     */
    private void teamFeedback(Activity chat, AccountStore.Account team, AccountStore.Conversation withTeam) throws Exception {
        sends(team, withTeam, 71, "", "{\"title\":\"How was your last match?\",\"desc\":\"Pick one\",\"q_sign\":\"q-7\","
                + "\"options\":[{\"label\":\"Great\",\"value\":\"1\"},{\"label\":\"Not good\",\"value\":\"2\"}]}");
        host.run(Duration.ofSeconds(1), STEP);
        View great = shownText(chat, "Great");
        assertNotNull("the question is not shown", great);
        View row = great;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View submit = row.findViewById(chat.getResources().getIdentifier("checkbox_message_view_holder_0c2f", "id", chat.getPackageName()));
        great.performClick();
        assertTrue(((RadioButton) great).isChecked());
        Thread.sleep(700);
        assertTrue(submit.performClick());
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("the answer is not kept", List.of("q-7=1"), store.feedbackOf(me.uid()).stream().map(f -> f[0] + "=" + f[1]).toList());

        backTo("mvp.common.MainActivity");
        com.quasaza.chacha.app.util.ActivityUtil.handleLink((com.quasaza.chacha.app.mvp.common.BaseActivity) host.top(), "holla://chat?page=hollateam");
        chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
        great = shownText(chat, "Great");
        assertNotNull("the question is not shown again", great);
        assertTrue("the answer is not listed", ((RadioButton) great).isChecked());
        assertNotNull(shownText(chat, "Submitted"));
        host.snapshot(chat);
    }

    // -----------------------------------------------------------------------------------------

    /** The phone's media store, holding one photo (the device's part: the app reads it through its picker). */
    public static class Gallery extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (projection == null) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = 1L; break;
                    case "mime_type": row[i] = "image/jpeg"; break;
                    case "_size": row[i] = photo.length(); break;
                    case "_data": row[i] = photo.getAbsolutePath(); break;
                    case "bucket_id": row[i] = "1"; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    default: row[i] = 0L;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File photoFile(Activity activity, int color) throws IOException {
        File file = new File(activity.getCacheDir(), "photo-" + Integer.toHexString(color) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A registered user who turned chat translation on, with Zoe (who reads her chats in Spanish) met before, signs
     * in to the main screen; the translation service knows Zoe's greeting; the text check refuses a word.
     */
    private void signIn(String phone) throws Exception {
        store = host.backend().store();
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        zoe = store.addPhoneAccount(prefix, "2025550461", "Zoe", "F", "1996-03-01");
        me = store.addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        store.setTranslatorLanguage(zoe.uid(), "es");
        store.setAccountSwitch(me, "auto_translate", true);
        store.addTranslation("Hola, ¿qué tal?", "en", "Hi, how are you?");
        store.blockWord("whatsapp");
        // Ava, met in a video match, wrote once and liked the user; the user hid their conversation from the list.
        ava = store.addPhoneAccount(prefix, "2025550462", "Ava", "F", "1997-05-01");
        store.recordMeeting(me.uid(), ava.uid(), "video", 60);
        store.like(ava.uid(), me.uid());
        AccountStore.Conversation withAva = store.openConversation(ava.uid(), me.uid(), "online");
        sends(ava, withAva, 1, "Hey, remember me?", null);
        store.setHidden(withAva, me.uid(), true);
        lea = store.addPhoneAccount(prefix, "2025550463", "Lea", "F", "1998-06-01");
        host.type("code_input", store.lastSmsTo(prefix, phone));
        host.click("submit_button");
        host.runUntil(activity("mvp.common.MainActivity"), STEP);
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** Whether the conversation list in front (the Chat tab's, the greetings inbox's) has a row of that name. */
    private boolean listed(String name) throws Exception {
        return row(name) != null;
    }

    /**
     * The conversation list's row of that name, as the list draws it (the tab's layout shows only its first rows),
     * else null.
     */
    private View row(String name) throws Exception {
        if (activity("mvp.greeting.GreetingActivity").isInstance(host.top())) return row((RecyclerView) host.find("greeting_list"), name);
        View shown = host.find("tv_chat_msg_name");
        while (!(shown.getParent() instanceof RecyclerView)) shown = (View) shown.getParent();
        return row((RecyclerView) shown.getParent(), name);
    }

    private View row(RecyclerView list, String name) {
        int nameId = host.top().getResources().getIdentifier("tv_chat_msg_name", "id", host.top().getPackageName());
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View text = holder.itemView.findViewById(nameId);
            if (text instanceof TextView && name.contentEquals(((TextView) text).getText())) return holder.itemView;
        }
        return null;
    }

    /** Presses back (each press closes one layer of the screen in front) until that screen is in front. */
    private void backTo(String name) throws Exception {
        for (int i = 0; i < 4 && !activity(name).isInstance(host.top()); i++) {
            Thread.sleep(700);
            host.top().onBackPressed();
            host.run(Duration.ofMillis(500), STEP);
        }
        assertEquals(activity(name), host.top().getClass());
    }

    /** Taps a cell of a list with a touch listener, as a finger does (down and up at its middle). */
    private static void tap(RecyclerView list, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the conversation's row on the Chat tab, as the user does, and waits for the chat screen. */
    private Activity openConversationFromList() throws Exception {
        host.openTab("Chat");
        host.run(Duration.ofSeconds(1), STEP);
        View row = host.find("tv_chat_msg_content");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.performClick());
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        assertEquals("ChatMessageActivity", chat.getClass().getSimpleName());
        host.run(Duration.ofSeconds(1), STEP);
        return chat;
    }

    /** Zoe's app sends a message of that type in the conversation (a "private" IM message with its extras). */
    private void zoeSends(int type, String body, String parameter) {
        sends(zoe, conversation, type, body, parameter);
    }

    private void sends(AccountStore.Account from, AccountStore.Conversation c, int type, String body, String parameter) {
        sends(from, c, type, body, parameter, System.currentTimeMillis() / 1000);
    }

    /** A message sent at that time (seconds). */
    private void sends(AccountStore.Account from, AccountStore.Conversation c, int type, String body, String parameter, long at) {
        String id = UUID.randomUUID().toString();
        store.carry(c, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", type);
        extra.addProperty("id", id);
        extra.addProperty("uid", from.uid());
        extra.addProperty("conv_id", store.idOf(c));
        if (parameter != null) extra.addProperty("parameter", parameter);
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(from.uid()), String.valueOf(me.uid()), "private",
                body.getBytes(StandardCharsets.UTF_8), extra.toString().getBytes(StandardCharsets.UTF_8), true, at);
    }

    private static int messageCount(Activity chat) {
        return ((RecyclerView) firstOf(chat.findViewById(MESSAGE_LIST), "RecyclerView")).getAdapter().getItemCount();
    }

    /** The first shown view whose class has that simple name (or extends one that has), depth first. */
    private static View firstOf(View v, String simpleName) {
        for (Class<?> c = v.getClass(); c != null && v.isShown(); c = c.getSuperclass()) {
            if (c.getSimpleName().equals(simpleName)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) v).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view itself or its first descendant that takes taps. */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shownText(Activity chat, String text) {
        return StartHost.shownText(chat.getWindow().getDecorView(), text);
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }

    private String name(int id) {
        return host.top().getResources().getResourceEntryName(id);
    }
}
