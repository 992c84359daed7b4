/*
 * Stand-in for the app's REST backend (not served): the settings and store extras. The account switches (auto
 * translate, receiving text matches, ...) and auto-accept of video matches, kept per account and read back; a VIP's
 * hidden age and distance; the VIP store's plan; the app's versions the server offers (its update prompts).
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MoreRoutes {
    /** Result code: the account holds no VIP subscription (or has taken what it asked for today). */
    static final int NOT_VIP = 30;
    /** Gems a VIP collects each day. */
    static final int VIP_DAILY_GEMS = 30;

    private MoreRoutes() {
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // AccountSwitchResponse: the value of each switch the service keeps (the app asks for some by "fields").
        b.authed("Account/Switch/Get", (a, body) -> {
            JsonObject d = new JsonObject();
            for (String field : AccountStore.ACCOUNT_SWITCHES.keySet()) d.addProperty(field, store.accountSwitch(a, field));
            return BackendStandIn.Reply.ok(d);
        });
        // SaveAccountSwitchRequest: one switch by its field name.
        b.authed("Account/Switch/Save", (a, body) -> {
            JsonElement value = body.get("value");
            if (value == null || !value.isJsonPrimitive()) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no value");
            }
            return store.setAccountSwitch(a, BackendStandIn.str(body, "field"), value.getAsBoolean())
                    ? BackendStandIn.Reply.ok(new JsonObject())
                    : BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no such switch");
        });
        // The VIP store's plan (the base stand-in answered an empty one). Nothing is sold here: billing answers unpaid.
        b.authed("Subscription/VIP/getDetails", (a, body) -> BackendStandIn.Reply.ok(vipDetails()));
        b.authed("Subscription/VIP/getAllDetails", (a, body) -> BackendStandIn.Reply.ok(vipDetails()));
        // A VIP's gems of the day (VIPGemsResponse), and collecting them (ClaimVIPGemResponse: the gems now held).
        b.authed("Subscription/VIP/GemPackage/get", (a, body) -> {
            if (!store.isVip(a)) return BackendStandIn.Reply.error(NOT_VIP, "not a VIP");
            JsonObject d = new JsonObject();
            d.addProperty("amount", VIP_DAILY_GEMS);
            d.addProperty("reclaimed", store.vipGemsTaken(a));
            d.addProperty("canReclaimed", !store.vipGemsTaken(a));
            d.addProperty("is_first_day", false);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("Subscription/VIP/GemPackage/reclaim", (a, body) -> {
            int held = store.takeVipGems(a, VIP_DAILY_GEMS);
            if (held < 0) return BackendStandIn.Reply.error(NOT_VIP, "not a VIP or already collected today");
            JsonObject d = new JsonObject();
            d.addProperty("gem_amount", held);
            return BackendStandIn.Reply.ok(d);
        });
        // SetAutoAcceptResponse: auto-accept as now saved; the app config (app_info) carries it from then on.
        b.authed("Account/AutoAccept/set", (a, body) -> {
            JsonElement value = body.get("auto_accept");
            if (value == null || !value.isJsonPrimitive()) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no auto_accept");
            }
            store.setAccountSwitch(a, "auto_accept", value.getAsBoolean());
            JsonObject d = new JsonObject();
            d.addProperty("auto_accept", store.accountSwitch(a, "auto_accept"));
            d.addProperty("show_auto_accept", true);
            return BackendStandIn.Reply.ok(d);
        });
    }

    /** The VIP plan: product id, dollar price, gems it gives. */
    static final Object[] VIP_PLAN = {"vip_month", "9.99", 300};
    /** What VIP gives (VIPDescription): key, title, body. */
    static final String[][] VIP_BENEFITS = {{"region", "Match by region", "Pick the regions you match with"},
            {"gender", "Match by gender", "Pick who you match with"}, {"gems", "Gems every day", "Collect gems each day"}};

    /** VIPDetailsResponse: the plan the VIP store offers and what it gives. */
    private static JsonObject vipDetails() {
        JsonArray benefits = new JsonArray();
        for (String[] b : VIP_BENEFITS) {
            JsonObject d = new JsonObject();
            d.addProperty("key", b[0]);
            d.addProperty("title", b[1]);
            d.addProperty("body", b[2]);
            d.addProperty("headtitle", "VIP");
            d.addProperty("image", "");
            d.addProperty("prime_image", "");
            benefits.add(d);
        }
        JsonObject d = new JsonObject();
        d.add("description", benefits);
        d.addProperty("product_id", (String) VIP_PLAN[0]);
        d.addProperty("product_price_usd", (String) VIP_PLAN[1]);
        d.addProperty("total_gems", (int) VIP_PLAN[2]);
        d.addProperty("product_desc", "");
        d.addProperty("has_free_trial", false);
        d.addProperty("can_free_trial", false);
        d.addProperty("has_better", false);
        d.add("products", new JsonArray());
        JsonObject regions = new JsonObject();
        regions.add("region_list", new JsonArray());
        regions.addProperty("current_region", "");
        d.add("preferred_regions", regions);
        d.addProperty("header_text", "");
        return d;
    }

    /** The user's VIP state and what a VIP hides from others (GetCurrentUserV4Response). */
    static void user(AccountStore store, AccountStore.Account a, JsonObject u) {
        u.addProperty("is_vip", store.isVip(a));
        u.addProperty("vip_no_age", store.accountSwitch(a, "vip_no_age"));
        u.addProperty("vip_no_distance", store.accountSwitch(a, "vip_no_distance"));
    }

    /** Profile/update: hiding age or distance is kept for a VIP only. */
    static void profile(AccountStore store, AccountStore.Account a, JsonObject body) {
        if (!store.isVip(a)) return;
        for (String field : new String[]{"vip_no_age", "vip_no_distance"}) {
            JsonElement value = body.get(field);
            if (value != null && value.isJsonPrimitive()) store.setAccountSwitch(a, field, value.getAsBoolean());
        }
    }

    /** GetAppVersionInfoResponse: the newest version, and the updates the server asks for (the versions up to min_version). */
    static JsonObject version(AccountStore store) {
        String[] v = store.versions();
        JsonObject version = new JsonObject();
        version.addProperty("current_version", v[0]);
        if (v[1] != null) version.add("forced_update", update(v[1], v[0], "This version is no longer supported."));
        if (v[2] != null) version.add("recommend_update", update(v[2], v[0], "Update for the newest features."));
        return version;
    }

    private static JsonObject update(String upTo, String latest, String text) {
        JsonObject display = new JsonObject();
        display.addProperty("type", "text");
        display.addProperty("value", text);
        JsonArray displays = new JsonArray();
        displays.add(display);
        JsonObject u = new JsonObject();
        u.add("versions", new JsonArray());
        u.addProperty("min_version", upTo);
        u.addProperty("title", "Version " + latest + " is out");
        u.addProperty("description", text);
        u.add("display", displays);
        u.addProperty("btn", "Update");
        return u;
    }

    /** The account's settings the app config (GetAppConfigResponse) carries. */
    static void config(AccountStore store, AccountStore.Account a, JsonObject config) {
        config.addProperty("auto_accept", store.accountSwitch(a, "auto_accept"));
        config.addProperty("show_auto_accept", true);
    }
}
