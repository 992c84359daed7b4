/*
 * Stand-in for the app's REST backend (not served): the settings and store extras. The account switches (auto
 * translate, receiving text matches, ...) and auto-accept of video matches, kept per account and read back.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MoreRoutes {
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

    /** The account's settings the app config (GetAppConfigResponse) carries. */
    static void config(AccountStore store, AccountStore.Account a, JsonObject config) {
        config.addProperty("auto_accept", store.accountSwitch(a, "auto_accept"));
        config.addProperty("show_auto_accept", true);
    }
}
