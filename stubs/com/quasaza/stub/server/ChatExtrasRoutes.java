/*
 * Stand-in for the app's REST backend, the chat screen's extras: starting a conversation with a super message or
 * unlocking one (gems from the sender's wallet), the gift catalogue and gifts sent in a chat (gems move from the
 * sender; the receiver's gift wall counts them), paid photos in a chat (SecretMedia list and unlock), reports of a
 * user (commonReport; kept, and the user blocked when asked), and the small reads the chat screen makes (gender
 * certification list, the team conversation's feedback, device report; its account switches are MoreRoutes'); the
 * gift wall's groups in the account config and the gifts a user received in their profile; gift parcels offered in
 * the account info and bought with gems (GiftPackage/buy: refused when short; the gifts go to the buyer's stock).
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.function.BiFunction;

final class ChatExtrasRoutes {
    /** The app's result code for "not enough gems" (ConversationHelper: out_of_money). */
    static final int OUT_OF_MONEY = 14;
    /** What a super message (the first message to someone met before) costs, in gems. */
    static final int SUPER_MESSAGE_PRICE = 20;
    /** What unlocking a host's conversation costs, in gems. */
    static final int UNLOCK_PRICE = 30;
    /** The gift catalogue: id, title, price in gems. */
    static final Object[][] GIFTS = {{1, "Rose", 10}, {2, "Teddy bear", 50}, {3, "Diamond ring", 200}};
    /** The gift parcels: id, title, price and price before the discount in gems, the gift in it and how many. */
    static final Object[][] PARCELS = {{7, "Rose bundle", 25, 30, 1, 3}};
    /** The file the catalogue is served from (its version is in the name, as the app caches it by version). */
    static final String GIFT_FILE = "gifts/1.json";

    private ChatExtrasRoutes() {
    }

    static int giftPrice(int giftId) {
        for (Object[] g : GIFTS) {
            if ((int) g[0] == giftId) return (int) g[2];
        }
        return -1;
    }

    /** The gift wall's groups (GiftWallGroup): one group with every gift of the catalogue, by id. */
    static JsonArray giftWallGroups() {
        JsonArray gifts = new JsonArray();
        for (Object[] g : GIFTS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", (int) g[0]);
            gifts.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", 1);
        group.addProperty("title", "Gifts");
        group.add("gifts", gifts);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** The gifts a user received (ReceiveGift), as their profile carries them: gift id and how many. */
    static JsonArray receivedGifts(AccountStore store, long uid) {
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<Integer, Integer> e : store.giftsReceived(uid).entrySet()) {
            JsonObject gift = new JsonObject();
            gift.addProperty("gift_id", e.getKey());
            gift.addProperty("number", e.getValue());
            list.add(gift);
        }
        return list;
    }

    /** The parcels offered (GiftParcel). */
    static JsonArray parcels() {
        JsonArray list = new JsonArray();
        for (Object[] p : PARCELS) {
            JsonObject parcel = new JsonObject();
            parcel.addProperty("id", (int) p[0]);
            JsonObject title = new JsonObject();
            title.addProperty("en", (String) p[1]);
            parcel.add("titles", title);
            parcel.addProperty("price", (int) p[2]);
            parcel.addProperty("orig_price", (int) p[3]);
            JsonObject item = new JsonObject();
            item.addProperty("id", (int) p[4]);
            item.addProperty("number", (int) p[5]);
            JsonArray gifts = new JsonArray();
            gifts.add(item);
            parcel.add("gifts", gifts);
            list.add(parcel);
        }
        return list;
    }

    /** The gifts the account holds from parcels: gift id -> how many. */
    static JsonObject bought(AccountStore store, AccountStore.Account a) {
        JsonObject map = new JsonObject();
        if (a == null) return map;
        for (java.util.Map.Entry<Integer, Integer> e : store.giftsBought(a.uid).entrySet()) {
            map.addProperty(String.valueOf(e.getKey()), e.getValue());
        }
        return map;
    }

    static void register(BackendStandIn b) {
        // The gift catalogue rides on the account info the app caches: its version, the file's address and the ids
        // the gift panel shows.
        JsonArray catalogue = new JsonArray();
        JsonArray shown = new JsonArray();
        for (Object[] g : GIFTS) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", (int) g[0]);
            gift.addProperty("title", (String) g[1]);
            // Its name in the app's languages (a gift parcel lists its gifts by it).
            JsonObject titles = new JsonObject();
            titles.addProperty("en", (String) g[1]);
            gift.add("titles", titles);
            gift.addProperty("price", (int) g[2]);
            gift.addProperty("enableConvUse", true);
            catalogue.add(gift);
            shown.add((int) g[0]);
        }
        b.store.putFile(GIFT_FILE, b.gson.toJson(catalogue).getBytes(StandardCharsets.UTF_8));
        String fileUrl = b.apiBase().replaceFirst("api/$", "files/") + GIFT_FILE;
        BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> aggregation =
                b.routes.get("Account/aggregation");
        b.routes.put("Account/aggregation", (body, ex) -> {
            BackendStandIn.Reply reply = aggregation.apply(body, ex);
            if (reply.data != null && reply.data.isJsonObject()) {
                JsonObject version = new JsonObject();
                version.addProperty("gift_version", 1);
                version.addProperty("gift_json", fileUrl);
                reply.data.getAsJsonObject().add("gift_version", version);
                reply.data.getAsJsonObject().add("gift_config", shown.deepCopy());
                // The gift wall's groups (AccountConfig): one group holding the whole catalogue.
                JsonObject common = new JsonObject();
                common.add("gift_groups", giftWallGroups());
                reply.data.getAsJsonObject().add("common_config", common);
                reply.data.getAsJsonObject().add("gift_package_config", parcels());
                reply.data.getAsJsonObject().add("gift_user_bought", bought(b.store, b.account(body)));
            }
            return reply;
        });

        // SendMatchRoomGiftRequest: the gift's price leaves the sender's wallet and the receiver's gift wall counts it.
        b.authed("Conversation/sendGift", (a, body) -> {
            long target = longOf(body, "target_uid");
            int giftId = BackendStandIn.integer(body, "gift_id", 0);
            int price = giftPrice(giftId);
            if (price < 0 || target == a.uid || b.store.byUid(target) == null) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such gift or user");
            }
            if (!b.store.sendGift(a.uid, target, giftId, price)) {
                return BackendStandIn.Reply.error(OUT_OF_MONEY, "not enough gems");
            }
            // The receiver is told by a gift message (1034) in their conversation, carried over IM.
            AccountStore.Conversation c = b.store.conversation(AccountStore.conversationId(a.uid, target), a.uid);
            if (c != null) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("gift_id", String.valueOf(giftId));
                parameter.addProperty("price", String.valueOf(price));
                JsonObject extra = new JsonObject();
                extra.addProperty("type", 1034);
                extra.addProperty("id", java.util.UUID.randomUUID().toString());
                extra.addProperty("uid", a.uid);
                extra.addProperty("conv_id", b.store.idOf(c));
                extra.addProperty("parameter", b.gson.toJson(parameter));
                b.carryOverIm(a, c, (String) GIFTS[giftId - 1][1], BackendStandIn.str(extra, "id"), extra);
            }
            JsonObject d = new JsonObject();
            d.addProperty("money", b.store.gems(a.uid));
            d.addProperty("gem_type", "gem");
            d.addProperty("send_gift_id", giftId);
            d.addProperty("pay_method", "gem");
            return BackendStandIn.Reply.ok(d);
        });

        // BuyGiftParcelRequest: the parcel's price leaves the wallet and its gifts join the buyer's stock.
        b.authed("GiftPackage/buy", (a, body) -> {
            int id = BackendStandIn.integer(body, "package_id", 0);
            for (Object[] p : PARCELS) {
                if ((int) p[0] != id) continue;
                if (!b.store.buyGifts(a.uid, (int) p[2], (int) p[4], (int) p[5])) {
                    return BackendStandIn.Reply.error(OUT_OF_MONEY, "not enough gems");
                }
                JsonObject d = new JsonObject();
                d.add("gift_user_bought", bought(b.store, a));
                d.addProperty("money", b.store.gems(a.uid));
                return BackendStandIn.Reply.ok(d);
            }
            return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such parcel");
        });

        // A super message opens a conversation with someone met before; it costs gems, refused when short.
        b.authed("Conversation/sendSuperMessage", (a, body) -> paidConversation(b, a, longOf(body, "target_uid"),
                SUPER_MESSAGE_PRICE, str(body, "type") == null ? "recommand" : "online"));
        // A host's conversation unlocked with gems ("talent" and the other unlock kinds in the path).
        for (String kind : new String[]{"talent", "recommend", "history"}) {
            b.authed("Conversation/" + kind + "/unlock", (a, body) -> paidConversation(b, a, longOf(body, "target_uid"),
                    UNLOCK_PRICE, "recommand"));
        }

        // Gifts that open a conversation in place of a super message: none are offered here.
        b.authed("Gift/UnlockConversation/getList", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("list", new JsonArray());
            return BackendStandIn.Reply.ok(d);
        });

        // Paid photos and videos in a chat: the ones the user unlocked, per owner; unlocking one charges its price.
        b.authed("SecretMedia/unlock/list", (a, body) -> {
            JsonArray list = new JsonArray();
            JsonArray owners = body.has("target_uids") && body.get("target_uids").isJsonArray()
                    ? body.getAsJsonArray("target_uids") : new JsonArray();
            for (JsonElement owner : owners) {
                for (String id : b.store.unlockedMedia(a.uid, owner.getAsLong())) list.add(media(b, owner.getAsLong(), id));
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("SecretMedia/unlock", (a, body) -> {
            long owner = longOf(body, "target_uid");
            String id = str(body, "media_id");
            Integer price = id == null ? null : b.store.secretMediaPrice(owner, id);
            if (price == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such media");
            if (!b.store.unlockMedia(a.uid, owner, id, price)) {
                return BackendStandIn.Reply.error(OUT_OF_MONEY, "not enough gems");
            }
            JsonObject d = new JsonObject();
            d.add("media", media(b, owner, id));
            d.addProperty("money", b.store.gems(a.uid));
            d.addProperty("gem_type", "gem");
            return BackendStandIn.Reply.ok(d);
        });

        // CommonReportRequest: the report is kept; "add_block" 1 also puts the user on the reporter's block list.
        b.authed("User/report", (a, body) -> {
            long target = longOf(body, "target_uid");
            if (target == a.uid || b.store.byUid(target) == null) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such user " + target);
            }
            b.store.report(a.uid, target, BackendStandIn.integer(body, "reason", 0), BackendStandIn.integer(body, "scene", 0));
            if (BackendStandIn.integer(body, "add_block", 0) == 1) b.store.block(a.uid, target);
            return BackendStandIn.Reply.ok(null);
        });

        // The female certifications the team asked of the user, with their check status (ProfileRoutes' saveCertifyImages).
        b.authed("FemaleCertify/certifyList", (a, body) -> {
            JsonArray list = new JsonArray();
            b.store.certifications(a.uid).forEach((id, status) -> {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("check_status", status);
                list.add(item);
            });
            JsonObject d = new JsonObject();
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
        // The team conversation's feedback questions: the answers the user submitted (message/feedbackResult/submit).
        b.authed("message/feedbackResult/get", (a, body) -> {
            JsonArray res = new JsonArray();
            for (String[] f : b.store.feedbackOf(a.uid)) {
                JsonObject item = new JsonObject();
                item.addProperty("q_sign", f[0]);
                item.addProperty("selected", f[1]);
                res.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("res", res);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("message/feedbackResult/submit", (a, body) -> {
            String sign = str(body, "q_sign");
            if (sign == null || sign.isEmpty()) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no q_sign");
            b.store.submitFeedback(a.uid, sign, str(body, "selected"));
            return BackendStandIn.Reply.ok(null);
        });
    }

    /** Opens the conversation of {@code a} with {@code target} for {@code price} gems (CreateConversationResponse). */
    private static BackendStandIn.Reply paidConversation(BackendStandIn b, AccountStore.Account a, long target, int price,
                                                         String origin) {
        if (target == a.uid || b.store.byUid(target) == null) {
            return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such user " + target);
        }
        AccountStore.Conversation c = b.store.openPaidConversation(a.uid, target, origin, price);
        if (c == null) return BackendStandIn.Reply.error(OUT_OF_MONEY, "not enough gems");
        JsonObject d = new JsonObject();
        d.add("conversation", b.conversation(a, c));
        d.addProperty("money", b.store.gems(a.uid));
        d.addProperty("gem_type", "gem");
        d.addProperty("super_message", 1);
        return BackendStandIn.Reply.ok(d);
    }

    private static JsonObject media(BackendStandIn b, long owner, String id) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("origin_url", b.apiBase().replaceFirst("api/$", "files/") + "secret/" + owner + "/" + id);
        return m;
    }

    private static String str(JsonObject body, String key) {
        return BackendStandIn.str(body, key);
    }

    private static long longOf(JsonObject body, String key) {
        JsonElement e = body.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
