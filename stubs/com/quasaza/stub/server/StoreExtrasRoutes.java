/*
 * Stand-in for the app's REST backend (not served): the store part's extras. The VCP store's config as the account
 * stands (its experiment group, whether its subscriptions renew, its rebate), cancelling a renewal and reclaiming
 * the rebate; the SVIP daily-coins plans and their coins of the day. Nothing is sold here: billing answers unpaid.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StoreExtrasRoutes {
    /** Result codes: nothing to reclaim or claim, or no such subscription renewing. */
    static final int NOTHING_TO_TAKE = 40;

    /** Daily-coins plans: product id, type (1 weekly, 2 monthly), coins a day, coins of the first day, total, price. */
    static final Object[][] DAILY_COINS = {{"coins_week", 1, 20, 60, 180, "1.99"}, {"coins_month", 2, 30, 90, 960, "9.99"}};

    /** Rewarded ads a user watches for the free coins. */
    static final int FREE_COINS_VIEWS = 5;

    /** Seconds after registration in which a user is offered no unlimited-match ad. */
    static final int UNLIMITED_AD_PROTECTION = 3 * 86_400;

    private StoreExtrasRoutes() {
    }

    /** The events running: name, title. */
    static final String[][] EVENTS = {{"spring", "Spring festival"}};

    static String[] event(String name) {
        for (String[] e : EVENTS) {
            if (e[0].equals(name)) return e;
        }
        return null;
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // VCPConfigs of the account: the store it sees (svip_group 1: VIP and SVIP tabs, else the VCP store), whether
        // its VCP and SVIP renew (0) or not (1), the rebate it may take back.
        b.authed("Subscription/VCP/getConfigs", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("vip_saved_for_match", 0);
            d.addProperty("vcp_rebate_fee", store.rebate(a.uid));
            d.addProperty("svip_group", store.svipGroup(a.uid));
            d.addProperty("vcp_renew_status", store.renews(a.uid, "VCP") ? 0 : 1);
            d.addProperty("svip_renew_status", store.renews(a.uid, "SVIP") ? 0 : 1);
            JsonObject trial = new JsonObject();
            trial.addProperty("product_id", "");
            trial.addProperty("user_times", 0);
            d.add("free_trial_popup", trial);
            return BackendStandIn.Reply.ok(d);
        });
        // CancelVcpSubRequest: type 3 the VCP, 8 the SVIP subscription bought outside the app store.
        b.authed("Subscription/Third/VCP/cancelSubscription", (a, body) -> {
            String name = BackendStandIn.integer(body, "type", 0) == 8 ? "SVIP" : "VCP";
            return store.cancelRenewal(a.uid, name) ? BackendStandIn.Reply.ok(null)
                    : BackendStandIn.Reply.error(NOTHING_TO_TAKE, "no " + name + " subscription renewing");
        });
        // ReclaimRebateFeeResponse: the gems now held.
        b.authed("Subscription/VCP/reclaimRebateFee", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("reclaimed", store.reclaimRebate(a.uid));
            d.addProperty("money", store.gems(a.uid));
            d.addProperty("vip_saved_for_match", 0);
            return BackendStandIn.Reply.ok(d);
        });

        // AdMaxConfig: an account of the ad group gets the TopOn platform with the free-coins rewarded ad (no view of
        // it completed: none plays here), the unlimited-match rewarded ad after its protection period (the app
        // counts it from the account's registration) and the ad settings; every other placement is off. The user's choice on
        // personalized ads is the account switch ad_agreement_consent.
        b.routes.put("AdMax/getConfig", (body, ex) -> {
            AccountStore.Account a = b.account(body);
            boolean ads = a != null && store.inAdGroup(a.uid);
            JsonObject d = new JsonObject();
            if (ads) {
                d.addProperty("ad_source", "topon");
                JsonObject coins = new JsonObject();
                coins.addProperty("ad_open", true);
                coins.addProperty("rv_ad_id", "freecoins_rv");
                coins.addProperty("complete_required_times", FREE_COINS_VIEWS);
                coins.addProperty("complete_current_times", 0);
                coins.addProperty("complete_reward_score", 10);
                coins.addProperty("register_time", 0);
                d.add("freecoins_rv_ad", coins);
                JsonObject unlimited = new JsonObject();
                unlimited.addProperty("ad_open", true);
                unlimited.addProperty("rv_ad_id", "unlimited_rv");
                unlimited.addProperty("register_time", UNLIMITED_AD_PROTECTION);
                d.add("unlimited_match_rv_ad", unlimited);
            }
            JsonObject settings = new JsonObject();
            settings.addProperty("ad_agreement_consent", a != null && store.accountSwitch(a, "ad_agreement_consent"));
            settings.addProperty("show_ad_settings", ads);
            d.add("user_settings", settings);
            return BackendStandIn.Reply.ok(d);
        });

        // An event's page (event/<name>), for the signed-in user of the token the app adds: its title and the buttons
        // whose scripts call the app's bridge (nativeClient): the store, a call to the event's host, a share.
        b.page("/event/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/event/".length());
            String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            String token = query.replaceAll("(^|.*&)token=([^&]*).*", "$2");
            String[] event = event(name);
            AccountStore.Account a = store.bySession(token);
            byte[] page = (event == null || a == null ? "<html><body>No such event</body></html>"
                    : "<html><body><h1>" + event[1] + "</h1>"
                    + "<button onclick=\"nativeClient.launchNativeStore('" + name + "')\">Get gems</button>"
                    + "<button onclick=\"nativeClient.launchNativeShare('" + event[1] + "','" + name + "','')\">Share</button>"
                    + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(event == null || a == null ? 404 : 200, page.length);
            try (java.io.OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
        });
        // ShareLinksResp: the event's links per share channel, for the user who shares (their invite code in each).
        b.authed("Share/getShareLinksV2", (a, body) -> {
            String name = BackendStandIn.str(body, "link_type");
            if (event(name) == null) return BackendStandIn.Reply.error(NOTHING_TO_TAKE, "no such event");
            JsonObject links = new JsonObject();
            for (String channel : new String[]{"whatsapp", "messenger", "snapchat", "copy"}) {
                links.addProperty(channel, b.pageBase() + "event/" + name + "?from=" + a.uid + "&channel=" + channel);
            }
            JsonObject d = new JsonObject();
            d.add("links", links);
            return BackendStandIn.Reply.ok(d);
        });

        // The event's reward popup (operate_activity_popup of the account info): the first reward granted to the account
        // and not yet claimed; its receive token is the reward id.
        java.util.function.BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> aggregation =
                b.routes.get("Account/aggregation");
        b.routes.put("Account/aggregation", (body, ex) -> {
            BackendStandIn.Reply reply = aggregation.apply(body, ex);
            AccountStore.Account a = b.account(body);
            if (a == null || reply.data == null || !reply.data.isJsonObject()) return reply;
            for (java.util.Map.Entry<String, int[]> r : store.eventRewards(a.uid).entrySet()) {
                if (r.getValue()[1] == 1) continue;
                long now = System.currentTimeMillis();
                JsonObject popup = new JsonObject();
                popup.addProperty("reward_id", r.getKey());
                popup.addProperty("receive_token", r.getKey());
                popup.addProperty("reward_type", 1);
                popup.addProperty("reward_value", r.getValue()[0]);
                popup.addProperty("start_at", now - 3_600_000L);
                popup.addProperty("end_at", now + 86_400_000L);
                popup.addProperty("show_interval", 0);
                popup.addProperty("title", EVENTS[0][1]);
                popup.addProperty("body", "Your reward: " + r.getValue()[0] + " gems");
                popup.addProperty("button_title", "Claim");
                reply.data.getAsJsonObject().add("operate_activity_popup", popup);
                break;
            }
            return reply;
        });
        // EventRewardListResponse: the ids of the rewards the account claimed.
        b.authed("activity/listReceiveReward", (a, body) -> {
            JsonArray ids = new JsonArray();
            store.eventRewards(a.uid).forEach((id, r) -> {
                if (r[1] == 1) ids.add(id);
            });
            JsonObject d = new JsonObject();
            d.add("ids", ids);
            return BackendStandIn.Reply.ok(d);
        });
        // GetRewardResponse: the gems and points now held, once per granted reward.
        b.authed("activity/doReceiveReward", (a, body) -> {
            if (!store.claimEventReward(a.uid, BackendStandIn.str(body, "receive_token"))) {
                return BackendStandIn.Reply.error(NOTHING_TO_TAKE, "no such reward, or claimed");
            }
            JsonObject d = new JsonObject();
            d.addProperty("money", store.gems(a.uid));
            d.addProperty("score", store.points(a.uid));
            d.addProperty("res", 1);
            d.addProperty("event_type", EVENTS[0][0]);
            return BackendStandIn.Reply.ok(d);
        });

        // DailyCoinsInfo: the plans, each bought or not by the account, and whether today's coins were taken.
        b.authed("Subscription/SVIP/getAllDetails", (a, body) -> {
            JsonArray products = new JsonArray();
            for (Object[] p : DAILY_COINS) {
                String id = (String) p[0];
                JsonObject o = new JsonObject();
                o.addProperty("product_id", id);
                o.addProperty("store_product_id", id);
                o.addProperty("type", (int) p[1]);
                o.addProperty("daily_gems", (int) p[2]);
                o.addProperty("coin_today", (int) p[2]);
                o.addProperty("first_gems", (int) p[3]);
                o.addProperty("total_gems", (int) p[4]);
                o.addProperty("dollar_price", (String) p[5]);
                o.addProperty("is_buyed", store.subscribed(a.uid, id));
                o.addProperty("is_getCoin_today", store.dailyCoinsTaken(a.uid, id));
                o.addProperty("is_first_day", false);
                o.addProperty("corner_tag", "");
                o.addProperty("icon", "");
                o.addProperty("icon_buyed", "");
                products.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("products", products);
            d.addProperty("recomment_switch", false);
            return BackendStandIn.Reply.ok(d);
        });
        // ClaimDailyCoinsResponse: the gems now held; once a day per plan held.
        b.authed("Subscription/SVIP/getCoin", (a, body) -> {
            String id = BackendStandIn.str(body, "product_id");
            for (Object[] p : DAILY_COINS) {
                if (p[0].equals(id) && store.takeDailyCoins(a.uid, id, (int) p[2])) {
                    JsonObject d = new JsonObject();
                    d.addProperty("money", store.gems(a.uid));
                    return BackendStandIn.Reply.ok(d);
                }
            }
            return BackendStandIn.Reply.error(NOTHING_TO_TAKE, "no such plan held, or its coins taken today");
        });
    }
}
