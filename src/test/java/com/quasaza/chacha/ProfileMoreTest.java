package com.quasaza.chacha;

import static com.quasaza.chacha.StartHost.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.stub.server.AccountStore;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rest of the profile jobs: the female certification asked by the team's message; from the Me tab, the
 * spoken languages, the photos, the interest tags and a question answered in the profile; an age fixed from the
 * user's Facebook account through the help center; languages saved with the network gone. Screens go to
 * target/screens/profilemore/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class ProfileMoreTest {
    private static final Duration STEP = StartHost.STEP;
    private StartHost host;
    private AccountStore store;
    private AccountStore.Account me;

    /** The jobs in one sign-in: the app keeps its signed-in user in static state. */
    @Test
    public void profileJobs() throws Exception {
        host = StartHost.start("profilemore");
        try {
            store = host.backend().store();
            StartHost.allowCamera();
            me = host.signInToMain("2025550191", "Ivy", "F", "1990-01-01");
            femaleCertificationFromTheTeamMessage();
            spokenLanguagesSavedFromTheProfileEditor();
            photosAddedAndRemovedInTheProfileEditor();
            interestTagsSavedFromTheProfileEditor();
            questionAnsweredFromTheProfileEditor();
            ageFixedFromFacebookThroughTheHelpCenter();
            languagesNotSavedWithoutTheService();
        } finally {
            host.stop();
        }
    }

    /**
     * The team asks Ivy to certify she is female; its message's button in the team conversation opens the
     * certification screen, whose start takes three pictures with the front camera (the test hands the camera its
     * frames); the pictures are uploaded and the stand-in puts the certification into review.
     */
    private void femaleCertificationFromTheTeamMessage() throws Exception {
        AccountStore.Account team = store.team();
        AccountStore.Conversation withTeam = store.openConversation(team.uid(), me.uid(), "online");
        int asked = store.askCertification(me.uid());
        JsonObject parameter = new JsonObject();
        parameter.addProperty("id", asked);
        parameter.addProperty("title", "Certify you are female");
        String id = UUID.randomUUID().toString();
        store.carry(withTeam, id);
        JsonObject extra = new JsonObject();
        extra.addProperty("type", 58);
        extra.addProperty("id", id);
        extra.addProperty("uid", team.uid());
        extra.addProperty("conv_id", store.idOf(withTeam));
        extra.addProperty("parameter", parameter.toString());
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(team.uid()), String.valueOf(me.uid()), "private",
                "Certified girls get a badge on their card.".getBytes(StandardCharsets.UTF_8),
                extra.toString().getBytes(StandardCharsets.UTF_8), true, System.currentTimeMillis() / 1000);
        host.run(Duration.ofSeconds(1), STEP);

        ActivityUtil.handleLink((BaseActivity) host.top(), "holla://chat?page=hollateam");
        Activity chat = host.runUntil(activity("mvp.chatmessage.ChatMessageActivity"), STEP);
        host.until(STEP, () -> shownText(chat.getWindow().getDecorView(), "Certify you are female") != null);
        host.run(Duration.ofSeconds(1), STEP);
        assertNotNull("the team's request is not shown", shownText(chat.getWindow().getDecorView(), "Certify you are female"));
        host.snapshot(chat);
        Thread.sleep(700);
        shownText(chat.getWindow().getDecorView(), "Verify").performClick();
        Activity verify = host.runUntil(activity("mvp.verify.GenderVerifyActivity"), STEP);
        assertEquals("GenderVerifyActivity", verify.getClass().getSimpleName());

        // The front camera: its preview surface comes up and it delivers a frame for each picture asked.
        android.view.SurfaceView preview = (android.view.SurfaceView) ((ViewGroup) host.find("card_view_03bc")).getChildAt(0);
        android.view.SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        assertNotNull("the camera is not open", camera);
        Camera.Parameters size = camera.getParameters();
        size.setPreviewSize(320, 240);
        camera.setParameters(size);
        byte[] frame = new byte[320 * 240 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0x80);
        Thread.sleep(700);
        host.click("content_layout_08c4");
        for (int taken = 0; taken < 3 && host.top() == verify; ) {
            host.run(Duration.ofMillis(100), STEP);
            Camera.PreviewCallback asks = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
            if (asks == null) continue;
            ReflectionHelpers.setField(shadowOf(camera), "previewCallback", null);
            asks.onPreviewFrame(frame, camera);
            taken++;
        }
        host.until(STEP, () -> !store.certifications(me.uid()).isEmpty() && host.shows("image_view_04b2"));
        // Its five seconds run out: the screen tells the pictures are taken.
        host.until(STEP, () -> host.shows("first_text_0b3d"));
        host.snapshot(verify);
        assertEquals(java.util.Map.of(asked, 1), store.certifications(me.uid()));
        assertEquals(3, store.fileKeys("certify/" + me.uid() + "/").size());
        assertEquals(View.VISIBLE, host.find("image_view_04b2").getVisibility());
        verify.onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /**
     * In the profile editor the user picks the languages she speaks from those the service offers; the
     * stand-in keeps them and the editor shows them.
     */
    private void spokenLanguagesSavedFromTheProfileEditor() throws Exception {
        host.openTab("Me");
        host.click("avatar_layout");
        host.click("seventh_layout");
        assertEquals("LanguageProfileActivity", host.top().getClass().getSimpleName());
        host.until(STEP, () -> host.shows("language_list") && ((RecyclerView) host.find("language_list")).getChildCount() > 1);
        RecyclerView list = (RecyclerView) host.find("language_list");
        for (String language : new String[]{"English", "Español"}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(list.getResources()
                        .getIdentifier("lang_text_view", "id", list.getContext().getPackageName()));
                if (language.contentEquals(name.getText())) list.getChildAt(i).performClick();
            }
            host.run(Duration.ofMillis(300), STEP);
        }
        host.snapshot(host.top());
        assertEquals("Save (2)", host.text("second_button_0d91"));
        host.click("second_button_0d91");
        host.until(STEP, () -> "[\"en\",\"es\"]".equals(store.byUid(me.uid()).languages()));
        assertEquals("[\"en\",\"es\"]", store.byUid(me.uid()).languages());
        // The editor opened again shows them.
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.click("avatar_layout");
        host.until(STEP, () -> host.shows("fifth_text") && "English,Español".equals(host.text("fifth_text")));
        assertEquals("English,Español", host.text("fifth_text"));
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /**
     * In the profile editor the user adds two photos (the picker's camera: the camera app is another app here,
     * the test answers it with a picture; each is cropped), saves, and the stand-in keeps the uploaded files; the
     * editor opened again shows them, one is removed and saved again.
     */
    private void photosAddedAndRemovedInTheProfileEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        host.openTab("Me");
        host.click("avatar_layout");
        host.run(Duration.ofSeconds(1), STEP);
        ((View) photoCells("photo_add").get(0).getParent()).performClick();
        host.run(Duration.ofMillis(500), STEP);
        assertEquals("PhotoSelectorActivity", host.top().getClass().getSimpleName());
        for (int color : new int[]{0xff3366cc, 0xffcc6633}) {
            host.click("right_btn");
            Intent camera = host.nextOutsideRequest();
            // (a permission prompt asked for earlier stays unanswered: the permissions are granted above)
            while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) camera = host.nextOutsideRequest();
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertNotNull("no picture asked of the camera: " + camera, output);
            Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            try (OutputStream out = host.top().getContentResolver().openOutputStream(output)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            host.answer(camera, Activity.RESULT_OK, new Intent());
            host.run(Duration.ofMillis(500), STEP);
        }
        assertEquals("Sure (2/6)", host.text("info_text_view"));
        host.click("info_text_view");
        assertEquals("EditProfileActivity", host.top().getClass().getSimpleName());
        host.click("right_btn");
        host.until(STEP, () -> store.byUid(me.uid()).pictures().size() == 2);
        assertEquals(2, store.byUid(me.uid()).pictures().size());
        for (String url : store.byUid(me.uid()).pictures()) {
            assertNotNull(url, store.getFile(Uri.parse(url).getPath().substring("/upload/".length())));
        }
        // Opened again, the editor shows both; the second is removed and the list saved again.
        host.click("avatar_layout");
        host.until(STEP, () -> host.shows("match_receive_user_country") && photoCells("iv_remove").size() == 2);
        host.snapshot(host.top());
        List<View> removes = photoCells("iv_remove");
        assertEquals(2, removes.size());
        removes.get(1).performClick();
        host.click("right_btn");
        host.until(STEP, () -> store.byUid(me.uid()).pictures().size() == 1);
        assertEquals(1, store.byUid(me.uid()).pictures().size());
    }

    /** The editor's "Add tag" opens the tags page; two picked and saved, the editor opened again shows them. */
    private void interestTagsSavedFromTheProfileEditor() throws Exception {
        host.openTab("Me");
        host.click("avatar_layout");
        host.until(STEP, () -> host.shows("second_recycler_view") && !texts("second_recycler_view", "tv_name").isEmpty());
        assertEquals(List.of("Add tag"), texts("second_recycler_view", "tv_name"));
        Thread.sleep(700); // DoubleClickUtil: taps less than 600 ms apart count as one
        ((RecyclerView) host.find("second_recycler_view")).getChildAt(0).performClick();
        host.run(Duration.ofSeconds(1), STEP);
        assertEquals("ProfileTagActivity", host.top().getClass().getSimpleName());
        host.until(STEP, () -> host.shows("tag_list") && ((RecyclerView) host.find("tag_list")).getChildCount() > 1);
        RecyclerView list = (RecyclerView) host.find("tag_list");
        for (String tag : new String[]{"Music", "Travel"}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(list.getResources()
                        .getIdentifier("tv_tag_name", "id", list.getContext().getPackageName()));
                if (name != null && tag.contentEquals(name.getText())) list.getChildAt(i).performClick();
            }
            host.run(Duration.ofMillis(300), STEP);
        }
        host.snapshot(host.top());
        host.click("right_btn");
        host.until(STEP, () -> "[1,2]".equals(store.byUid(me.uid()).tags()));
        assertEquals("[1,2]", store.byUid(me.uid()).tags());
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.click("avatar_layout");
        host.until(STEP, () -> host.shows("second_recycler_view") && texts("second_recycler_view", "tv_name").size() == 3);
        assertEquals(List.of("Music", "Travel", "Add tag"), texts("second_recycler_view", "tv_name"));
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /**
     * The editor's "Add a question" lists the questions the service offers; one picked and answered is kept
     * by the stand-in and shown in the editor. An answer with a blocked word is refused and not kept.
     */
    private void questionAnsweredFromTheProfileEditor() throws Exception {
        store.blockWord("stupid");
        host.openTab("Me");
        host.click("avatar_layout");
        host.run(Duration.ofSeconds(1), STEP);
        host.click("third_layout_05e3");
        Activity page = host.runUntil(activity("mvp.profilequestion.ProfileQuestionActivity"), STEP);
        host.until(STEP, () -> host.shows("question_list") && texts("question_list", "question_view").size() == 4);
        assertEquals(List.of("My perfect weekend is", "I am looking for", "The best trip I took", "A song I love"),
                texts("question_list", "question_view"));
        ((View) shownText(page.getWindow().getDecorView(), "I am looking for").getParent()).performClick();
        host.run(Duration.ofMillis(500), STEP);
        host.type("question_input", "no stupid people");
        host.click("right_btn");
        host.until(STEP, () -> host.shows("footer_text_0c19"));
        assertEquals(View.VISIBLE, host.find("footer_text_0c19").getVisibility());
        host.snapshot(page);
        assertEquals("[]", store.byUid(me.uid()).questions());
        host.type("question_input", "someone to travel with");
        host.snapshot(page);
        host.click("right_btn");
        host.until(STEP, () -> "EditProfileActivity".equals(host.top().getClass().getSimpleName()));
        assertEquals("[{\"id\":2,\"answer\":\"someone to travel with\"}]", store.byUid(me.uid()).questions());
        assertEquals("EditProfileActivity", host.top().getClass().getSimpleName());
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
        host.click("avatar_layout");
        host.until(STEP, () -> host.shows("first_recycler_view") && !texts("first_recycler_view", "tv_question").isEmpty());
        assertEquals(List.of("I am looking for"), texts("first_recycler_view", "tv_question"));
        assertEquals(List.of("someone to travel with"), texts("first_recycler_view", "tv_answer"));
        host.top().onBackPressed();
        host.run(Duration.ofSeconds(1), STEP);
    }

    /** The texts of the views of that id name in the rows of a list on the screen. */
    private List<String> texts(String listId, String idName) {
        RecyclerView list = (RecyclerView) host.find(listId);
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null) texts.add(v.getText().toString());
        }
        return texts;
    }

    /** The views of that id name shown in the cells of the editor's photo grid, in order. */
    private List<View> photoCells(String shown) {
        RecyclerView grid = (RecyclerView) host.find("match_receive_user_country");
        int id = grid.getResources().getIdentifier(shown, "id", grid.getContext().getPackageName());
        List<View> views = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) views.add(v);
        }
        return views;
    }

    /**
     * Settings' help center opens its page in the app's web view; the page's "verify my age" calls the app's
     * bridge, which opens the age screen; syncing there signs in to Facebook and the stand-in takes the birthday
     * Facebook holds.
     */
    private void ageFixedFromFacebookThroughTheHelpCenter() throws Exception {
        // This device's Facebook account, and what Facebook holds of it.
        RuntimeEnvironment.getApplication().getSharedPreferences("facebook_login_standin", Context.MODE_PRIVATE)
                .edit().putString("user_id", "ivy.fb").commit();
        store.setFacebookProfile("ivy.fb", "1999-09-09", "F");
        host.openTab("Me");
        host.click("more_entry");
        host.click("help_center_item");
        Activity web = host.runUntil(activity("mvp.webview.WebViewActivity"), STEP);
        assertEquals("WebViewActivity", web.getClass().getSimpleName());
        WebView page = (WebView) host.find("web_view_0dbb");
        assertEquals(host.backend().apiBase().replace("api/", "pages/help"), shadowOf(page).getLastLoadedUrl());
        // The page's script calls the bridge, as the help center's "verify my age" link does.
        Object bridge = shadowOf(page).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method verifyAge = bridge.getClass().getMethod("verifyNativeAge");
        verifyAge.setAccessible(true);
        Thread.sleep(700); // DoubleClickUtil: taps less than 600 ms apart count as one
        verifyAge.invoke(bridge);
        Activity sync = host.runUntil(activity("mvp.chatmessage.updateinfo.SyncAgeActivity"), STEP);
        assertEquals("SyncAgeActivity", sync.getClass().getSimpleName());
        host.click("name_text_0a47");
        host.until(STEP, () -> "1999-09-09".equals(store.byUid(me.uid()).birthday()));
        assertEquals("1999-09-09", store.byUid(me.uid()).birthday());
    }

    /**
     * The network gone (the stand-in stopped) while the user saves other languages: the save fails, its progress
     * goes away and the screen stays with her choice, for another try.
     */
    private void languagesNotSavedWithoutTheService() throws Exception {
        for (int back = 0; back < 5 && !"MainActivity".equals(host.top().getClass().getSimpleName()); back++) {
            host.top().onBackPressed();
            host.run(Duration.ofSeconds(1), STEP);
        }
        host.openTab("Me");
        host.click("avatar_layout");
        host.click("seventh_layout");
        host.until(STEP, () -> host.shows("language_list") && ((RecyclerView) host.find("language_list")).getChildCount() > 1);
        host.backend().stop();
        RecyclerView list = (RecyclerView) host.find("language_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(list.getResources()
                    .getIdentifier("lang_text_view", "id", list.getContext().getPackageName()));
            if ("Español".contentEquals(name.getText())) list.getChildAt(i).performClick();
        }
        host.run(Duration.ofMillis(300), STEP);
        assertEquals("Save (1)", host.text("second_button_0d91"));
        host.click("second_button_0d91");
        android.app.Dialog saving = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        host.until(STEP, () -> !saving.isShowing());
        host.snapshot(host.top());
        assertFalse("the save's progress stays after the save failed", saving.isShowing());
        assertEquals("LanguageProfileActivity", host.top().getClass().getSimpleName());
        assertEquals("Save (1)", host.text("second_button_0d91"));
        assertEquals("[\"en\",\"es\"]", store.byUid(me.uid()).languages());
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName("com.quasaza.chacha.app." + name).asSubclass(Activity.class);
    }
}
