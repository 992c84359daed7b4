/*
 * Stand-in for the app's REST backend, private calls (VideoCallPresenter, VideoAnswerPresenter, VoiceCallPresenter):
 * a call placed to another account rings on the callee's client as an IM command (the service's server sends it),
 * is billed per started minute at the callee's fee from the caller's gems, and is ended or cancelled by either side.
 * When the callee has no app signed in to IM, this stand-in plays the callee's client: it accepts the call (an IM
 * command to the caller), joins the room's RTC channel (the Agora stand-in) and leaves it when the call ends.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import io.agora.rtc2.StandInPeer;

import java.util.UUID;


final class CallRoutes {
    /** HttpRequestUtil's codes: the balance does not cover the fee; the other side can't be reached. */
    static final int NOT_ENOUGH_MONEY = 14;
    static final int NOTIFY_FAILED = 11;
    /** The conversation command of a video call invitation (IMCommandMessageReceiveListener), and its inner type. */
    static final int CALL_INVITE_MSG_TYPE = 21;
    static final String CALL_INVITE_TYPE = "10";
    /** The room command of the other side's acceptance (IMCommandMessageReceiveListener: onMatchAccepted). */
    static final int MSG_CALL_ACCEPTED = 30;

    private CallRoutes() {
    }

    static void register(BackendStandIn b) {
        // Start: host calls (VideoChat) and calls between users (UserVideoChat, VoiceChat) alike.
        b.authed("Conversation/VideoChat/start", (a, body) -> start(b, a, body, "video"));
        b.authed("Conversation/UserVideoChat/start", (a, body) -> start(b, a, body, "video"));
        b.authed("Conversation/VoiceChat/start", (a, body) -> start(b, a, body, "voice"));
        for (String kind : new String[]{"VideoChat", "UserVideoChat", "VoiceChat"}) {
            // The caller gives up before the other side answers.
            b.authed("Conversation/" + kind + "/cancel", (a, body) -> {
                AccountStore.Call c = b.store.call(BackendStandIn.str(body, "room_id"), a.uid);
                if (c == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such call");
                if ("ringing".equals(c.state)) c.state = "cancelled";
                leavePlayed(c);
                return BackendStandIn.Reply.ok(null);
            });
            // Either side hangs up (EndVideoChatResp: the app adds its own "call finished" line).
            b.authed("Conversation/" + kind + "/end", (a, body) -> {
                AccountStore.Call c = b.store.call(BackendStandIn.str(body, "room_id"), a.uid);
                if (c == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such call");
                c.state = "connected".equals(c.state) || body.has("call_connected")
                        && body.get("call_connected").getAsBoolean() ? "ended" : "ringing".equals(c.state) ? "cancelled" : c.state;
                leavePlayed(c);
                JsonObject d = new JsonObject();
                d.addProperty("pc_end_allow", false);
                return BackendStandIn.Reply.ok(d);
            });
        }
        // The callee's client joined the room: the call is on.
        b.authed("Conversation/VideoChat/begin", (a, body) -> connect(b, a, body));
        b.authed("Conversation/UserVideoChat/check", (a, body) -> connect(b, a, body));
        // Each minute of a paid call (ContinuePrivateCallResponse): the fee is taken from the caller, or the call
        // is refused and ended when the balance does not cover it.
        for (String path : new String[]{"Conversation/PrivateCall/renew", "Conversation/UserVideoChat/renew"}) {
            b.authed(path, (a, body) -> {
                AccountStore.Call c = b.store.call(BackendStandIn.str(body, "room_id"), a.uid);
                if (c == null || c.caller != a.uid) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such call");
                if (!"connected".equals(c.state) && !"ringing".equals(c.state)) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "call is over");
                }
                if (!b.store.chargeCall(c)) {
                    c.state = "ended";
                    return BackendStandIn.Reply.error(NOT_ENOUGH_MONEY, "not enough gems");
                }
                JsonObject d = new JsonObject();
                d.addProperty("money", b.store.gems(a.uid));
                d.addProperty("use_coupon", false);
                d.addProperty("gem_type", "gems");
                return BackendStandIn.Reply.ok(d);
            });
        }
        // The fees of the asked users (GetOthersPrivateCallFeeResponse).
        b.authed("Account/getOthersPrivateCallFee", (a, body) -> {
            JsonArray list = new JsonArray();
            JsonArray ids = body.has("target_uids") && body.get("target_uids").isJsonArray()
                    ? body.getAsJsonArray("target_uids") : new JsonArray();
            for (JsonElement id : ids) {
                AccountStore.Account other = b.store.byUid(id.getAsLong());
                if (other == null) continue;
                int fee = b.store.callFee(other.uid);
                JsonObject item = new JsonObject();
                item.addProperty("user_id", other.uid);
                item.addProperty("private_call_fee", fee);
                item.addProperty("is_private_call_fee", fee > 0);
                item.addProperty("is_free_call", fee == 0);
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
    }

    /**
     * Places a call from {@code a} to target_uid, in a conversation of the two: refused when the caller's gems
     * don't cover the callee's first minute; else the callee's client is sent the invitation over IM.
     */
    private static BackendStandIn.Reply start(BackendStandIn b, AccountStore.Account a, JsonObject body, String kind) {
        long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
        AccountStore.Account callee = b.store.byUid(target);
        AccountStore.Conversation conv = b.store.conversation(AccountStore.conversationId(a.uid, target), a.uid);
        if (callee == null || target == a.uid || conv == null) {
            return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no conversation with " + target);
        }
        int fee = b.store.callFee(target);
        if (fee > 0 && b.store.gems(a.uid) < fee) return BackendStandIn.Reply.error(NOT_ENOUGH_MONEY, "not enough gems");
        AccountStore.Call call = b.store.placeCall(a.uid, target, kind);
        if (V2TIMStandInHub.get().isOnline(String.valueOf(target))) {
            sendInvite(b, a, conv, call);
        } else if (!playCallee(b, call)) {
            call.state = "cancelled";
            return BackendStandIn.Reply.error(NOTIFY_FAILED, "the other side is not reachable");
        }
        JsonObject d = new JsonObject();
        d.addProperty("room_id", call.room);
        d.addProperty("media_key", call.mediaKey);
        d.addProperty("accept_path", "");
        return BackendStandIn.Reply.ok(d);
    }

    /**
     * The callee's client, played when no app of the callee is signed in: it accepts the call (a room command to the
     * caller) and joins the room's channel. False when the callee is in that channel already.
     */
    private static boolean playCallee(BackendStandIn b, AccountStore.Call call) {
        StandInPeer peer = StandInPeer.join(call.room, (int) call.callee);
        if (peer == null) return false;
        call.peer = peer;
        JsonObject data = new JsonObject();
        data.addProperty("uid", call.callee);
        data.addProperty("time", System.currentTimeMillis() / 1000);
        data.addProperty("type", MSG_CALL_ACCEPTED);
        data.addProperty("body", "");
        data.addProperty("match_id", call.room);
        b.imCommand(String.valueOf(call.callee), call.caller, "VideoRoomMessage", UUID.randomUUID().toString(), data);
        return true;
    }

    /** The played callee leaves the room's channel once the call is over. */
    private static void leavePlayed(AccountStore.Call c) {
        StandInPeer peer = c.peer;
        c.peer = null;
        if (peer != null) peer.leave();
    }

    private static BackendStandIn.Reply connect(BackendStandIn b, AccountStore.Account a, JsonObject body) {
        AccountStore.Call c = b.store.call(BackendStandIn.str(body, "room_id"), a.uid);
        if (c == null) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such call");
        if (!"ringing".equals(c.state) && !"connected".equals(c.state)) {
            return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "call is over");
        }
        c.state = "connected";
        return BackendStandIn.Reply.ok(null);
    }

    /**
     * The invitation as the IM cloud carries it to the callee: a conversation command of type 21 whose parameter
     * holds {"type": "10", "data": GetVideoCallResponse}.
     */
    private static void sendInvite(BackendStandIn b, AccountStore.Account caller, AccountStore.Conversation conv,
                                   AccountStore.Call call) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", caller.uid);
        JsonObject invite = new JsonObject();
        invite.addProperty("room_id", call.room);
        invite.addProperty("media_key", call.mediaKey);
        invite.add("user", user);
        invite.addProperty("notification_id", call.room);
        invite.addProperty("conv_id", conv.convId);
        invite.addProperty("sent_time", System.currentTimeMillis());
        JsonObject parameter = new JsonObject();
        parameter.addProperty("type", CALL_INVITE_TYPE);
        parameter.add("data", invite);
        JsonObject message = new JsonObject();
        message.addProperty("uid", caller.uid);
        message.addProperty("time", System.currentTimeMillis());
        message.addProperty("type", CALL_INVITE_MSG_TYPE);
        message.addProperty("conv_id", conv.convId);
        message.addProperty("message_id", call.room);
        message.addProperty("parameter", b.gson.toJson(parameter));
        b.imCommand(String.valueOf(caller.uid), call.callee, "conversation", call.room, message);
    }
}
