/*
 * Stand-in for the app's REST backend, a chat's media and the rest of managing a chat: the upload slot of a photo
 * sent in a chat (Upload/getIMRequest: an S3-style form, the file kept under its key), the sticker catalogue on the
 * account info and stickers sent in a chat (Conversation/Emoji/send, carried to the other member over IM), the
 * translation service (ctranslate/start: from the translations the store holds), and the text check of a chat
 * message (im/message/send refuses a text with a blocked word: not passed, not carried); a friend added from a
 * conversation (Conversation/addFriend: a like, friends when liked back); an answer to a question asked in a
 * conversation (Conversation/submitAnswer, kept); a reward the team offered, claimed once (Report/getReward).
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BiFunction;

final class ChatMediaRoutes {
    /** The sticker catalogue: one package (its id) and its stickers: id, title. */
    static final int STICKER_PACKAGE = 1;
    static final Object[][] STICKERS = {{101, "Wave"}, {102, "Heart"}, {103, "Laugh"}};
    static final String STICKER_FILE = "stickers/1.json";

    private ChatMediaRoutes() {
    }

    static void register(BackendStandIn b) {
        String files = b.apiBase().replaceFirst("api/$", "files/");
        // The sticker package, as the app downloads it by version: each sticker with its icon and animation.
        JsonArray stickers = new JsonArray();
        JsonArray control = new JsonArray();
        byte[] picture = picture();
        for (Object[] s : STICKERS) {
            String image = "stickers/" + s[0] + ".png";
            b.store.putFile(image, picture);
            JsonObject titles = new JsonObject();
            titles.addProperty("en", (String) s[1]);
            JsonObject sticker = new JsonObject();
            sticker.addProperty("id", (int) s[0]);
            sticker.add("titles", titles);
            sticker.addProperty("icon_url", files + image);
            sticker.addProperty("animation_url", files + image);
            stickers.add(sticker);
            JsonObject shown = new JsonObject();
            shown.addProperty("id", (int) s[0]);
            shown.addProperty("status", 1);
            control.add(shown);
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("gid", STICKER_PACKAGE);
        pack.add("emoji", stickers);
        pack.addProperty("icon", files + "stickers/" + STICKERS[0][0] + ".png");
        JsonArray packages = new JsonArray();
        packages.add(pack);
        b.store.putFile(STICKER_FILE, b.gson.toJson(packages).getBytes(StandardCharsets.UTF_8));
        JsonObject group = new JsonObject();
        group.addProperty("group_id", STICKER_PACKAGE);
        group.addProperty("status", 1);
        group.add("list", control);
        JsonArray groups = new JsonArray();
        groups.add(group);
        BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> aggregation =
                b.routes.get("Account/aggregation");
        b.routes.put("Account/aggregation", (body, ex) -> {
            BackendStandIn.Reply reply = aggregation.apply(body, ex);
            if (reply.data != null && reply.data.isJsonObject()) {
                JsonObject version = new JsonObject();
                version.addProperty("version", 1);
                version.addProperty("json", files + STICKER_FILE);
                reply.data.getAsJsonObject().add("emoji_version", version);
                reply.data.getAsJsonObject().add("emoji_config_v2", groups.deepCopy());
            }
            return reply;
        });

        // ImPhotoRequest: a one-time slot for the photo of a message in one of the user's conversations.
        b.authed("Upload/getIMRequest", (a, body) -> {
            AccountStore.Conversation c = b.store.conversation(BackendStandIn.str(body, "conv_id"), a.uid);
            if (c == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such conversation");
            String ext = BackendStandIn.str(body, "extension") == null ? "jpeg" : BackendStandIn.str(body, "extension");
            String key = "im/" + b.store.idOf(c) + "/" + UUID.randomUUID() + "." + ext;
            b.store.openUploadSlot(key);
            JsonObject form = new JsonObject();
            form.addProperty("acl", "public-read");
            form.addProperty("key", key);
            form.addProperty("Content-Type", "image/" + ext);
            form.addProperty("Policy", UUID.randomUUID().toString());
            form.addProperty("X-Amz-Signature", UUID.randomUUID().toString());
            JsonObject slot = new JsonObject();
            slot.addProperty("url", b.apiBase().replaceFirst("api/$", "upload"));
            slot.addProperty("method", "POST");
            slot.addProperty("enctype", "multipart/form-data");
            slot.add("formData", form);
            JsonObject d = new JsonObject();
            d.add("upload_request", slot);
            return BackendStandIn.Reply.ok(d);
        });

        // SendEmojiTickerRequest: a sticker of the catalogue, carried to the other member as a text message with its id.
        b.authed("Conversation/Emoji/send", (a, body) -> {
            AccountStore.Conversation c = b.store.conversation(BackendStandIn.str(body, "conv_id"), a.uid);
            int emoji = BackendStandIn.integer(body, "emoji_id", 0);
            if (c == null || !isSticker(emoji)) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such conversation or sticker");
            JsonObject parameter = new JsonObject();
            parameter.addProperty("emoji_id", emoji);
            JsonObject extra = new JsonObject();
            extra.addProperty("type", 1);
            extra.addProperty("id", UUID.randomUUID().toString());
            extra.addProperty("uid", a.uid);
            extra.addProperty("conv_id", b.store.idOf(c));
            extra.addProperty("parameter", b.gson.toJson(parameter));
            b.carryOverIm(a, c, "", BackendStandIn.str(extra, "id"), extra);
            b.store.sentSticker(a.uid, emoji);
            return BackendStandIn.Reply.ok(new JsonObject());
        });

        // The translation service (TranslatorNewRequest; its own envelope's "data" list): each text of "q" that the
        // store has a translation of into "target"; no data when it has none.
        b.routes.put("ctranslate/start", (body, ex) -> {
            String target = BackendStandIn.str(body, "target");
            JsonArray data = new JsonArray();
            JsonElement q;
            try {
                q = JsonParser.parseString(String.valueOf(BackendStandIn.str(body, "q")));
            } catch (RuntimeException e) {
                q = new JsonArray();
            }
            if (q.isJsonArray()) {
                for (JsonElement item : q.getAsJsonArray()) {
                    String text = BackendStandIn.str(item.getAsJsonObject(), "text");
                    String translated = b.store.translation(text, target);
                    if (translated == null) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("id", BackendStandIn.integer(item.getAsJsonObject(), "id", 0));
                    t.addProperty("sourceText", text);
                    t.addProperty("targetText", translated);
                    data.add(t);
                }
            }
            return BackendStandIn.Reply.ok(data);
        });

        // AddFriendInConversationRequest: the user likes the other; a like back makes them friends (is_mutual).
        b.authed("Conversation/addFriend", (a, body) -> {
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            if (target == a.uid || b.store.byUid(target) == null) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such user " + target);
            }
            boolean mutual = b.store.like(a.uid, target);
            if (mutual) b.store.befriend(a.uid, target);
            JsonObject d = new JsonObject();
            d.addProperty("is_mutual", mutual);
            d.addProperty("rvc_like_status", mutual ? "3" : "1");
            return BackendStandIn.Reply.ok(d);
        });

        // SubmitAnswerRequest: the answer to a question asked in a conversation (a quiz of the team's) is kept.
        b.authed("Conversation/submitAnswer", (a, body) -> {
            long asker = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            if (b.store.conversation(AccountStore.conversationId(a.uid, asker), a.uid) == null) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no conversation with " + asker);
            }
            b.store.answer(a.uid, asker, BackendStandIn.integer(body, "agent_id", 0), BackendStandIn.integer(body, "route_index", 0),
                    BackendStandIn.integer(body, "answer_index", -1));
            return BackendStandIn.Reply.ok(null);
        });

        // GetRewardRequest: a reward the team offered is claimed once (res 1; 0 when not offered or claimed before).
        b.authed("Report/getReward", (a, body) -> {
            long id = body.has("report_reward_id") ? body.get("report_reward_id").getAsLong() : 0;
            JsonObject d = new JsonObject();
            d.addProperty("res", b.store.claimReward(a.uid, id) ? 1 : 0);
            d.addProperty("money", b.store.gems(a.uid));
            d.addProperty("score", b.store.points(a.uid));
            d.addProperty("event_type", "gems");
            return BackendStandIn.Reply.ok(d);
        });

        // A chat message's text is checked first: one with a blocked word is not passed and not carried.
        BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> send = b.routes.get("im/message/send");
        b.routes.put("im/message/send", (body, ex) -> {
            String text = BackendStandIn.str(body, "text");
            if (b.account(body) == null || text == null || b.store.textPasses(text)) return send.apply(body, ex);
            JsonObject d = new JsonObject();
            d.addProperty("pass", false);
            d.addProperty("replace", "");
            d.addProperty("send", false);
            return BackendStandIn.Reply.ok(d);
        });
    }

    private static boolean isSticker(int id) {
        for (Object[] s : STICKERS) {
            if ((int) s[0] == id) return true;
        }
        return false;
    }

    /** A small square picture (PNG) for the stickers' icons. */
    private static byte[] picture() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, 0xffffc107);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
