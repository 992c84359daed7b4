/*
 * Stand-in for the app's REST backend, the profile and settings jobs of the Me tab: the text check the
 * profile editor runs before it saves a name or an introduction, the notification switches, the app
 * language, the scheduled deletion of an account and its cancelling, an age or gender fixed from Facebook, and the
 * profile's photos and interest tags.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileRoutes {
    /** The interest tags a profile may carry: id, name, key. */
    static final String[][] TAGS = {{"1", "Music", "music"}, {"2", "Travel", "travel"}, {"3", "Movies", "movies"},
            {"4", "Sports", "sports"}, {"5", "Cooking", "cooking"}, {"6", "Gaming", "gaming"}};

    /** The questions a profile may answer; a question's id is its place here, from 1. */
    static final String[] QUESTIONS = {"My perfect weekend is", "I am looking for", "The best trip I took", "A song I love"};

    private ProfileRoutes() {
    }

    /** The tags offered (ProfileTag). */
    static JsonArray tags() {
        JsonArray list = new JsonArray();
        for (String[] t : TAGS) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", Integer.parseInt(t[0]));
            tag.addProperty("name", t[1]);
            tag.addProperty("key", t[2]);
            tag.addProperty("is_event", false);
            list.add(tag);
        }
        return list;
    }

    /** The questions (ProfileQuestion) with the user's answers: those she answered, in her order, or all offered. */
    static JsonArray questions(AccountStore.Account a, boolean answeredOnly) {
        java.util.Map<Integer, String> answers = new java.util.LinkedHashMap<>();
        synchronized (a) {
            for (JsonElement e : a.questions) answers.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("answer").getAsString());
        }
        JsonArray list = new JsonArray();
        for (int id : answeredOnly ? answers.keySet() : java.util.stream.IntStream.rangeClosed(1, QUESTIONS.length).boxed().toList()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("user_question", QUESTIONS[id - 1]);
            item.addProperty("user_answers", answers.getOrDefault(id, ""));
            item.addProperty("answered", answers.containsKey(id) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // SyncWithFacebookRequest: the birthday or gender taken from the user's Facebook account; MyInformationResponse.
        b.authed("Account/syncWithFacebook", (a, body) -> {
            java.util.List<String> fields = new java.util.ArrayList<>();
            if (body.has("attribute_sync")) for (JsonElement f : body.getAsJsonArray("attribute_sync")) fields.add(f.getAsString());
            if (!store.syncWithFacebook(a, BackendStandIn.str(body, "user_access_token"), fields)) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such Facebook account");
            }
            JsonObject d = new JsonObject();
            d.add("user", b.user(a));
            return BackendStandIn.Reply.ok(d);
        });
        // UpdateProfilePictureRequest -> MyInformationResponse: the profile's photos become the list sent, in its order;
        // each must be a file uploaded to the stand-in.
        b.authed("Profile/Pictures/update", (a, body) -> {
            JsonArray pictures = new JsonArray();
            String files = b.root() + "upload/";
            for (JsonElement e : body.has("pictures") ? body.getAsJsonArray("pictures") : new JsonArray()) {
                String url = BackendStandIn.str(e.getAsJsonObject(), "fullsize");
                if (url == null || !url.startsWith(files) || store.getFile(java.net.URI.create(url).getPath().substring(8)) == null) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such uploaded photo " + url);
                }
                JsonObject p = new JsonObject();
                p.addProperty("user_id", (int) a.uid());
                p.addProperty("fullsize", url);
                p.addProperty("thumbnail", url);
                p.addProperty("pic_token", url.substring(files.length()));
                pictures.add(p);
            }
            synchronized (a) {
                a.pictures = pictures;
            }
            JsonObject d = new JsonObject();
            d.add("user", b.user(a));
            return BackendStandIn.Reply.ok(d);
        });
        // SaveProfileTagsRequest: the tags chosen, each one offered (no event tag is offered here).
        b.authed("Account/InterestTag/save", (a, body) -> {
            JsonArray ids = new JsonArray();
            for (String list : new String[]{"tags", "activity_tags"}) {
                if (!body.has(list) || !body.get(list).isJsonArray()) continue;
                for (JsonElement id : body.getAsJsonArray(list)) {
                    if (id.getAsInt() < 1 || id.getAsInt() > TAGS.length) {
                        return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such tag " + id);
                    }
                    ids.add(id.getAsInt());
                }
            }
            synchronized (a) {
                a.tags = ids;
            }
            return BackendStandIn.Reply.ok(new JsonObject());
        });
        // GetFemaleCertifyAppealRequest -> GetProfilePicturesResponse: an S3-style upload slot per picture of the certification.
        b.authed("Upload/getFemaleCertifyAppealRequest", (a, body) -> {
            JsonArray slots = new JsonArray();
            for (JsonElement ext : body.has("extensions") ? body.getAsJsonArray("extensions") : new JsonArray()) {
                String key = "certify/" + a.uid() + "/" + java.util.UUID.randomUUID() + "." + ext.getAsString();
                store.openUploadSlot(key);
                JsonObject form = new JsonObject();
                form.addProperty("acl", "private");
                form.addProperty("key", key);
                form.addProperty("Content-Type", "image/" + ext.getAsString());
                form.addProperty("Policy", java.util.UUID.randomUUID().toString());
                form.addProperty("X-Amz-Algorithm", "AWS4-HMAC-SHA256");
                form.addProperty("X-Amz-Credential", "stand-in/" + a.uid());
                form.addProperty("X-Amz-Date", String.valueOf(System.currentTimeMillis()));
                form.addProperty("X-Amz-Signature", java.util.UUID.randomUUID().toString());
                form.addProperty("x-amz-meta-type", "certify");
                form.addProperty("x-amz-meta-user_id", String.valueOf(a.uid()));
                JsonObject slot = new JsonObject();
                slot.addProperty("url", b.root() + "upload");
                slot.addProperty("method", "POST");
                slot.addProperty("enctype", "multipart/form-data");
                slot.add("formData", form);
                slots.add(slot);
            }
            JsonObject d = new JsonObject();
            d.add("images_upload_request", slots);
            return BackendStandIn.Reply.ok(d);
        });
        // SaveCertifyImagesRequest: the uploaded pictures put the certifications asked into review.
        b.authed("FemaleCertify/saveCertifyImages", (a, body) -> {
            java.util.List<String> urls = new java.util.ArrayList<>();
            for (JsonElement e : body.has("image_urls") ? body.getAsJsonArray("image_urls") : new JsonArray()) {
                String path = java.net.URI.create(e.getAsString()).getPath();
                if (!path.startsWith("/upload/") || store.getFile(path.substring(8)) == null) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such uploaded picture " + e);
                }
                urls.add(e.getAsString());
            }
            return !urls.isEmpty() && store.submitCertification(a.uid(), urls) ? BackendStandIn.Reply.ok(new JsonObject())
                    : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no certification waiting for pictures");
        });
        // ProfileQuestionsResponse: every question offered, with the user's answer if she gave one.
        b.authed("Questionnaire/questions", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("datas", questions(a, false));
            return BackendStandIn.Reply.ok(d);
        });
        // SaveProfileQuestionRequest: the user's answers become the list sent ("new_qas"), each to a question offered.
        b.authed("Questionnaire/userquestion", (a, body) -> {
            JsonArray answers = new JsonArray();
            for (JsonElement e : body.has("new_qas") ? body.getAsJsonArray("new_qas") : new JsonArray()) {
                int id = BackendStandIn.integer(e.getAsJsonObject(), "id", 0);
                String answer = BackendStandIn.str(e.getAsJsonObject(), "answer");
                if (id < 1 || id > QUESTIONS.length || answer == null || answer.isEmpty()) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such question or no answer " + e);
                }
                JsonObject qa = new JsonObject();
                qa.addProperty("id", id);
                qa.addProperty("answer", answer);
                answers.add(qa);
            }
            synchronized (a) {
                a.questions = answers;
            }
            return BackendStandIn.Reply.ok(new JsonObject());
        });
        // CheckSensitiveTextResponse: text with a word on the service's list does not pass (nothing is replaced).
        b.authed("Text/Sensitive/check", (a, body) -> {
            String text = BackendStandIn.str(body, "text");
            boolean pass = text != null && store.textPasses(text);
            JsonObject d = new JsonObject();
            d.addProperty("pass", pass);
            d.addProperty("send", pass);
            return BackendStandIn.Reply.ok(d);
        });

        // NotificationsSettingListResponse: every switch the service offers, with the user's value ("true"/"false").
        b.authed("Notifications/Settings/get", (a, body) -> {
            JsonArray settings = new JsonArray();
            for (String[] sw : AccountStore.NOTIFICATION_SWITCHES) {
                JsonObject item = new JsonObject();
                item.addProperty("index", sw[0]);
                item.addProperty("tittle", sw[1]);
                item.addProperty("value", String.valueOf(store.notificationOn(a, sw[0])));
                settings.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("settings", settings);
            return BackendStandIn.Reply.ok(d);
        });
        // SetNotificationSettingRequest: one switch by its index.
        b.authed("Notifications/Settings/set", (a, body) -> {
            JsonElement value = body.get("value");
            if (value == null || !value.isJsonPrimitive()) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no value");
            }
            if (!store.setNotification(a, BackendStandIn.str(body, "index"), value.getAsBoolean())) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such setting");
            }
            return BackendStandIn.Reply.ok(new JsonObject());
        });

        // LanguageSetListResponse: the languages the app can be shown in, the saved one selected.
        b.authed("Account/SettingLang/get", (a, body) -> {
            String saved = store.appLanguageOf(a);
            JsonArray languages = new JsonArray();
            for (String[] lang : AccountStore.APP_LANGUAGES) {
                JsonObject item = new JsonObject();
                item.addProperty("key", lang[0]);
                item.addProperty("lang", lang[1]);
                item.addProperty("selected", lang[0].equals(saved));
                languages.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("languages", languages);
            return BackendStandIn.Reply.ok(d);
        });
        // SaveSettingLangRequest: the chosen key travels as the request's "language".
        b.authed("Account/SettingLang/save", (a, body) -> store.setAppLanguage(a, BackendStandIn.str(body, "language"))
                ? BackendStandIn.Reply.ok(new JsonObject())
                : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such language"));

        // ScheduleDeleteAccountRequest -> ScheduleDeleteAccountResponse: when the account goes; until then a
        // sign-in shows it (the user's "delete_at") and may cancel.
        b.authed("AccountDelete/schedule", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("delete_at", store.scheduleDeletion(a));
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("AccountDelete/cancel", (a, body) -> store.cancelDeletion(a)
                ? BackendStandIn.Reply.ok(new JsonObject())
                : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no deletion scheduled"));
    }
}
