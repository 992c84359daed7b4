/*
 * Stand-in for the app's REST backend (not served): the store part's endpoints. The gem store's and the VCP store's
 * catalogues (nothing is sold here: billing answers unpaid, so no purchase reaches the server), the backpack's tickets,
 * redeeming points for gems, and the daily missions, over the wallet each account has in AccountStore.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/** Result codes: 0 success, 20 not enough points, 21 nothing to claim, 22 no such product or mission. */
public final class StoreRoutes {
    static final int NOT_ENOUGH_POINTS = 20;
    static final int NOTHING_TO_CLAIM = 21;
    static final int NO_SUCH_ITEM = 22;

    /** Gem packs: product id, gems, extra gems, dollar price. */
    static final Object[][] GEM_PACKS = {
            {"gems_60", 60, 0, "0.99"}, {"gems_300", 300, 30, "4.99"}, {"gems_980", 980, 120, "14.99"}};
    /** The limited-time one-life pack: product id, gems, dollar price. */
    static final Object[] ONE_LIFE = {"gems_one_life", 1200, "2.99"};
    /** VCP plans: product id, period, period type, dollar price. */
    static final Object[][] VCP_PLANS = {{"vcp_week", 1, "week", "4.99"}, {"vcp_month", 1, "month", "12.99"}};
    /** SVIP plans (the SVIP tab), as VCP_PLANS. */
    static final Object[][] SVIP_PLANS = {{"svip_month", 1, "month", "29.99"}};
    /** Points for gems: name, points, gems, dollar value. */
    static final Object[][] REDEEM = {{"redeem_10", 100, 10, "0.20"}, {"redeem_60", 500, 60, "0.99"},
            {"redeem_150", 1200, 150, "2.49"}};
    /** Daily missions: id, key, title, award (activity score). 103 and 108 are the ids the app completes. */
    static final Object[][] MISSIONS = {{103, "video_match", "Make a video match", 20},
            {108, "spoken_language", "Set the languages you speak", 10}, {110, "send_message", "Send a message", 20}};
    /** Activity levels: score reached, points awarded. */
    static final int[][] LEVELS = {{20, 10}, {50, 30}, {100, 60}};

    private StoreRoutes() {
    }

    static void register(BackendStandIn b) {
        b.authed("Store/getAllProducts", (a, body) -> {
            JsonArray gems = new JsonArray();
            for (Object[] p : GEM_PACKS) {
                JsonObject g = new JsonObject();
                g.addProperty("product_id", (String) p[0]);
                g.addProperty("gemcount", (int) p[1] + (int) p[2]);
                g.addProperty("original_gemcount", (int) p[1]);
                g.addProperty("extra_gemcount", (int) p[2]);
                g.addProperty("dollar_price", (String) p[3]);
                g.addProperty("discount", "");
                g.addProperty("one_life", 0);
                g.addProperty("item_category", "gem");
                gems.add(g);
            }
            JsonObject d = new JsonObject();
            for (String kind : new String[]{"matching_product", "start_pc", "unlimited_match", "like_me", "reconnect",
                    "spotlight"}) {
                JsonObject products = new JsonObject();
                products.add("list", new JsonArray());
                products.add("products", new JsonArray());
                d.add(kind, products);
            }
            JsonObject store = new JsonObject();
            // The limited-time one-life pack, for an account offered it: shown when the store is first closed that day,
            // for the hours of show_in_store_gap.
            if (b.store.offeredOneLife(a.uid)) {
                JsonObject g = new JsonObject();
                g.addProperty("product_id", (String) ONE_LIFE[0]);
                g.addProperty("gemcount", (int) ONE_LIFE[1]);
                g.addProperty("original_gemcount", (int) ONE_LIFE[1]);
                g.addProperty("extra_gemcount", 0);
                g.addProperty("dollar_price", (String) ONE_LIFE[2]);
                g.addProperty("discount", "");
                g.addProperty("one_life", 1);
                g.addProperty("item_category", "gem");
                gems.add(g);
                JsonObject limited = new JsonObject();
                JsonArray events = new JsonArray();
                events.add("close_store");
                limited.add("show_event", events);
                limited.addProperty("show_in_store_gap", 24);
                JsonObject config = new JsonObject();
                config.add("limited", limited);
                store.add("one_life_config", config);
            }
            store.add("list", gems);
            d.add("gem", store);
            d.addProperty("user_type", 0);
            return BackendStandIn.Reply.ok(d);
        });

        // A purchase starts with an order on the server (its transaction token goes to the billing flow); the
        // order grants nothing: only a paid receipt would, and billing here never pays.
        b.authed("Charge/startTransaction", (a, body) -> startTransaction(b, a, GEM_PACKS, body));
        b.authed("Subscription/startTransaction", (a, body) -> startTransaction(b, a,
                find(SVIP_PLANS, BackendStandIn.str(body, "product_id")) != null ? SVIP_PLANS : VCP_PLANS, body));

        b.authed("Subscription/VCP/getAllDetails", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("description", new JsonArray());
            d.add("products", plans(VCP_PLANS));
            d.add("purchase_products", new JsonArray());
            d.add("svip_subscription_products", plans(SVIP_PLANS));
            d.add("svip_description", new JsonArray());
            d.add("region_list", new JsonArray());
            JsonObject regions = new JsonObject();
            regions.add("region_list", new JsonArray());
            regions.addProperty("current_region", "");
            d.add("preferred_regions", regions);
            d.addProperty("product_id", "");
            d.addProperty("header_text", "");
            return BackendStandIn.Reply.ok(d);
        });

