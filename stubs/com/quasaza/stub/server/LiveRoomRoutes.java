/*
 * Stand-in for the app's REST backend, the live rooms (the publicroomlibrary module's ApiService, and the Wall's room
 * list): a host's open room, the viewers who entered it, their heartbeats, the chat sent to its IM group and the room
 * commands sent to a member. The room's host is played here as its app would be: in the room's RTC channel (the
 * Agora stand-in) while the room is open, and, asked for a private call by a viewer, free for it: it tells the viewer
 * so, and takes the call the viewer's app then places (CallRoutes plays the callee's client in the call).
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import io.agora.rtc2.StandInPeer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LiveRoomRoutes {
    /** RoomInfoResponse.status of a room whose host is live and free (also the host's IM status "s" while live). */
    static final int LIVE = 11;
    /** The room commands (LiveOrderMessageInfo.type) the server sends the group when a viewer enters or leaves. */
    static final int ENTERED = 500;
    static final int LEFT = 501;
    /** The room commands of a private call: a viewer's request, the host free for it, the host's answer. */
    static final int PC_REQUEST = 1001;
    static final int PC_IDLE = 1002;
    static final int PC_ANSWER = 1003;

    private LiveRoomRoutes() {
    }

    /** A host's open room. */
    public static final class Room {
        final String liveRoomId;
        final long host;
        final String groupId;
        final String bulletin;
        final long createdAt = System.currentTimeMillis();
        final Set<Long> viewers = new LinkedHashSet<>();
        /** Each viewer's last heartbeat status (live_status). */
        final Map<Long, Integer> statuses = new LinkedHashMap<>();
        /** Each member's own camera or microphone ("uid camera"), 1 on, 0 muted. */
        final Map<String, Integer> devices = new LinkedHashMap<>();
        /** The chat as sent to the group: sender uid and text. */
        final List<String[]> chat = new ArrayList<>();
        /** The room commands members sent: type and addressee. */
        final List<long[]> commands = new ArrayList<>();
        volatile StandInPeer peer;

        Room(String liveRoomId, long host, String bulletin) {
            this.liveRoomId = liveRoomId;
            this.host = host;
            this.groupId = "live_" + liveRoomId;
            this.bulletin = bulletin;
        }
    }

    /** The open rooms, by live room id, oldest first. */
    public static final class Rooms {
        private final Map<String, Room> open = new LinkedHashMap<>();
        private final Set<Long> watchers = new LinkedHashSet<>();

        /** The user is one of those whose Wall lists the live rooms (group_public_match_user). */
        public synchronized void letWatch(long uid) {
            watchers.add(uid);
        }

        synchronized boolean watches(long uid) {
            return watchers.contains(uid);
        }

        /**
         * Opens a room for the host, whose app joins its RTC channel and shows the room in its IM status; returns its
         * live room id.
         */
        public synchronized String open(long host, String bulletin) {
            String id = "lr" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            Room room = new Room(id, host, bulletin);
            room.peer = StandInPeer.join(id, (int) host);
            open.put(id, room);
            watchers.add(host);
            V2TIMStandInHub.get().setCustomStatus(String.valueOf(host), "{\"s\":" + LIVE + ",\"l\":\"" + id + "\"}");
            return id;
        }

        /** The room the uid hosts now, else null. */
        synchronized String hostedBy(long uid) {
            for (Room r : open.values()) if (r.host == uid) return r.liveRoomId;
            return null;
        }

        synchronized Room get(String liveRoomId) {
            return liveRoomId == null ? null : open.get(liveRoomId);
        }

        synchronized List<Room> all() {
            return new ArrayList<>(open.values());
        }

        public synchronized Set<Long> viewers(String liveRoomId) {
            Room r = open.get(liveRoomId);
            return r == null ? Set.of() : new LinkedHashSet<>(r.viewers);
        }

        /** The viewer's last heartbeat status in the room, null if none came. */
        public synchronized Integer status(String liveRoomId, long uid) {
            Room r = open.get(liveRoomId);
            return r == null ? null : r.statuses.get(uid);
        }

        /** The chat texts the uid sent to the room. */
        public synchronized List<String> chatOf(String liveRoomId, long uid) {
            List<String> out = new ArrayList<>();
            Room r = open.get(liveRoomId);
            if (r != null) for (String[] m : r.chat) if (m[0].equals(String.valueOf(uid))) out.add(m[1]);
            return out;
        }

        /** The member's camera or microphone ("camera", "microphone") as last saved: 1 on, 0 muted, null if never. */
        public synchronized Integer device(String liveRoomId, long uid, String name) {
            Room r = open.get(liveRoomId);
            return r == null ? null : r.devices.get(uid + " " + name);
        }

        /** The types of the room commands sent to the uid. */
        public synchronized List<Long> commandsTo(String liveRoomId, long uid) {
            List<Long> out = new ArrayList<>();
            Room r = open.get(liveRoomId);
            if (r != null) for (long[] c : r.commands) if (c[1] == uid) out.add(c[0]);
            return out;
        }
    }

    /** The account's part in the live rooms, on its profile: a user of the rooms; a host (talent) and its room now. */
    static void user(AccountStore store, AccountStore.Account a, JsonObject u) {
        u.addProperty("group_public_match_user", store.liveRooms.watches(a.uid));
        String hosted = store.liveRooms.hostedBy(a.uid);
        if (hosted != null) {
            u.addProperty("public_match_live_id", hosted);
            u.addProperty("is_talent", true);
        }
    }

    static void register(BackendStandIn b) {
        Rooms rooms = b.store.liveRooms;
        // The Wall's room list: the open rooms of others, 20 a page (MatchItem).
        b.authed("User/publicMatch/list", (a, body) -> {
            int page = Math.max(1, BackendStandIn.integer(body, "page", 1));
            List<Room> shown = new ArrayList<>();
            for (Room r : rooms.all()) if (r.host != a.uid && b.store.byUid(r.host) != null) shown.add(r);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(shown.size(), page * 20); i++) {
                Room r = shown.get(i);
                AccountStore.Account host = b.store.byUid(r.host);
                JsonObject item = new JsonObject();
                item.addProperty("live_room_id", r.liveRoomId);
                item.addProperty("user_id", r.host);
                item.addProperty("user_icon", host.icon);
                item.addProperty("user_icon_mini", host.icon);
                item.addProperty("cover_url", host.icon);
                item.addProperty("first_name", b.store.firstNameOf(host));
                item.addProperty("nation_code", "");
                item.addProperty("with_dwh_app_id", 0);
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.addProperty("page", page);
            d.addProperty("is_next", shown.size() > page * 20 ? 1 : 0);
            d.addProperty("status", 0);
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
        // A viewer enters: the media key of the room's channel (EnterRoomResponse; status 0 is in).
        b.authed("User/publicMatch/enterRoom", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_room_id"));
            if (r == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "the room is closed");
            synchronized (rooms) {
                r.viewers.add(a.uid);
            }
            announce(b, r, ENTERED, a);
            JsonObject d = new JsonObject();
            d.addProperty("status", 0);
            d.addProperty("media_key", UUID.randomUUID().toString());
            d.addProperty("record_key", "");
            d.addProperty("start_text", r.bulletin);
            d.addProperty("user_total_consumption", 0);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("User/publicMatch/leaveRoom", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_room_id"));
            if (r == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "the room is closed");
            boolean was;
            synchronized (rooms) {
                was = r.viewers.remove(a.uid);
            }
            if (was) announce(b, r, LEFT, a);
            JsonObject d = new JsonObject();
            d.addProperty("status", was ? 0 : 1);
            return BackendStandIn.Reply.ok(d);
        });
        // The room as its viewers see it (RoomInfoResponse): the host, the chat group, the viewers' count.
        b.authed("PcGirl/publicMatch/dataInfo", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_room_id"));
            if (r == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "the room is closed");
            AccountStore.Account host = b.store.byUid(r.host);
            JsonObject d = new JsonObject();
            d.addProperty("live_room_id", r.liveRoomId);
            d.addProperty("chat_group_id", r.groupId);
            d.addProperty("user_id", r.host);
            d.addProperty("mbx_uid", String.valueOf(r.host));
            d.addProperty("girl_first_name", b.store.firstNameOf(host));
            d.addProperty("girl_gender", host.gender);
            d.addProperty("girl_age", host.age());
            d.addProperty("girl_icon_mini", host.icon);
            d.addProperty("girl_user_icon", host.icon);
            d.addProperty("girl_nation_code", "");
            d.addProperty("cover_url", host.icon);
            d.addProperty("bulletins", r.bulletin);
            d.addProperty("live_create_time", r.createdAt / 1000);
            synchronized (rooms) {
                d.addProperty("live_user_number", r.viewers.size());
            }
            d.addProperty("status", LIVE);
            d.addProperty("switch_private_call_status", 1);
            d.addProperty("camera", 1);
            d.addProperty("microphone", 1);
            return BackendStandIn.Reply.ok(d);
        });
        // The room's viewers, 20 a page (UserListResponse).
        b.authed("PublicMatch/user/list", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_room_id"));
            if (r == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "the room is closed");
            int page = Math.max(1, BackendStandIn.integer(body, "page", 1));
            List<Long> viewers;
            synchronized (rooms) {
                viewers = new ArrayList<>(r.viewers);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(viewers.size(), page * 20); i++) {
                AccountStore.Account v = b.store.byUid(viewers.get(i));
                if (v == null) continue;
                JsonObject u = new JsonObject();
                u.addProperty("user_id", v.uid);
                u.addProperty("first_name", b.store.firstNameOf(v));
                u.addProperty("gender", v.gender);
                u.addProperty("age", v.age());
                u.addProperty("user_icon", v.icon);
                u.addProperty("user_icon_mini", v.icon);
                u.addProperty("nation_code", "");
                u.addProperty("consume_coins", 0);
                list.add(u);
            }
            JsonObject d = new JsonObject();
            d.addProperty("page", page);
            d.addProperty("is_next", viewers.size() > page * 20 ? 1 : 0);
            d.addProperty("total_number", viewers.size());
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
        // A viewer's heartbeat: its state in the room (live_status), kept while it is in.
        b.authed("User/publicMatch/syncCheckStatus", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_room_id"));
            if (r == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "the room is closed");
            synchronized (rooms) {
                if (!r.viewers.contains(a.uid)) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not in the room");
                r.statuses.put(a.uid, BackendStandIn.integer(body, "live_status", 0));
            }
            return BackendStandIn.Reply.ok(null);
        });
        // A member turns its own camera or microphone on or off in the room.
        b.authed("PcGirl/publicMatch/saveAudioOrVideoStatus", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_room_id"));
            if (r == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "the room is closed");
            synchronized (rooms) {
                if (!r.viewers.contains(a.uid)) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not in the room");
                r.devices.put(a.uid + " " + BackendStandIn.str(body, "save_name"), BackendStandIn.integer(body, "status", 1));
            }
            return BackendStandIn.Reply.ok(null);
        });
        // A member's chat line, to every member of the room's group, the sender's other clients included (GroupMessage).
        b.authed("im/groupMessage/send", (a, body) -> {
            Room r = rooms.get(BackendStandIn.str(body, "live_id"));
            String text = BackendStandIn.str(body, "text");
            if (r == null || !r.groupId.equals(BackendStandIn.str(body, "group_id"))) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such room group");
            }
            synchronized (rooms) {
                if (!r.viewers.contains(a.uid) && r.host != a.uid) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not in the room");
                }
                r.chat.add(new String[]{String.valueOf(a.uid), text});
            }
            JsonObject message = new JsonObject();
            message.addProperty("groupId", r.groupId);
            message.addProperty("messageId", UUID.randomUUID().toString());
            message.addProperty("msgType", 1);
            message.addProperty("body", text);
            message.addProperty("senderUid", a.uid);
            message.addProperty("userName", b.store.firstNameOf(a));
            message.addProperty("userIcon", a.icon);
            message.addProperty("createAt", System.currentTimeMillis());
            JsonElement extra = body.get("extra");
            if (extra != null && extra.isJsonObject() && extra.getAsJsonObject().has("sendUserInfo")) {
                message.addProperty("lang", BackendStandIn.str(extra.getAsJsonObject().getAsJsonObject("sendUserInfo"), "lang"));
            }
            V2TIMStandInHub.get().sendGroupMessage(r.groupId, "admin", "live",
                    b.gson.toJson(message).getBytes(StandardCharsets.UTF_8), null);
            JsonObject d = new JsonObject();
            d.addProperty("pass", true);
            d.addProperty("send", true);
            return BackendStandIn.Reply.ok(d);
        });
        // Before a call to a host: the conversation of the two, opened now if new (VideoChatPreResponse).
        b.authed("Conversation/VideoChat/preStart", (a, body) -> {
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            if (target == a.uid || b.store.byUid(target) == null) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such user " + target);
            }
            boolean isNew = b.store.conversation(AccountStore.conversationId(a.uid, target), a.uid) == null;
            JsonObject d = new JsonObject();
            d.add("conversation", b.conversation(a, b.store.openConversation(a.uid, target, "public_match_room")));
            d.addProperty("is_new_conv", isNew);
            return BackendStandIn.Reply.ok(d);
        });
        // A call placed to a host who is free for a viewer of the room: the host takes it in the room too, a second
        // after the call's own answer has gone out (as her app would, once it rings).
        java.util.function.BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> start =
                b.routes.get("Conversation/VideoChat/start");
        b.routes.put("Conversation/VideoChat/start", (body, ex) -> {
            BackendStandIn.Reply reply = start.apply(body, ex);
            AccountStore.Account a = b.account(body);
            long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
            if (reply.result == BackendStandIn.OK && a != null) {
                for (Room r : rooms.all()) {
                    boolean asked;
                    synchronized (rooms) {
                        asked = r.host == target && r.viewers.contains(a.uid)
                                && r.commands.stream().anyMatch(c -> c[0] == PC_REQUEST && c[1] == target);
                    }
                    if (asked) java.util.concurrent.CompletableFuture.runAsync(() -> hostSays(b, r, PC_ANSWER, a.uid),
                            java.util.concurrent.CompletableFuture.delayedExecutor(1, java.util.concurrent.TimeUnit.SECONDS));
                }
            }
            return reply;
        });
        // A room command (LiveOrderMessageInfo as JSON) to the members named in to_uid.
        b.authed("im/groupCommand/send", (a, body) -> {
            String groupId = BackendStandIn.str(body, "group_id");
            Room r = null;
            for (Room each : rooms.all()) if (each.groupId.equals(groupId)) r = each;
            String content = BackendStandIn.str(body, "content");
            if (r == null || content == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such room group");
            JsonObject command = JsonParser.parseString(content).getAsJsonObject();
            long type = BackendStandIn.integer(command, "type", 0);
            JsonArray to = body.has("to_uid") && body.get("to_uid").isJsonArray() ? body.getAsJsonArray("to_uid") : new JsonArray();
            synchronized (rooms) {
                if (!r.viewers.contains(a.uid)) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not in the room");
                for (JsonElement uid : to) r.commands.add(new long[]{type, uid.getAsLong()});
            }
            for (JsonElement uid : to) {
                if (uid.getAsLong() == r.host && type == PC_REQUEST) hostSays(b, r, PC_IDLE, a.uid);
                else V2TIMStandInHub.get().sendGroupCustomData(r.groupId, uid.getAsString(), content.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject d = new JsonObject();
            d.addProperty("pass", true);
            d.addProperty("send", true);
            return BackendStandIn.Reply.ok(d);
        });
    }

    /** The played host's room command to the viewer who asked for a private call. */
    private static void hostSays(BackendStandIn b, Room r, int type, long viewer) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("is_pc_idle", true);
        parameter.addProperty("pc_accept", true);
        parameter.addProperty("live_id", r.liveRoomId);
        JsonObject command = new JsonObject();
        command.addProperty("type", type);
        command.addProperty("live_id", r.liveRoomId);
        command.addProperty("time", System.currentTimeMillis());
        command.addProperty("uid", viewer);
        command.add("parameter", parameter);
        command.addProperty("groupId", r.groupId);
        V2TIMStandInHub.get().sendGroupCustomData(r.groupId, String.valueOf(viewer),
                b.gson.toJson(command).getBytes(StandardCharsets.UTF_8));
    }

    /** Tells the room's group that the viewer entered or left, with the number of viewers now in. */
    private static void announce(BackendStandIn b, Room r, int type, AccountStore.Account viewer) {
        JsonObject parameter = new JsonObject();
        synchronized (b.store.liveRooms) {
            parameter.addProperty("live_user_number", r.viewers.size());
        }
        parameter.addProperty("live_id", r.liveRoomId);
        JsonObject sender = new JsonObject();
        sender.addProperty("uid", viewer.uid);
        sender.addProperty("icon", viewer.icon);
        sender.addProperty("first_name", b.store.firstNameOf(viewer));
        JsonObject command = new JsonObject();
        command.addProperty("type", type);
        command.addProperty("live_id", r.liveRoomId);
        command.addProperty("time", System.currentTimeMillis());
        command.addProperty("uid", viewer.uid);
        command.add("parameter", parameter);
        command.add("sendUserInfo", sender);
        command.addProperty("groupId", r.groupId);
        V2TIMStandInHub.get().sendGroupCustomData(r.groupId, b.gson.toJson(command).getBytes(StandardCharsets.UTF_8));
    }
}
