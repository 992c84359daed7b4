/*
 * Stand-in for the app's REST backend (not served), the rest of the random video match: the host-call (TP) mode of the
 * config and its beauty filter switch, and a match with a host that goes on as a paid private call in the same room (RvcToPCHelper's charge each
 * minute, taken from the user's gems by CallRoutes' renew, refused when they don't cover the host's fee); a call to a
 * host from her Wall card opens their conversation first.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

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
                    config.addProperty("enableFUFilter", true);
                }
                return reply;
            });
        }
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
    }
}
