/*
 * Stand-in for the app's REST backend (not served): the text match endpoints and the Text tab's wall config, and the
 * random voice match of the Voice tab (its rooms are MatchRoutes' rooms: MatchRoom/startOfMatch and im/command/agent
 * serve them too). The match itself
 * reaches each side as the service's server would send it, an IM command message ("match_msg") carried by the
 * Tencent IM stand-in; no match server runs here, only a queue of the accounts waiting.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import io.agora.rtc2.StandInPeer;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class TextVoiceRoutes {
    /** The IM user id the server's own command messages come from. */
    static final String SERVER_IM_ID = "0";
    /** How long "forbidPassive" keeps text-match requests away from the user (s). */
    static final long REQUESTS_OFF_SECONDS = 24 * 3600L;
    /** The price of the region pass that opens the voice filter's languages (gems). */
    static final int REGION_VIP_GEMS = 100;

    private TextVoiceRoutes() {
    }

    static void register(BackendStandIn b) {
        // The Text tab's wall config (user_flow_config). The text match page finishes loading only once it has
        // it; its values only dress the card wall: filters_enable shows the wall's filter button, refresh_price
        // and refresh_times (absent: nothing is sold here) price its refreshes. None starts a match: entering the
        // tab leaves it idle, a match starts on the link discover/text/match (or find/match).
        java.util.function.BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> aggregation =
                b.routes.get("Account/aggregation");
        if (aggregation != null) {
            b.routes.put("Account/aggregation", (body, ex) -> {
                BackendStandIn.Reply reply = aggregation.apply(body, ex);
                if (reply.result == BackendStandIn.OK && reply.data != null && reply.data.isJsonObject()) {
                    JsonObject flow = new JsonObject();
                    flow.addProperty("filters_enable", true);
                    reply.data.getAsJsonObject().add("user_flow_config", flow);
                    // The region pass of the voice languages: its price, and no pass held (none is sold here).
                    JsonObject regionVip = new JsonObject();
                    regionVip.addProperty("gems", REGION_VIP_GEMS);
                    regionVip.addProperty("expire_at", 0);
                    reply.data.getAsJsonObject().add("video_region_vip", regionVip);
                }
                return reply;
            });
        }

        // Text match: the request waits until another account asks too; the two are then paired. With no one
        // waiting, the request is offered to an online account that takes text-match requests.
        b.authed("MatchRequest/Text/create", (a, body) -> {
            JsonObject options = body.has("match_options") && body.get("match_options").isJsonObject()
                    ? body.getAsJsonObject("match_options") : new JsonObject();
            String gender = BackendStandIn.str(options, "gender");
            String token = UUID.randomUUID().toString();
            boolean first = b.store.firstTextMatchRequest(a.uid);
            AccountStore.Account partner = b.store.pairTextMatch(a.uid, gender, token);
            if (partner != null) {
                sendTextMatch(b, partner, a, token, true);
                sendTextMatch(b, a, partner, token, true);
            } else {
                AccountStore.Account offered = b.store.textRequestTarget(a.uid, gender, nowSeconds());
                if (offered != null && V2TIMStandInHub.get().isOnline(String.valueOf(offered.uid))) {
                    sendTextMatch(b, a, offered, token, false);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("match_token", token);
            d.addProperty("is_first", first);
            d.addProperty("costs_history", 0);
            d.addProperty("money", 0);
            d.addProperty("ban_status", 0);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("MatchRequest/Text/cancel", (a, body) -> {
            b.store.cancelTextMatch(a.uid);
            return BackendStandIn.Reply.ok(null);
        });
        // "forbidPassive": no text-match request reaches the user for a day; "forbidPassivePop": requests keep
        // coming, only the question is not asked again for a day.
        b.authed("MatchRequest/Text/disable", (a, body) -> {
            String action = BackendStandIn.str(body, "action");
            long next = nowSeconds() + REQUESTS_OFF_SECONDS;
            if ("forbidPassive".equals(action)) {
                b.store.turnTextRequestsOff(a.uid, next);
            } else if (!"forbidPassivePop".equals(action)) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "unknown action " + action);
            }
            JsonObject d = new JsonObject();
            d.addProperty("next_pop_time", next);
            return BackendStandIn.Reply.ok(d);
        });
        registerVoice(b);
    }

    /**
     * Voice match: the request waits in the voice queue until another account asks too; the two are then paired into
     * a room whose RTC channel is the room id, and each hears of it as a "match_msg" command (not text mode, no
     * video). A side with no app signed in to IM is played: its client joins the channel at once.
     */
    static void registerVoice(BackendStandIn b) {
        AccountStore store = b.store;
        b.authed("MatchRequest/Voice/create", (a, body) -> {
            String token = UUID.randomUUID().toString();
            String gender = wantedVoiceGender(body);
            MatchRoutes.Room room = null;
            synchronized (store) {
                store.voicePool.remove(a.uid);
                for (Iterator<Map.Entry<Long, String>> it = store.voicePool.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Long, String> other = it.next();
                    AccountStore.Account o = store.byUid(other.getKey());
                    if (o == null || !(gender.isEmpty() || gender.equals(o.gender))) continue;
                    it.remove();
                    room = new MatchRoutes.Room();
                    room.tokens.put(other.getKey(), other.getValue());
                    room.tokens.put(a.uid, token);
                    store.matchRooms.put(room.id, room);
                    store.voiceRooms.add(room.id);
                    break;
                }
                if (room == null) store.voicePool.put(a.uid, token);
            }
            if (room != null) {
                for (long uid : room.tokens.keySet()) {
                    if (V2TIMStandInHub.get().isOnline(String.valueOf(uid))) {
                        sendVoiceMatch(b, room, uid);
                    } else {
                        synchronized (store) {
                            if (room.peer == null) room.peer = StandInPeer.join(room.id, (int) uid);
                        }
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("match_token", token);
            d.addProperty("ban_status", 0);
            d.addProperty("money", 0);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("MatchRequest/Voice/cancel", (a, body) -> {
            synchronized (store) {
                store.voicePool.remove(a.uid);
            }
            return BackendStandIn.Reply.ok(null);
        });
        // The end of a voice room (its id in match_event.room_id): the first end closes it, the played side leaves
        // the channel, and the match goes into both users' voice history.
        b.authed("MatchRoom/v2/endOfVoiceMatch", (a, body) -> {
            JsonObject event = body.has("match_event") && body.get("match_event").isJsonObject()
                    ? body.getAsJsonObject("match_event") : new JsonObject();
            String roomId = BackendStandIn.str(event, "room_id");
            MatchRoutes.Room room;
            StandInPeer peer = null;
            synchronized (store) {
                room = roomId == null ? null : store.matchRooms.get(roomId);
                if (room != null && (!room.has(a.uid) || !store.voiceRooms.contains(roomId))) room = null;
                if (room != null) {
                    if (room.endedBy == 0) {
                        room.endedBy = a.uid;
                        room.stopReason = BackendStandIn.str(body, "stop_reason");
                        store.recordMeeting(a.uid, room.other(a.uid), "voice", (System.currentTimeMillis() - room.createdAt) / 1000);
                    }
                    peer = room.peer;
                    room.peer = null;
                }
            }
            if (peer != null) peer.leave();
            // No match score is awarded here (EndOfMatchResponse.rewardInfo: none earned).
            JsonObject reward = new JsonObject();
            reward.addProperty("totalScoreReward", 0);
            reward.add("rewards", new JsonArray());
            JsonObject d = new JsonObject();
            d.addProperty("add_history", room != null);
            d.add("rewardInfo", reward);
            return BackendStandIn.Reply.ok(d);
        });
        // The voice filter (gender, languages) the user saved; a voice request carries its own.
        b.authed("MatchOptions/Voice/set", (a, body) -> {
            if (!body.has("match_options") || !body.get("match_options").isJsonObject()) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "match_options missing");
            }
            synchronized (store) {
                a.matchOptions.put("voice", body.getAsJsonObject("match_options"));
            }
            return BackendStandIn.Reply.ok(null);
        });
        // The match rebuy offer the voice page waits for before it starts: none on offer here (no gem packs).
        b.authed("Rebuy/get", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("match_gems", new JsonArray());
            d.addProperty("match_times", "0");
            d.addProperty("progress_bar", 0);
            return BackendStandIn.Reply.ok(d);
        });
        // The user leaves the voice match page: no voice room may turn into video for them until they ask again.
        b.authed("MatchRoom/quitVoiceVideoMatch", (a, body) -> {
            synchronized (store) {
                store.voicePool.remove(a.uid);
            }
            return BackendStandIn.Reply.ok(null);
        });
    }

    /** The gender a voice request asks for ("M", "F"; "" any). */
    private static String wantedVoiceGender(JsonObject body) {
        JsonObject options = body.has("match_options") && body.get("match_options").isJsonObject()
                ? body.getAsJsonObject("match_options") : null;
        String gender = options == null ? null : BackendStandIn.str(options, "gender");
        return "M".equals(gender) || "F".equals(gender) ? gender : "";
    }

    /** The voice match as {@code uid} hears of it: the room (its channel), the token of its request, the other user. */
    private static void sendVoiceMatch(BackendStandIn b, MatchRoutes.Room room, long uid) {
        AccountStore.Account other = b.store.byUid(room.other(uid));
        JsonObject user = b.otherUser(other);
        user.addProperty("uid", other.uid);
        user.addProperty("union_uid", other.uid);
        JsonArray users = new JsonArray();
        users.add(user);
        JsonObject match = new JsonObject();
        match.addProperty("room_id", room.id);
        match.addProperty("channel_name", room.id);
        match.addProperty("match_id", room.id);
        match.addProperty("match_token", room.tokens.get(uid));
        match.addProperty("voice_video", false);
        match.addProperty("room_type", 1);
        match.addProperty("group_count", 2);
        match.addProperty("time", System.currentTimeMillis() / 1000);
        match.add("users", users);
        b.imCommand(SERVER_IM_ID, uid, "match_msg", UUID.randomUUID().toString(), new JsonPrimitive(b.gson.toJson(match)));
    }

    /**
     * The match as the server tells it to {@code to}: a "match_msg" command whose data is the match (text mode,
     * the other user); active when it answers {@code to}'s own request, passive when another user's request is
     * offered to {@code to}.
     */
    static void sendTextMatch(BackendStandIn b, AccountStore.Account other, AccountStore.Account to, String token,
                              boolean active) {
        JsonObject user = b.otherUser(other);
        user.addProperty("uid", other.uid);
        JsonArray users = new JsonArray();
        users.add(user);
        JsonObject match = new JsonObject();
        match.addProperty("text_mode", true);
        match.addProperty("active_match", active);
        match.add("users", users);
        match.addProperty("match_token", token);
        match.addProperty("match_id", token);
        match.addProperty("time", nowSeconds());
        b.imCommand(SERVER_IM_ID, to.uid, "match_msg", UUID.randomUUID().toString(), new JsonPrimitive(b.gson.toJson(match)));
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
