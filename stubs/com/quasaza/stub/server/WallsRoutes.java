/*
 * Stand-in for the app's REST backend, the walls: the recommendation wall shown while a text match is sought
 * (discover/flow/get: the ids of the other accounts of the gender the text-match filter asks for, the user's gems,
 * when the next free refresh comes, none counted out before it, what a refresh before then costs), and a like given from it (LikeWall/like, kept as the swipe tab's likes are).
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class WallsRoutes {
    /** How long a wall lasts before the next free refresh, in seconds. */
    static final long REFRESH_SECONDS = 3600;
    /** Gems a refresh of the wall costs before its free refresh comes. */
    static final int REFRESH_FEE = 10;

    private WallsRoutes() {
    }

    static void register(BackendStandIn b) {
        // RecListResp: "list" holds ids only; the app asks for the profiles (Account/getOtherInformation).
        b.authed("discover/flow/get", (a, body) -> {
            JsonObject options = body.has("match_options") && body.get("match_options").isJsonObject()
                    ? body.getAsJsonObject("match_options") : new JsonObject();
            String gender = BackendStandIn.str(options, "gender");
            boolean any = !"M".equals(gender) && !"F".equals(gender);
            JsonArray ids = new JsonArray();
            for (AccountStore.Account other : b.store.others(a.uid, Integer.MAX_VALUE)) {
                if (any || gender.equals(other.gender)) ids.add(other.uid);
            }
            JsonObject d = new JsonObject();
            d.add("list", ids);
            d.addProperty("refresh_next", System.currentTimeMillis() / 1000 + REFRESH_SECONDS);
            d.addProperty("money", b.store.gems(a.uid));
            JsonObject price = new JsonObject();
            price.addProperty("original", REFRESH_FEE);
            price.addProperty("fee", REFRESH_FEE);
            price.addProperty("discount", 0);
            d.add("refresh_price", price);
            // No refreshes are counted out to the user (limit mode is off): one comes free at refresh_next.
            JsonObject times = new JsonObject();
            times.addProperty("total", 0);
            times.addProperty("times", 0);
            d.add("refresh_times", times);
            return BackendStandIn.Reply.ok(d);
        });
        b.authed("LikeWall/like", (a, body) -> DiscoverExtrasRoutes.like(b, a, body));
    }
}
