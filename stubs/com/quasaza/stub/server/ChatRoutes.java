/*
 * Stand-in for the app's REST backend, the user's block list (a chat's unmatch adds the peer to it; Setting's
 * block list shows it and unblocks): BlockList/addBlock, getBlockList and unBlock over the AccountStore.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(BackendStandIn b) {
        // UnmatchRequest: the peer (target_uid) goes on the user's block list.
        b.authed("BlockList/addBlock", (a, body) -> {
            long target = uid(body);
            if (target == a.uid || b.store.byUid(target) == null) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such user " + target);
            }
            b.store.block(a.uid, target);
            return BackendStandIn.Reply.ok(null);
        });
        // BlockListResponse: every blocked user in one page ("page_num" 0: no next page).
        b.authed("BlockList/getBlockList", (a, body) -> {
            JsonArray list = new JsonArray();
            for (long uid : b.store.blockedBy(a.uid)) {
                AccountStore.Account other = b.store.byUid(uid);
                if (other == null) continue;
                JsonObject item = new JsonObject();
                item.add("user", b.otherUser(other));
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("block_list", list);
            d.addProperty("page_num", 0);
            return BackendStandIn.Reply.ok(d);
        });
        // SingleTargetUidRequest: only a user on the list can be unblocked.
        b.authed("BlockList/unBlock", (a, body) -> b.store.unblock(a.uid, uid(body))
                ? BackendStandIn.Reply.ok(null)
                : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not blocked"));
    }

    private static long uid(JsonObject body) {
        JsonElement e = body.get("target_uid");
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
