/*
 * Stand-in for the app's REST backend, the sign-in part: the gates Account/login applies to a known account (banned
 * for its age, or signing in on a banned device), the appeals against those bans (the age appeal's photos are
 * uploaded to slots first; its calls name the account by the ban's auth code in the Authorization header), and the
 * bans the server tells a signed-in app of over IM.
 */
package com.quasaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SignInRoutes {
    /** Result codes of Account/login's gates (HttpRequestUtil: 5 forbidden, 16 age banned; 76 device banned). */
    static final int FORBIDDEN = 5;
    static final int AGE_BANNED = 16;
    static final int DEVICE_BANNED = 76;
    /** IM conversation commands: 11 permanent ban (type 1 for age), 90 device ban. */
    static final int PERMANENT_BAN_COMMAND = 11;
    static final int DEVICE_BAN_COMMAND = 90;

    private SignInRoutes() {
    }

    static void register(BackendStandIn b) {
        AccountStore store = b.store;
        // Upload slots for the age appeal's photos, one per asked extension.
        b.routes.put("Upload/getAgeAppealRequestV2", (body, ex) -> {
            Long uid = ageBanned(store, ex);
            if (uid == null) return BackendStandIn.Reply.error(FORBIDDEN, "no age ban with this authorization");
            JsonArray slots = new JsonArray();
            JsonArray extensions = body.has("extensions") ? body.getAsJsonArray("extensions") : new JsonArray();
            for (JsonElement ext : extensions) {
                String key = "appeal/" + uid + "/" + UUID.randomUUID() + "." + ext.getAsString();
                store.openUploadSlot(key);
                JsonObject form = new JsonObject();
                form.addProperty("key", key);
                form.addProperty("Content-Type", "image/" + ext.getAsString());
                JsonObject slot = new JsonObject();
                slot.addProperty("url", b.root() + "upload");
                slot.addProperty("method", "POST");
                slot.addProperty("enctype", "multipart/form-data");
                slot.add("formData", form);
                slots.add(slot);
            }
            JsonObject d = new JsonObject();
            d.add("images_upload_request", slots);
            return BackendStandIn.Reply.ok(d);
        });
        // The appeal names photos uploaded to those slots; it is kept, and reviewed from then on (state 1).
        b.routes.put("Account/banAppealV2/age", (body, ex) -> {
            Long uid = ageBanned(store, ex);
            if (uid == null) return BackendStandIn.Reply.error(FORBIDDEN, "no age ban with this authorization");
            List<String> keys = new ArrayList<>();
            JsonArray images = body.has("images") ? body.getAsJsonArray("images") : new JsonArray();
            for (JsonElement image : images) {
                String path = URI.create(image.getAsString()).getPath();
                String key = path.substring(path.indexOf("/appeal/") + 1);
                if (!key.startsWith("appeal/" + uid + "/") || store.getFile(key) == null) {
                    return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "not an uploaded photo: " + image);
                }
                keys.add(key);
            }
            if (keys.isEmpty()) return BackendStandIn.Reply.error(BackendStandIn.BAD_REGISTRATION, "no photos");
            synchronized (store) {
                store.ageAppeals.put(uid, keys);
            }
            JsonObject d = new JsonObject();
            d.addProperty("age_appeal_status", 1);
            return BackendStandIn.Reply.ok(d);
        });
        // A device ban's appeal: with the ticket the sign-in handed out, or from a signed-in app (token and uid).
        b.routes.put("Account/banAppeal/device", (body, ex) -> {
            String ticket = BackendStandIn.str(body, "extra");
            AccountStore.Account a = b.account(body);
            synchronized (store) {
                if (ticket != null && store.bannedDevices.containsValue(ticket)) {
                    store.deviceAppeals.add(ticket);
                } else if (a != null && String.valueOf(a.uid).equals(BackendStandIn.str(body, "uid"))) {
                    store.deviceAppeals.add("uid:" + a.uid);
                } else {
                    return BackendStandIn.Reply.error(FORBIDDEN, "no device ban to appeal");
                }
            }
            return BackendStandIn.Reply.ok(null);
        });
    }

    /** Account/login's gates for a known account; null lets it in. */
    static BackendStandIn.Reply gate(AccountStore store, AccountStore.Account a, JsonObject body) {
        JsonObject d = new JsonObject();
        d.addProperty("union_uid", a.uid);
        synchronized (store) {
            String auth = store.ageBans.get(a.uid);
            if (auth != null) {
                d.addProperty("age_banned", 1);
                d.addProperty("age_appeal_status", store.ageAppeals.containsKey(a.uid) ? 1 : 0);
                d.addProperty("auth", auth);
                return new BackendStandIn.Reply(AGE_BANNED, "account banned for its age", d);
            }
            String ticket = store.bannedDevices.get(BackendStandIn.str(body, "device_id"));
            if (ticket != null) {
                d.addProperty("appeal_status", store.deviceAppeals.contains(ticket) ? 1 : 0);
                d.addProperty("extra", ticket);
                return new BackendStandIn.Reply(DEVICE_BANNED, "device banned", d);
            }
        }
        return null;
    }

    /** The server bans the account for its age; a signed-in app is told (IM command 11, age type, with the auth code). */
    public static void banForAge(BackendStandIn b, long uid) {
        String auth = UUID.randomUUID().toString();
        boolean signedIn;
        synchronized (b.store) {
            b.store.ageBans.put(uid, auth);
            signedIn = b.store.byUid(uid).session != null;
        }
        if (!signedIn) return;
        JsonObject parameter = new JsonObject();
        parameter.addProperty("permanent_ban_type", 1);
        parameter.addProperty("auth", auth);
        command(b, uid, PERMANENT_BAN_COMMAND, parameter);
    }

    /** The server bans the device; the account signed in on it, if any (uid &gt; 0), is told (IM command 90). */
    public static void banDevice(BackendStandIn b, String deviceId, long uid) {
        synchronized (b.store) {
            b.store.bannedDevices.put(deviceId, UUID.randomUUID().toString());
        }
        if (uid > 0) command(b, uid, DEVICE_BAN_COMMAND, new JsonObject());
    }

    private static void command(BackendStandIn b, long uid, int type, JsonObject parameter) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("parameter", b.gson.toJson(parameter));
        b.imCommand("0", uid, "conversation", UUID.randomUUID().toString(), message);
    }

    /** The age-banned account the request's "Authorization: Bearer &lt;auth&gt;" names, else null. */
    private static Long ageBanned(AccountStore store, HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        String auth = header.substring("Bearer ".length());
        synchronized (store) {
            for (Map.Entry<Long, String> e : store.ageBans.entrySet()) {
                if (e.getValue().equals(auth)) return e.getKey();
            }
        }
        return null;
    }
}