        // The backpack: the account's valid tickets of the asked type (0 and 101 ask for all, 102 for trials).
        b.authed("Backpack/listAll", (a, body) -> {
            String type = BackendStandIn.str(body, "ticket_type");
            Set<String> types = new HashSet<>();
            if ("102".equals(type)) {
                types.add("4");
                types.add("7");
            } else if (type != null && !"0".equals(type) && !"101".equals(type)) {
                types.add(type);
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : b.store.tickets(a.uid, types)) list.add(t);
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("notify", new JsonObject());
            return BackendStandIn.Reply.ok(d);
        });

        b.authed("MatchScore/getRedeemProducts", (a, body) -> {
            JsonArray products = new JsonArray();
            for (Object[] r : REDEEM) {
                JsonObject p = new JsonObject();
                p.addProperty("name", (String) r[0]);
                p.addProperty("match_score", (int) r[1]);
                p.addProperty("gems", (int) r[2]);
                p.addProperty("dollar", "$" + r[3]);
                p.addProperty("subscript", "");
                p.addProperty("max_redeem_times", 0);
                products.add(p);
            }
            JsonObject d = new JsonObject();
            d.add("products", products);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("MatchScore/redeemGemsWithMatchScore", (a, body) -> {
            Object[] product = find(REDEEM, BackendStandIn.str(body, "product_name"));
            if (product == null) return BackendStandIn.Reply.error(NO_SUCH_ITEM, "no such product");
            if (!b.store.redeemPoints(a.uid, (int) product[1], (int) product[2])) {
                return BackendStandIn.Reply.error(NOT_ENOUGH_POINTS, "not enough points");
            }
            JsonObject d = new JsonObject();
            d.addProperty("money", b.store.gems(a.uid));
            d.addProperty("match_score", b.store.points(a.uid));
            return BackendStandIn.Reply.ok(d);
        });

        b.authed("DailyTasksV3/getList", (a, body) -> BackendStandIn.Reply.ok(missions(b, a)));
        b.authed("DailyTasksV3/complete", (a, body) -> {
            Object[] mission = find(MISSIONS, BackendStandIn.integer(body, "task_id", 0));
            if (mission == null) return BackendStandIn.Reply.error(NO_SUCH_ITEM, "no such mission");
            missionDone(b, a.uid(), (int) mission[0]);
            return BackendStandIn.Reply.ok(null);
        });
        b.authed("DailyTasksV3/claim", (a, body) -> {
            Object[] mission = find(MISSIONS, BackendStandIn.integer(body, "task_id", 0));
            if (mission == null) return BackendStandIn.Reply.error(NO_SUCH_ITEM, "no such mission");
            return b.store.claimMission(a.uid, (int) mission[0], (int) mission[3]) ? BackendStandIn.Reply.ok(null)
                    : BackendStandIn.Reply.error(NOTHING_TO_CLAIM, "mission not done or already claimed");
        });
        b.authed("DailyTasksV3/redeem", (a, body) -> {
            int score = BackendStandIn.integer(body, "level_score", 0);
            for (int[] level : LEVELS) {
                if (level[0] == score && b.store.takeLevel(a.uid, score, level[1])) {
                    JsonObject d = new JsonObject();
                    d.addProperty("match_score", b.store.points(a.uid));
                    return BackendStandIn.Reply.ok(d);
                }
            }
            return BackendStandIn.Reply.error(NOTHING_TO_CLAIM, "level not reached or already taken");
        });
    }

    /**
     * The account did what the mission asks (the app reports it, or the server sees it): the mission is done, and
     * the server tells the user's app over IM (conversation command 173, mission status changed) so it reloads them.
     */
    public static void missionDone(BackendStandIn b, long uid, int missionId) {
        if (find(MISSIONS, missionId) == null) throw new IllegalArgumentException("no mission " + missionId);
        b.store.completeMission(uid, missionId);
        JsonObject message = new JsonObject();
        message.addProperty("type", 173);
        message.addProperty("parameter", "{}");
        b.imCommand("0", uid, "conversation", java.util.UUID.randomUUID().toString(), message);
    }

    private static BackendStandIn.Reply startTransaction(BackendStandIn b, AccountStore.Account a, Object[][] catalogue,
                                                         JsonObject body) {
        Object[] product = find(catalogue, BackendStandIn.str(body, "product_id"));
        if (product == null) return BackendStandIn.Reply.error(NO_SUCH_ITEM, "no such product");
        JsonObject d = new JsonObject();
        d.addProperty("transaction_token", b.store.startTransaction(a.uid, (String) product[0]));
        return BackendStandIn.Reply.ok(d);
    }

    /** PrimeProducts of a plan table, the first the default. */
    private static JsonArray plans(Object[][] table) {
        JsonArray plans = new JsonArray();
        for (int i = 0; i < table.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("product_id", (String) table[i][0]);
            p.addProperty("period", (int) table[i][1]);
            p.addProperty("period_type", (String) table[i][2]);
            p.addProperty("product_price_usd", (String) table[i][3]);
            p.addProperty("is_default", i == 0 ? 1 : 0);
            p.addProperty("discount", "");
            p.addProperty("first_discount", 0);
            plans.add(p);
        }
        return plans;
    }

    /** MissionDetailsResponse of the account: its missions and the activity levels, with their statuses. */
    private static JsonObject missions(BackendStandIn b, AccountStore.Account a) {
        JsonArray tasks = new JsonArray();
        for (Object[] m : MISSIONS) {
            int status = b.store.missionStatus(a.uid, (int) m[0]);
            JsonObject t = new JsonObject();
            t.addProperty("id", (int) m[0]);
            t.addProperty("key", (String) m[1]);
            t.addProperty("title", (String) m[2]);
            t.addProperty("award", (int) m[3]);
            t.addProperty("icon", "");
            t.addProperty("process", status == 1 ? "0/1" : "1/1");
            t.addProperty("target", "");
            t.addProperty("status", status);
            tasks.add(t);
        }
        int activity = b.store.activityScore(a.uid);
        JsonArray levels = new JsonArray();
        for (int[] level : LEVELS) {
            JsonObject l = new JsonObject();
            l.addProperty("score", level[0]);
            l.addProperty("award", level[1]);
            l.addProperty("award_extra", 0);
            l.addProperty("status", b.store.levelTaken(a.uid, level[0]) ? 3 : activity >= level[0] ? 2 : 1);
            levels.add(l);
        }
        JsonObject d = new JsonObject();
        d.add("task_list", tasks);
        d.add("activity_award_list", levels);
        d.addProperty("activity_score", activity);
        d.addProperty("activity_background_index", 0);
        d.addProperty("refresh_ts", java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
                .atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
        d.addProperty("is_new_user", false);
        d.addProperty("remind_me", false);
        return d;
    }

    /** The row of the table whose first cell is {@code key}, else null. */
    private static Object[] find(Object[][] table, Object key) {
        for (Object[] row : table) {
            if (row[0].equals(key)) return row;
        }
        return null;
    }
}
