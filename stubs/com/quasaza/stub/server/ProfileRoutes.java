/*
 * Stand-in for the app's REST backend, the profile and settings jobs of the Me tab: the text check the
 * profile editor runs before it saves a name or an introduction.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonObject;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(BackendStandIn b) {
        // CheckSensitiveTextResponse: text with a word on the service's list does not pass (nothing is replaced).
        b.authed("Text/Sensitive/check", (a, body) -> {
            String text = BackendStandIn.str(body, "text");
            boolean pass = text != null && b.store.textPasses(text);
            JsonObject d = new JsonObject();
            d.addProperty("pass", pass);
            d.addProperty("send", pass);
            return BackendStandIn.Reply.ok(d);
        });
    }
}
