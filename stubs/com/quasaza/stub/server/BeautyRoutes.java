/*
 * Stand-in for the app's REST backend, beauty effects (FaceUnityHelper through AllFilterConfigRepository): the
 * effect groups on offer and the user's saved settings.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class BeautyRoutes {
    private BeautyRoutes() {
    }

    static void register(BackendStandIn b) {
        // One plain beauty group (skin smoothing, nothing to download): FaceUnityHelper takes an empty catalogue for a
        // failed load, and the Discover match page waits for a loaded one. The FaceUnity stand-in still has no
        // licence to run the effect (GetAllFuFilterConfigResponse).
        b.authed("beautyEffect/getAll", (a, body) -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", 1);
            item.addProperty("name", "smooth");
            item.addProperty("type", 1);
            item.addProperty("unique_identification", "beauty_smooth");
            item.addProperty("resource_url", "");
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject group = new JsonObject();
            group.addProperty("name", "beauty");
            group.addProperty("icon", "");
            group.add("items", items);
            JsonArray list = new JsonArray();
            list.add(group);
            JsonObject d = new JsonObject();
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
        // SimpleFilterItem: what the user saved last, else beauty off with no items.
        b.authed("beautyEffect/getUserSettingsV2", (a, body) -> {
            String saved = a.beautySettings;
            if (saved != null) return BackendStandIn.Reply.ok(JsonParser.parseString(saved));
            JsonObject d = new JsonObject();
            d.addProperty("beauty_open", false);
            d.add("items", new JsonArray());
            return BackendStandIn.Reply.ok(d);
        });
        // SaveFilterConfigRequest: the settings travel as JSON text in "data".
        b.authed("beautyEffect/saveUserSettingsV2", (a, body) -> {
            String data = BackendStandIn.str(body, "data");
            if (data == null || !JsonParser.parseString(data).isJsonObject()) {
                return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no settings");
            }
            a.beautySettings = data;
            return BackendStandIn.Reply.ok(new JsonObject());
        });
    }
}
