/*
 * Stand-in for the app's REST backend, browsing: the Wall's host cards (narrowed by its language filter), the
 * video and voice match history, and the invite-friends links with the friends who joined through them.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class BrowseRoutes {
    /** The languages the Wall's filter offers: key, name. */
    private static final String[][] LANGUAGES = {{"en", "English"}, {"es", "Español"}, {"ar", "العربية"}, {"hi", "हिन्दी"}};
    private static final int HISTORY_PAGE = 20;

    private BrowseRoutes() {
    }

    static void register(BackendStandIn b) {
        // The account info the app caches also carries the Wall's language filter (discover_language_label_filters).
        BiFunction<JsonObject, com.sun.net.httpserver.HttpExchange, BackendStandIn.Reply> aggregation =
                b.routes.get("Account/aggregation");
        b.routes.put("Account/aggregation", (body, ex) -> {
            BackendStandIn.Reply reply = aggregation.apply(body, ex);
            if (reply.data != null && reply.data.isJsonObject()) {
                JsonArray labels = new JsonArray();
                for (String[] l : LANGUAGES) {
                    JsonObject label = new JsonObject();
                    label.addProperty("key", l[0]);
                    label.addProperty("lang", l[1]);
                    labels.add(label);
                }
                JsonObject filters = new JsonObject();
                filters.add("language_label", labels);
                reply.data.getAsJsonObject().add("discover_language_label_filters", filters);
            }
            return reply;
        });
        // Wall (GetTalentRecommend): the other accounts, those who speak one of the filter's languages if it names
        // any; "refresh" 2 starts over, else the next page.
        b.authed("discover/talent/recommend", (a, body) -> {
            JsonObject filters = body.has("filters") && body.get("filters").isJsonObject()
                    ? body.getAsJsonObject("filters") : new JsonObject();
            JsonArray wanted = filters.has("language_label") && filters.get("language_label").isJsonArray()
                    ? filters.getAsJsonArray("language_label") : new JsonArray();
            int number = Math.max(0, BackendStandIn.integer(body, "number", 10));
            List<AccountStore.Account> hosts = new ArrayList<>();
            for (AccountStore.Account other : b.store.others(a.uid, Integer.MAX_VALUE)) {
                if (wanted.size() == 0 || speaksAny(other, wanted)) hosts.add(other);
            }
            int from = Math.min(hosts.size(), b.store.wallOffset(a.uid, BackendStandIn.integer(body, "refresh", 1) != 0));
            int to = Math.min(hosts.size(), from + number);
            b.store.wallSent(a.uid, to);
            JsonArray list = new JsonArray();
            for (AccountStore.Account host : hosts.subList(from, to)) list.add(card(b, host));
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("show_index", 0);
            return BackendStandIn.Reply.ok(d);
        });
        // Match history (GetRecentListRequest/GetRecentListResponse): pages of the account's matches, newest first.
        b.authed("History/Video", (a, body) -> history(b, a, "video", body));
        b.authed("History/Voice", (a, body) -> history(b, a, "voice", body));
        // Invite friends (GetAddFriendsLinksResponse): the account's own link, by way of each app.
        b.authed("Share/getAddFriendsLinks", (a, body) -> {
            String link = inviteLink(a);
            JsonObject d = new JsonObject();
            for (String way : new String[]{"copy", "messenger", "whatsapp", "snapchat", "moreapps"}) {
                JsonObject l = new JsonObject();
                l.addProperty("link", link);
                l.addProperty("content", "copy".equals(way) ? "" : "Join me for a video chat: ");
                d.add("add_friend_" + way, l);
            }
            // Gems for the first, second and third friend who joins.
            JsonArray rewards = new JsonArray();
            for (int gems : new int[]{10, 20, 30}) rewards.add(gems);
            d.add("invite_rewards", rewards);
            return BackendStandIn.Reply.ok(d);
        });
        // GetAllInviteListResponse: the friends who joined through the account's link.
        b.authed("Invite/SuccessInvite/getAll", (a, body) -> {
            JsonArray list = new JsonArray();
            for (long uid : b.store.invitees(a.uid)) {
                AccountStore.Account friend = b.store.byUid(uid);
                if (friend != null) list.add(card(b, friend));
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return BackendStandIn.Reply.ok(d);
        });
    }

    /** The link a friend joins by: it names the inviter's code. */
    public static String inviteLink(AccountStore.Account a) {
        return "https://invite.example/i/" + Long.toString(a.uid, 36);
    }

    private static BackendStandIn.Reply history(BackendStandIn b, AccountStore.Account a, String kind, JsonObject body) {
        List<AccountStore.Meeting> all = b.store.meetings(a.uid, kind);
        int from;
        try {
            String cursor = BackendStandIn.str(body, "cursor");
            from = cursor == null || cursor.isEmpty() ? 0 : Math.min(all.size(), Math.max(0, Integer.parseInt(cursor)));
        } catch (NumberFormatException e) {
            from = 0;
        }
        int to = Math.min(all.size(), from + HISTORY_PAGE);
        JsonArray list = new JsonArray();
        for (AccountStore.Meeting m : all.subList(from, to)) {
            AccountStore.Account other = b.store.byUid(m.other);
            if (other == null) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("created_at", m.at);
            entry.addProperty("status", 0);
            entry.add("user", card(b, other));
            entry.addProperty("duration", m.seconds);
            entry.addProperty("is_invisible", 0);
            list.add(entry);
        }
        JsonObject d = new JsonObject();
        d.addProperty("has_next", to < all.size());
        d.addProperty("cursor", String.valueOf(to));
        d.add("history_list", list);
        return BackendStandIn.Reply.ok(d);
    }

    /** GetOldOtherUserV3Response as the lists carry it, with the values the app's cards take as set. */
    private static JsonObject card(BackendStandIn b, AccountStore.Account other) {
        JsonObject u = b.otherUser(other);
        u.addProperty("nation_code", "");
        u.addProperty("pc_girl_task_level", "");
        u.addProperty("rvc_like_status", "0");
        // A user who charges for calls is a host: her card offers a paid video call.
        int fee = b.store.callFee(other.uid);
        u.addProperty("is_talent", fee > 0);
        u.addProperty("private_call_fee", fee);
        return u;
    }

    private static boolean speaksAny(AccountStore.Account a, JsonArray keys) {
        for (JsonElement spoken : a.languages) {
            if (keys.contains(spoken)) return true;
        }
        return false;
    }
}
