/*
 * Stand-in for the app's REST backend, the extras of discovering people: the swipe tab's host cards and the like
 * of a card (LikeTalent), the likes between accounts; the daily limit of free video match requests; a match ban
 * (carried in the account info) and its appeal.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.function.BiFunction;

final class DiscoverExtrasRoutes {
    /** Gems that lift a match ban. */
    static final int UNBAN_FEE = 100;

    private DiscoverExtrasRoutes() {
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // The config (AppConfigInformation) gives the swipe tab to the accounts the server picked for it.
        for (String path : new String[]{"AppInfo/getAppInfo", "AppInfo/getAppInfo/V2"}) {
            BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> appInfo = b.routes.get(path);
            b.routes.put(path, (body, ex) -> {
                BackendStandIn.Reply reply = appInfo.apply(body, ex);
                AccountStore.Account a = b.account(body);
                if (a != null && store.hasSwapTab(a.uid) && reply.data != null && reply.data.isJsonObject()) {
                    JsonObject info = reply.data.getAsJsonObject().getAsJsonObject("app_info");
                    if (info != null && info.has("config")) info.getAsJsonObject("config").addProperty("is_enable_swap_tab", 1);
                }
                return reply;
            });
        }
        // A free account's video match requests of the day are limited: past the limit the request is answered with
        // request_limit (StartMatchResponse) and does not join the pool.
        BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> create = b.routes.get("MatchRequest/Online/create");
        b.routes.put("MatchRequest/Online/create", (body, ex) -> {
            AccountStore.Account a = b.account(body);
            if (a == null || store.takeFreeMatch(a.uid)) return create.apply(body, ex);
            JsonObject d = new JsonObject();
            d.addProperty("match_token", BackendStandIn.str(body, "request_id"));
            d.addProperty("request_limit", true);
            d.addProperty("match_times", store.freeMatchesPerDay());
            d.addProperty("gender", a.gender);
            d.addProperty("ban_status", 0);
            return BackendStandIn.Reply.ok(d);
        });
        // The account info (GetAccountInfoResponse) carries the match ban in force as "match_porn_punish" (MatchBanResp).
        BiFunction<JsonObject, HttpExchange, BackendStandIn.Reply> aggregation = b.routes.get("Account/aggregation");
        b.routes.put("Account/aggregation", (body, ex) -> {
            BackendStandIn.Reply reply = aggregation.apply(body, ex);
            AccountStore.Account a = b.account(body);
            long[] ban = a == null ? null : store.matchBan(a.uid);
            if (ban != null && reply.data != null && reply.data.isJsonObject()) {
                reply.data.getAsJsonObject().add("match_porn_punish", matchBan(store, a, ban));
            }
            return reply;
        });
        // One appeal per ban; it stays pending here (no one reviews it).
        b.authed("Account/banAppeal/match", (a, body) -> store.appealMatchBan(a.uid)
                ? BackendStandIn.Reply.ok(new JsonObject())
                : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no ban to appeal, or appealed already"));
        // LikeRequest -> LikeResponse: target_status 1 once the other account liked the user too.
        b.authed("LikeTalent/like", (a, body) -> like(b, a, body));
    }

    /** MatchBanResp: a video match lock until the ban's end, which gems may lift. */
    private static JsonObject matchBan(AccountStore store, AccountStore.Account a, long[] ban) {
        JsonObject r = new JsonObject();
        r.addProperty("limit_start_ts", ban[0]);
        r.addProperty("limit_end_ts", ban[1]);
        r.addProperty("server_ts", System.currentTimeMillis() / 1000);
        r.addProperty("next_life_limit", false);
        r.addProperty("notice", "");
        r.addProperty("pay_unban", true);
        r.addProperty("reason", "");
        r.addProperty("unban_fee", String.valueOf(UNBAN_FEE));
        r.addProperty("match_appeal_status", store.matchAppealStatus(a.uid));
        r.addProperty("lock_minute", (ban[1] - ban[0]) / 60);
        r.addProperty("punish_reason", "");
        JsonArray status = new JsonArray();
        status.add("rvc_lock");
        r.add("punish_status", status);
        return r;
    }

    static BackendStandIn.Reply like(BackendStandIn b, AccountStore.Account a, JsonObject body) {
        long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
        if (target == a.uid || b.store.byUid(target) == null) {
            return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such user " + target);
        }
        boolean mutual = b.store.like(a.uid, target);
        JsonObject d = new JsonObject();
        d.addProperty("target_status", mutual ? 1 : 0);
        d.addProperty("rvc_like_status", mutual ? "3" : "1");
        return BackendStandIn.Reply.ok(d);
    }
}
