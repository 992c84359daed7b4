/*
 * Stand-in for the app's backends, background work: the analytics warehouse (DwhApiService's v2/event, reached through
 * the dwh_base_url setting) keeps each batch's events as they came; the device descriptions are kept under their
 * users.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonElement;

public final class BackgroundRoutes {
    private BackgroundRoutes() {
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // A batch of at most 20 events; each names its event and, for a signed-in user, the user's id.
        b.routes.put("dwh/v2/event", (body, ex) -> {
            if (!body.has("events") || !body.get("events").isJsonArray()) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no events");
            }
            synchronized (store) {
                for (JsonElement e : body.getAsJsonArray("events")) {
                    if (e.isJsonObject()) store.warehouseEvents.add(e.getAsJsonObject());
                }
            }
            return BackendStandIn.Reply.ok(null);
        });
        // The device's description, kept under the user.
        b.authed("Device/report", (a, body) -> {
            body.addProperty("uid", String.valueOf(a.uid));
            synchronized (store) {
                store.deviceReports.add(body);
            }
            return BackendStandIn.Reply.ok(null);
        });
    }
}
