/*
 * Stand-in for the app's REST backend (not served): the random 1-to-1 video match of the Discover tab. Requests wait
 * in a pool; two that fit each other's gender filter are paired into a room, and each side hears of it as an IM
 * command ("match_msg") through the IM stand-in. Match commands between the two (im/command/agent) are carried the
 * same way. When the other side has no app signed in to IM, this stand-in plays its client: it accepts the match,
 * joins the room's RTC channel (the Agora stand-in) and leaves it when the room ends. A gift sent in a room is paid
 * in gems, counted on the receiver's gift wall and said in the room; the receiver hears of it as a room message.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import io.agora.rtc2.StandInPeer;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class MatchRoutes {
    /** The IM sender of what the server pushes. */
    static final String SERVER_IM_ID = "administrator";
    /** VideoRoomMessage types (IMCommandMessageReceiveListener): accept, leave/skip. */
    static final int MSG_ACCEPT = 1010;
    static final int MSG_LEAVE = 1009;
    /** A text or sticker said in the room (a sticker carries its id in the parameter). */
    static final int MSG_TEXT = 1001;
    /** A gift sent in the room (its id and price in the parameter). */
    static final int MSG_GIFT = 1028;

    /** A request waiting in the pool: its request id (the match token it is answered under) and the gender it asks for. */
    static final class Wait {
        final long uid;
        final String requestId;
        final String wantGender;

        Wait(long uid, String requestId, String wantGender) {
            this.uid = uid;
            this.requestId = requestId;
            this.wantGender = wantGender;
        }
    }

    /** Two accounts paired into one video room. */
    static final class Room {
        final String id = "rvc_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final long createdAt = System.currentTimeMillis();
        final Map<Long, String> tokens = new LinkedHashMap<>();
        final Set<Long> likes = new HashSet<>();
        final Set<Long> started = new HashSet<>();
        /** What was said in the room, in order: "uid: text", or "uid: sticker <id>". */
        final java.util.List<String> said = new java.util.ArrayList<>();
        /** Who ended it first (0 while it runs), and why. */
        long endedBy;
        String stopReason;
        /** The played side's RTC membership, when the stand-in plays it. */
        StandInPeer peer;
        /** The live room of a host in the match, whom the other user joins as a speaker (room_type 4), else null. */
        String liveRoomId;

        boolean has(long uid) {
            return tokens.containsKey(uid);
        }

        long other(long uid) {
            for (long u : tokens.keySet()) if (u != uid) return u;
            return 0;
        }
    }

    private MatchRoutes() {
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;

        b.authed("MatchRequest/Online/create", (a, body) -> {
            String requestId = BackendStandIn.str(body, "request_id");
            if (requestId == null || requestId.isEmpty()) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "request_id missing");
            Room room = null;
            Wait mine = new Wait(a.uid, requestId, wantedGender(a, body));
            synchronized (store) {
                store.videoPool.remove(a.uid);
                for (Iterator<Wait> it = store.videoPool.values().iterator(); it.hasNext(); ) {
                    Wait other = it.next();
                    AccountStore.Account o = store.byUid(other.uid);
                    if (o == null || !fits(mine, o) || !fits(other, a)) continue;
                    it.remove();
                    room = new Room();
                    room.tokens.put(other.uid, other.requestId);
                    room.tokens.put(a.uid, requestId);
                    room.liveRoomId = store.liveRooms.hostedBy(other.uid);
                    store.matchRooms.put(room.id, room);
                    break;
                }
                if (room == null) store.videoPool.put(a.uid, mine);
            }
            JsonObject d = new JsonObject();
            d.addProperty("match_token", requestId);
            d.addProperty("gender", a.gender);
            d.addProperty("ban_status", 0);
            d.addProperty("money", store.gems(a.uid));
            if (room != null) {
                for (long uid : room.tokens.keySet()) pushMatch(b, room, uid);
            }
            return BackendStandIn.Reply.ok(d);
        });

        b.authed("MatchRequest/cancel", (a, body) -> {
            synchronized (store) {
                Wait w = store.videoPool.get(a.uid);
                String requestId = BackendStandIn.str(body, "request_id");
                if (w != null && (requestId == null || requestId.equals(w.requestId))) store.videoPool.remove(a.uid);
            }
            return BackendStandIn.Reply.ok(null);
        });

        // A command for the others in a room, carried as the IM cloud would; the played side answers an accept.
        b.authed("im/command/agent", (a, body) -> {
            JsonElement content = body.get("content");
            if (content == null || !content.isJsonObject()) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "content missing");
            JsonArray targets = body.has("target_union_uids") && body.get("target_union_uids").isJsonArray()
                    ? body.getAsJsonArray("target_union_uids") : new JsonArray();
            Room room;
            synchronized (store) {
                room = store.matchRooms.get(BackendStandIn.str(body, "room_id"));
            }
            JsonObject data = content.getAsJsonObject().has("data") && content.getAsJsonObject().get("data").isJsonObject()
                    ? content.getAsJsonObject().getAsJsonObject("data") : new JsonObject();
            int type = BackendStandIn.integer(data, "type", 0);
            for (JsonElement target : targets) {
                long to = target.getAsLong();
                if (store.byUid(to) == null || to == a.uid) continue;
                if (room != null && (!room.has(a.uid) || !room.has(to))) continue;
                command(b, String.valueOf(a.uid), to, content.getAsJsonObject());
                if (room != null && type == MSG_TEXT) said(store, room, a.uid, data);
                if (room != null && !V2TIMStandInHub.get().isOnline(String.valueOf(to))) playOtherSide(b, room, to, a.uid, type);
            }
            return BackendStandIn.Reply.ok(new JsonObject());
        });

        b.authed("MatchRoom/startOfMatch", (a, body) -> {
            Room room = room(store, BackendStandIn.str(body, "room_id"), a.uid);
            if (room == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such room");
            synchronized (store) {
                room.started.add(a.uid);
            }
            JsonObject d = new JsonObject();
            d.addProperty("money", store.gems(a.uid));
            d.addProperty("gem_type", "");
            return BackendStandIn.Reply.ok(d);
        });

        b.authed("MatchRoom/v2/endOfMatch", (a, body) -> {
            Room room = room(store, BackendStandIn.str(body, "live_room_id"), a.uid);
            if (room != null) {
                StandInPeer peer;
                synchronized (store) {
                    if (room.endedBy == 0) {
                        room.endedBy = a.uid;
                        room.stopReason = BackendStandIn.str(body, "stop_reason");
                        recordHistory(store, room);
                    }
                    peer = room.peer;
                    room.peer = null;
                }
                if (peer != null) peer.leave();
            }
            JsonObject d = new JsonObject();
            d.addProperty("add_history", room != null);
            d.add("rewards", new JsonArray());
            // No points are given for a match here (EndOfMatchResponse reads rewardInfo always).
            JsonObject rewardInfo = new JsonObject();
            rewardInfo.addProperty("totalScoreReward", 0);
            rewardInfo.add("rewards", new JsonArray());
            d.add("rewardInfo", rewardInfo);
            return BackendStandIn.Reply.ok(d);
        });

        // SendMatchRoomGiftRequest: a gift of the catalogue to the other user of the room, paid in gems (refused when short).
        b.authed("MatchRoom/sendGift", (a, body) -> {
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            int giftId = BackendStandIn.integer(body, "gift_id", 0);
            int price = ChatExtrasRoutes.giftPrice(giftId);
            Room room = room(store, BackendStandIn.str(body, "room_id"), a.uid);
            if (room == null || !room.has(target) || target == a.uid || price < 0) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such gift or room");
            }
            if (!store.sendGift(a.uid, target, giftId, price)) {
                return BackendStandIn.Reply.error(ChatExtrasRoutes.OUT_OF_MONEY, "not enough gems");
            }
            synchronized (store) {
                room.said.add(a.uid + ": gift " + giftId);
            }
            JsonObject parameter = new JsonObject();
            parameter.addProperty("gift_id", String.valueOf(giftId));
            parameter.addProperty("price", String.valueOf(price));
            JsonObject data = new JsonObject();
            data.addProperty("uid", a.uid);
            data.addProperty("time", System.currentTimeMillis() / 1000);
            data.addProperty("type", MSG_GIFT);
            data.addProperty("body", "");
            data.addProperty("match_id", room.id);
            data.addProperty("parameter", b.gson.toJson(parameter));
            b.imCommand(String.valueOf(a.uid), target, "VideoRoomMessage", UUID.randomUUID().toString(), data);
            JsonObject d = new JsonObject();
            d.addProperty("money", store.gems(a.uid));
            d.addProperty("gem_type", "gem");
            d.addProperty("send_gift_id", giftId);
            d.addProperty("pay_method", "gem");
            return BackendStandIn.Reply.ok(d);
        });

        // A like of the other user of the room: mutual once both have liked.
        b.authed("MatchRoom/like", (a, body) -> {
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            Room room = room(store, BackendStandIn.str(body, "room_id"), a.uid);
            if (room == null || !room.has(target) || target == a.uid) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not in a room with " + target);
            }
            boolean mutual;
            synchronized (store) {
                room.likes.add(a.uid);
                mutual = room.likes.contains(target);
            }
            JsonObject d = new JsonObject();
            d.addProperty("is_mutual", mutual);
            d.addProperty("rvc_like_status", mutual ? "3" : "1");
            return BackendStandIn.Reply.ok(d);
        });
    }

    private static void said(AccountStore store, Room room, long from, JsonObject data) {
        String parameter = BackendStandIn.str(data, "parameter");
        JsonObject p = parameter == null ? null : com.google.gson.JsonParser.parseString(parameter).getAsJsonObject();
        String what = p != null && p.has("emoji_id") ? "sticker " + p.get("emoji_id").getAsString() : BackendStandIn.str(data, "body");
        synchronized (store) {
            room.said.add(from + ": " + what);
        }
    }

    /** The gender a request asks for: the request's own filter, else the one saved with MatchOptions/Online/set ("" any). */
    static String wantedGender(AccountStore.Account a, JsonObject body) {
        JsonObject options = body.has("match_options") && body.get("match_options").isJsonObject()
                ? body.getAsJsonObject("match_options") : null;
        String gender = options == null ? null : BackendStandIn.str(options, "gender");
        if (gender == null || gender.isEmpty()) {
            JsonObject saved = a.matchOptions.get("online");
            gender = saved == null ? null : BackendStandIn.str(saved, "gender");
        }
        return gender == null || !(gender.equals("M") || gender.equals("F")) ? "" : gender;
    }

    /** A room that ended goes into both users' match history (History/Video, or the voice history for a voice room), with how long it ran. */
    private static void recordHistory(AccountStore store, Room room) {
        long[] uids = room.tokens.keySet().stream().mapToLong(Long::longValue).toArray();
        if (uids.length == 2) store.recordMeeting(uids[0], uids[1], store.voiceRooms.contains(room.id) ? "voice" : "video",
                (System.currentTimeMillis() - room.createdAt) / 1000);
    }

    private static boolean fits(Wait wait, AccountStore.Account other) {
        return wait.wantGender.isEmpty() || wait.wantGender.equals(other.gender);
    }

    private static Room room(AccountStore store, String roomId, long uid) {
        synchronized (store) {
            Room room = roomId == null ? null : store.matchRooms.get(roomId);
            return room != null && room.has(uid) ? room : null;
        }
    }

    /** The match as {@code uid} hears of it: the room, its token, the other user. */
    private static void pushMatch(BackendStandIn b, Room room, long uid) {
        AccountStore.Account other = b.store.byUid(room.other(uid));
        JsonObject user = b.otherUser(other);
        user.addProperty("uid", other.uid);
        user.addProperty("union_uid", other.uid);
        // A user who charges for calls is a host: the match may go on as a paid private call (VideoMatchMoreRoutes).
        int fee = b.store.callFee(other.uid);
        user.addProperty("is_talent", fee > 0);
        user.addProperty("private_call_fee", fee);
        JsonArray users = new JsonArray();
        users.add(user);
        JsonObject match = new JsonObject();
        match.addProperty("room_id", room.id);
        match.addProperty("channel_name", room.liveRoomId != null ? room.liveRoomId : room.id);
        match.addProperty("match_id", room.id);
        match.addProperty("match_token", room.tokens.get(uid));
        match.addProperty("media_key", "");
        match.addProperty("room_type", room.liveRoomId != null ? 4 : 1);
        match.addProperty("group_count", 2);
        match.addProperty("time", System.currentTimeMillis() / 1000);
        match.add("users", users);
        b.imCommand(SERVER_IM_ID, uid, "match_msg", UUID.randomUUID().toString(), new JsonPrimitive(b.gson.toJson(match)));
    }

    /** The app's own IM command (a custom message that is neither "private" nor "system"), relayed as it came. */
    private static void command(BackendStandIn b, String from, long to, JsonObject content) {
        V2TIMStandInHub.get().sendC2CMessage(from, String.valueOf(to), "command",
                b.gson.toJson(content).getBytes(StandardCharsets.UTF_8), null, false);
    }

    /**
     * The other side's client, played when no app of that user is signed in: it accepts an accepted match back and
     * joins the room's channel; a leave ends its part.
     */
    private static void playOtherSide(BackendStandIn b, Room room, long played, long from, int type) {
        if (type == MSG_ACCEPT) {
            StandInPeer peer;
            synchronized (b.store) {
                if (room.endedBy != 0 || room.peer != null) return;
                room.peer = peer = StandInPeer.join(room.id, (int) played);
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", played);
            data.addProperty("time", System.currentTimeMillis() / 1000);
            data.addProperty("type", MSG_ACCEPT);
            data.addProperty("body", "");
            data.addProperty("match_id", room.id);
            b.imCommand(String.valueOf(played), from, "VideoRoomMessage", UUID.randomUUID().toString(), data);
        } else if (type == MSG_LEAVE) {
            StandInPeer peer;
            synchronized (b.store) {
                if (room.endedBy == 0) {
                    room.endedBy = from;
                    room.stopReason = "leave";
                    recordHistory(b.store, room);
                }
                peer = room.peer;
                room.peer = null;
            }
            if (peer != null) peer.leave();
        }
    }
}
