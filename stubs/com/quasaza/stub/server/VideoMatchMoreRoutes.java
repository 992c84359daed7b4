/*
 * Stand-in for the app's REST backend (not served), the rest of the random video match: the host-call (TP) mode of the
 * config, its beauty filter switch and the video encoder config, and a match with a host that goes on as a paid private call in the same room (RvcToPCHelper's charge each
 * minute, taken from the user's gems by CallRoutes' renew, refused when they don't cover the host's fee); a call to a
 * host from her Wall card opens their conversation first; the video room's sticker packs in the account info; a call's
 * live subtitles (minutes bought in gems, turned on and off in the room).
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.function.BiFunction;

final class VideoMatchMoreRoutes {
    private VideoMatchMoreRoutes() {
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // AppConfigInformation.user_mode 1 (isTPMode) for the accounts the server runs in that mode.
        for (String path : new String[]{"AppInfo/getAppInfo", "AppInfo/getAppInfo/V2"}) {
            BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> appInfo = b.routes.get(path);
            b.routes.put(path, (body, ex) -> {
                BackendStandIn.Reply reply = appInfo.apply(body, ex);
                AccountStore.Account a = b.account(body);
                JsonObject info = a == null || reply.data == null || !reply.data.isJsonObject() ? null
                        : reply.data.getAsJsonObject().getAsJsonObject("app_info");
                if (info != null && info.has("config")) {
                    JsonObject config = info.getAsJsonObject("config");
                    if (store.tpMode(a.uid)) config.addProperty("user_mode", 1);
                    // The beauty filter is switched on; the app still asks its own device check before it shows the button.
                    config.addProperty("beauty_effect_enable", true);
                }
                // The video encoder config (VideoEncoderConfig: resolution w and h, code_rate), when the server sets one.
                int[] rvc = store.videoEncoderConfig();
                if (info != null && rvc != null) {
                    JsonObject resolution = new JsonObject();
                    resolution.addProperty("w", rvc[0]);
                    resolution.addProperty("h", rvc[1]);
                    JsonObject rvcConfig = new JsonObject();
                    rvcConfig.add("resolution", resolution);
                    rvcConfig.addProperty("code_rate", rvc[2]);
                    info.add("rvc_config", rvcConfig);
                }
                return reply;
            });
        }
        // The account info (GetAccountInfoResponse), when asked for the room's stickers: the catalogue of the packs
        // offered, as a file named after its version (emoji_room_version), and each pack's stickers (emoji_room_config).
        BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> aggregation = b.routes.get("Account/aggregation");
        b.routes.put("Account/aggregation", (body, ex) -> {
            BackendStandIn.Reply reply = aggregation.apply(body, ex);
            JsonArray packs = store.stickerPacks();
            JsonArray fields = body.has("fields") && body.get("fields").isJsonArray() ? body.getAsJsonArray("fields") : new JsonArray();
            if (packs.size() == 0 || reply.data == null || !reply.data.isJsonObject() || !fields.contains(new JsonPrimitive("emoji_room_config"))) {
                return reply;
            }
            byte[] catalogue = b.gson.toJson(packs).getBytes(StandardCharsets.UTF_8);
            long version = Integer.toUnsignedLong(java.util.Arrays.hashCode(catalogue));
            store.putFile("room_emojis_" + version + ".json", catalogue);
            JsonObject versionInfo = new JsonObject();
            versionInfo.addProperty("version", version);
            versionInfo.addProperty("json", b.apiBase().replaceFirst("api/$", "") + "files/room_emojis_" + version + ".json");
            JsonArray config = new JsonArray();
            for (JsonElement p : packs) {
                JsonArray list = new JsonArray();
                for (JsonElement sticker : p.getAsJsonObject().getAsJsonArray("emoji")) {
                    JsonObject offered = new JsonObject();
                    offered.addProperty("id", sticker.getAsJsonObject().get("id").getAsInt());
                    offered.addProperty("status", 1);
                    list.add(offered);
                }
                JsonObject control = new JsonObject();
                control.addProperty("group_id", p.getAsJsonObject().get("gid").getAsInt());
                control.addProperty("status", 1);
                control.add("list", list);
                config.add(control);
            }
            reply.data.getAsJsonObject().add("emoji_room_version", versionInfo);
            reply.data.getAsJsonObject().add("emoji_room_config", config);
            return reply;
        });
        // The charge of a video room with a host turns the room into her private call first, then is taken as any call's.
        BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> renew = b.routes.get("Conversation/PrivateCall/renew");
        b.routes.put("Conversation/PrivateCall/renew", (body, ex) -> {
            AccountStore.Account a = b.account(body);
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            if (a != null) store.continueMatchAsCall(BackendStandIn.str(body, "room_id"), a.uid, target);
            return renew.apply(body, ex);
        });
        // A call to a host from her card (DirectCallRequest -> VideoChatPreResponse): the conversation of the two,
        // opened now if they had none, before the call itself is placed (VideoChat/start).
        b.authed("Conversation/VideoChat/preStart", (a, body) -> {
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            if (target == a.uid || store.byUid(target) == null || store.callFee(target) <= 0) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no host " + target);
            }
            boolean isNew = store.conversation(AccountStore.conversationId(a.uid, target), a.uid) == null;
            JsonObject d = new JsonObject();
            d.add("conversation", b.conversation(a, store.openConversation(a.uid, target, "pc_link")));
            d.addProperty("is_new_conv", isNew);
            return BackendStandIn.Reply.ok(d);
        });
        // The caller agrees to the host's fee before calling; nothing is charged until the call is on.
        b.authed("Conversation/VideoChat/accept", (a, body) -> {
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            return store.callFee(target) > 0 ? BackendStandIn.Reply.ok(null)
                    : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no host " + target);
        });
        // Live subtitles of a call: a placed call tells the caller's subtitle state in its room (speech_text_config).
        for (String path : new String[]{"Conversation/VideoChat/start", "Conversation/UserVideoChat/start"}) {
            BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> start = b.routes.get(path);
            b.routes.put(path, (body, ex) -> {
                BackendStandIn.Reply reply = start.apply(body, ex);
                AccountStore.Account a = b.account(body);
                if (a != null && reply.data != null && reply.data.isJsonObject() && reply.data.getAsJsonObject().has("room_id")) {
                    reply.data.getAsJsonObject().add("speech_text_config",
                            subtitles(store, a, BackendStandIn.str(reply.data.getAsJsonObject(), "room_id")));
                }
                return reply;
            });
        }
        // The subtitle minutes on sale (InputVoiceProduct), and a buy in gems (BuyInputVoiceProductResponse).
        b.authed("SpeechText/Duration/getProductList", (a, body) -> {
            JsonArray list = new JsonArray();
            store.subtitleProducts().forEach((id, p) -> {
                JsonObject product = new JsonObject();
                product.addProperty("id", id);
                product.addProperty("icon", "");
                product.addProperty("fee", p[0]);
                product.addProperty("duration", p[1]);
                product.addProperty("discount_desc", "");
                list.add(product);
            });
            JsonObject d = new JsonObject();
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("SpeechText/Duration/buyProduct", (a, body) -> {
            int product = body.has("product_id") ? body.get("product_id").getAsInt() : 0;
            if (!store.buySubtitles(a.uid, product)) return BackendStandIn.Reply.error(CallRoutes.NOT_ENOUGH_MONEY, "not enough gems");
            JsonObject d = new JsonObject();
            d.addProperty("money", store.gems(a.uid));
            d.addProperty("available_duration", store.subtitleMinutes(a.uid));
            return BackendStandIn.Reply.ok(d);
        });
        // The subtitle state of the room (check), turned on (start, only with minutes held) or off (stop).
        for (String op : new String[]{"check", "start", "stop"}) {
            b.authed("SpeechText/Room/" + op, (a, body) -> {
                String room = BackendStandIn.str(body, "room_id");
                if (room == null || store.call(room, a.uid) == null && !room.equals(store.matchRoomOf(a.uid))) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not in room " + room);
                }
                if (!"check".equals(op) && store.setSubtitles(a.uid, room, "start".equals(op)) != "start".equals(op)) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no subtitle minutes left");
                }
                JsonObject d = new JsonObject();
                d.add("speech_text_config", subtitles(store, a, room));
                JsonObject info = new JsonObject();
                info.addProperty("status", store.subtitlesOn(a.uid, room) ? 1 : 0);
                info.addProperty("taskId", room + ":" + a.uid);
                info.addProperty("builderToken", "");
                d.add("speech_text_room_info", info);
                return BackendStandIn.Reply.ok(d);
            });
        }
    }

    /** The account's subtitle state in the room (SpeechTextConfig): offered, on or off, the minutes it holds. */
    private static JsonObject subtitles(AccountStore store, AccountStore.Account a, String room) {
        JsonObject c = new JsonObject();
        c.addProperty("available_status", 1);
        c.addProperty("open_status", store.subtitlesOn(a.uid, room) ? 1 : 0);
        c.addProperty("available_duration", store.subtitleMinutes(a.uid));
        c.addProperty("user_language", "en");
        c.addProperty("target_language", "en");
        c.addProperty("time", store.subtitleTime());
        return c;
    }
}
