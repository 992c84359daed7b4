/*
 * Stand-in for the app's REST backend (not served): a plain JDK HTTP server on 127.0.0.1 that
 * answers the endpoints of the start and of the main tabs in the app's envelope
 * {"result", "message", "data", "analytics"}, from the in-memory AccountStore.
 */
package com.quasaza.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.V2TIMStandInHub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

/**
 * Usage: {@code BackendStandIn server = BackendStandIn.start(port)} (0 picks a free port), then
 * point the app at {@link #apiBase()}; {@link #stop()} when done. The API lives under /api/,
 * uploads under /upload and /files/, the host check at /ping.
 * <p>
 * Result codes it gives (the app's own; the SMS verification service has its own, see VERIFY_OK): 0 success, 3 the session was replaced by a sign-in on
 * another device (or is unknown), 10 bad sign-in token or SMS code, 11 bad registration data,
 * 12 not blocked (deviceAgeBlock), 404 no such endpoint.
 */
public class BackendStandIn {
    static final int OK = 0;
    static final int SESSION_INVALID = 3;
    static final int BAD_CREDENTIAL = 10;
    static final int BAD_REGISTRATION = 11;
    static final int NOT_BLOCKED = 12;
    static final int NOT_FOUND = 404;
    /** The app the update links point at. */
    static final String APP_ID = "com.quasaza.chacha";

    /** Result codes of the SMS verification service (VerifyCodeResultResponse: only 1 is success). */
    static final int VERIFY_OK = 1;
    static final int VERIFY_BAD_NUMBER = 10001;
    static final int VERIFY_WRONG_CODE = 10002;

    /** Sign-in types of Account/login (LoginPresenter): Facebook, phone + SMS code, Google. */
    static final int TYPE_FACEBOOK = 0;
    static final int TYPE_PHONE = 1;
    static final int TYPE_GOOGLE = 2;

    final Gson gson = new Gson();
    final AccountStore store = new AccountStore();
    private final HttpServer server;
    final Map<String, BiFunction<JsonObject, HttpExchange, Reply>> routes = new HashMap<>();
    /** Paths asked for that have no endpoint here, in the order first asked. */
    private final Set<String> unanswered = new LinkedHashSet<>();

    /** What an endpoint answers: the envelope's result, message and data. */
    static final class Reply {
        final int result;
        final String message;
        final JsonElement data;

        Reply(int result, String message, JsonElement data) {
            this.result = result;
            this.message = message;
            this.data = data;
        }

        static Reply ok(JsonElement data) {
            return new Reply(OK, "success", data == null ? new JsonObject() : data);
        }

        static Reply error(int result, String message) {
            return new Reply(result, message, null);
        }
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/api/", this::handleApi);
        server.createContext("/ping", ex -> send(ex, 200, "application/json",
                "{\"code\":0,\"success\":true}".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/upload", this::handleUpload);
        server.createContext("/files/", this::handleFile);
        registerRoutes();
    }

    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's API client takes (the host_switch_success_url setting). */
    public String apiBase() {
        return root() + "api/";
    }

    /** The base URL of the analytics warehouse (DwhApiClient's dwh_base_url setting): its paths land under api/dwh/. */
    public String warehouseBase() {
        return apiBase() + "dwh/";
    }

    /** The base URL of the SMS verification service (SmsVerifyApiClient's paths start with api/). */
    public String verifyBase() {
        return root();
    }

    /** The base URL of the web pages the stand-in serves (event pages, under event/). */
    public String pageBase() {
        return root();
    }

    /** Serves GET pages under that path (a part's web pages). */
    void page(String path, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(path, handler);
    }

    String root() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public AccountStore store() {
        return store;
    }

    /** The API paths the app asked for that the stand-in has no endpoint for (answered 404). */
    public List<String> unanswered() {
        synchronized (unanswered) {
            return new ArrayList<>(unanswered);
        }
    }

    // ---------------------------------------------------------------------------------------
    // transport

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject body;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            JsonElement parsed = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            sendReply(ex, Reply.error(BAD_REGISTRATION, "body is not JSON"));
            return;
        }
        BiFunction<JsonObject, HttpExchange, Reply> route = routes.get(path);
        Reply reply;
        try {
            if (route == null) {
                synchronized (unanswered) {
                    unanswered.add(path);
                }
            }
            reply = route == null ? Reply.error(NOT_FOUND, "no endpoint " + path) : route.apply(body, ex);
        } catch (RuntimeException e) {
            reply = Reply.error(500, "server error: " + e);
        }
        sendReply(ex, reply);
    }

    private void sendReply(HttpExchange ex, Reply reply) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result", reply.result);
        envelope.addProperty("message", reply.message);
        if (reply.data != null) envelope.add("data", reply.data);
        // Every answer carries the analytics block (no events to cache here), as the app's envelope reads it.
        JsonObject analytics = new JsonObject();
        analytics.add("events", new com.google.gson.JsonArray());
        envelope.add("analytics", analytics);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * The multipart upload of Upload/getProfilePicturesRequest's slot, S3-style: the "file" part is kept under the
     * form's "key" (or the query's), and served back at upload/<key> and files/<key>.
     */
    private void handleUpload(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            serveFile(ex, ex.getRequestURI().getPath().substring("/upload/".length()));
            return;
        }
        String query = ex.getRequestURI().getQuery();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] file = multipartPart(body, type, "file");
        byte[] formKey = multipartPart(body, type, "key");
        String name = query != null && query.startsWith("key=") ? query.substring(4)
                : formKey != null ? new String(formKey, StandardCharsets.UTF_8) : null;
        if (name == null || file == null || !store.takeUploadSlot(name)) {
            send(ex, 400, "text/plain", "missing key or file part, or no such slot".getBytes(StandardCharsets.UTF_8));
            return;
        }
        store.putFile(name, file);
        ex.getResponseHeaders().set("Location", root() + "files/" + name);
        send(ex, 201, "text/plain", new byte[0]);
    }

    private void handleFile(HttpExchange ex) throws IOException {
        serveFile(ex, ex.getRequestURI().getPath().substring("/files/".length()));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = store.getFile(name);
        if (data == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/jpeg", data);
        }
    }

    /** The content of the part of that name of a multipart/form-data body, else null. */
    static byte[] multipartPart(byte[] body, String contentType, String name) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // helpers on requests

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    /** The signed-in account of the request's token; null after {@link #authError} says why. */
    AccountStore.Account account(JsonObject body) {
        return store.bySession(str(body, "token"));
    }

    Reply authError(JsonObject body) {
        String token = str(body, "token");
        return Reply.error(SESSION_INVALID, store.wasReplaced(token)
                ? "signed in on another device" : "not signed in");
    }

    interface Authed {
        Reply apply(AccountStore.Account account, JsonObject body);
    }

    void authed(String path, Authed handler) {
        routes.put(path, (body, ex) -> {
            AccountStore.Account account = account(body);
            return account == null ? authError(body) : handler.apply(account, body);
        });
    }

    // ---------------------------------------------------------------------------------------
    // the app's objects

    /** GetCurrentUserV4Response of the account. */
    JsonObject user(AccountStore.Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.uid);
        u.addProperty("user_id", (int) a.uid);
        u.addProperty("token", a.session);
        u.addProperty("first_name", a.firstName);
        u.addProperty("gender", a.gender);
        u.addProperty("birthday", a.birthday);
        u.addProperty("age", a.age());
        u.addProperty("icon", a.icon);
        u.addProperty("icon_mini", a.icon);
        u.addProperty("login_channel", a.loginType);
        u.addProperty("created_timestamp", a.createdAt / 1000);
        u.addProperty("money", store.gems(a.uid));
        u.addProperty("score", store.points(a.uid));
        u.addProperty("is_vcp", store.subscribed(a.uid, "VCP"));
        u.addProperty("is_svip", store.subscribed(a.uid, "SVIP"));
        u.addProperty("has_paid", false);
        u.addProperty("ban_status", 0);
        u.addProperty("banned", 0);
        u.add("picture_list", a.pictures.deepCopy());
        u.add("interest_tags", a.tags.deepCopy());
        u.add("questions", ProfileRoutes.questions(a, true));
        u.add("spoken_languages", a.languages.deepCopy());
        u.addProperty("translator_language", a.translatorLanguage);
        u.addProperty("introduction", a.introduction);
        u.addProperty("delete_at", store.deletionOf(a));
        MoreRoutes.user(store, a, u);
        // The country of the account's phone number, by its country code (empty for other sign-ins: the live
        // room's user takes both as non-null text): "nation" its English name, "nation_code" its region code.
        String region = phoneRegion(a);
        u.addProperty("nation_code", region);
        u.addProperty("nation", region.isEmpty() ? "" : new java.util.Locale("", region).getDisplayCountry(java.util.Locale.ENGLISH));
        LiveRoomRoutes.user(store, a, u);
        if (a.identity.startsWith("phone:")) u.addProperty("tel", a.identity.substring(6));
        return u;
    }

    /** The region of a phone account's number ("US" for +1 202 ...), by its country code; "" for other sign-ins. */
    static String phoneRegion(AccountStore.Account a) {
        if (!a.identity.startsWith("phone:")) return "";
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            String region = util.getRegionCodeForCountryCode(util.parse("+" + a.identity.substring(6), "ZZ").getCountryCode());
            return "ZZ".equals(region) ? "" : region;
        } catch (NumberParseException e) {
            return "";
        }
    }

    /** The profile others see (GetOldOtherUserV3Response): no session token, no phone number. */
    JsonObject otherUser(AccountStore.Account a) {
        JsonObject u = user(a);
        u.remove("token");
        u.remove("tel");
        u.addProperty("mbx_uid", String.valueOf(a.uid));
        // The card (UserInfo) takes this as non-null text: no host level is kept here.
        u.addProperty("pc_girl_task_level", "");
        // What the user's paid photos in a chat cost (ChatExtrasRoutes' SecretMedia/unlock charges it).
        u.addProperty("unlock_pic_price", store.photoPrice(a.uid));
        // The gifts the user received, for their card's gift wall.
        u.add("received_gifts", ChatExtrasRoutes.receivedGifts(store, a.uid));
        return u;
    }

    /** The profile as {@code viewer} sees it: with whether the two like each other (friends). */
    JsonObject otherUser(AccountStore.Account viewer, AccountStore.Account a) {
        JsonObject u = otherUser(a);
        u.addProperty("rvc_like_status", store.areFriends(viewer.uid, a.uid) ? "3"
                : store.likes(viewer.uid, a.uid) ? "1" : store.likes(a.uid, viewer.uid) ? "2" : "0");
        return u;
    }

    /** LoginResponse of a signed-in account (a MyInformationResponse with the login fields). */
    private JsonObject loginData(AccountStore.Account a) {
        JsonObject d = new JsonObject();
        d.add("user", user(a));
        d.addProperty("is_new_registration", false);
        d.addProperty("is_complete", true);
        d.addProperty("first_name", a.firstName);
        d.addProperty("gender", a.gender);
        d.addProperty("birthday", a.birthday);
        d.addProperty("age", a.age());
        d.addProperty("icon_mini", a.icon);
        d.add("app_info", appInfo(a));
        return d;
    }

    /** GetAppInfoResponse: the config a signed-in user's app runs with (no swipe tab, boot on discover). */
    private JsonObject appInfo(AccountStore.Account a) {
        JsonObject config = new JsonObject();
        config.addProperty("is_enable_swap_tab", 0);
        config.addProperty("boot_tab", 0);
        config.addProperty("in_review", false);
        config.addProperty("test_user", false);
        config.addProperty("user_mode", 0);
        // The app's own store screens, not the festival web store.
        config.addProperty("way_method", "native");
        // The help center's pages, which the settings' help center row opens in the app's web view.
        config.addProperty("faq_url", root() + "pages/help");
        // The tips the match loading screen rotates through (it needs at least one).
        JsonArray matchTips = new JsonArray();
        matchTips.add("Smile and say hi first");
        matchTips.add("Keep your face in the camera");
        config.add("match_tips", matchTips);
        config.add("text_match_tips", new JsonArray());
        MoreRoutes.config(store, a, config);
        // The gender filter's fee (a user who can't pay it is sent to top up), with no discount (a ratio of 1; none
        // sent reads as 0, a full discount).
        config.addProperty("filter_fee", store.matchFilterFee());
        config.addProperty("filter_fee_discount_ratio", 1);
        config.addProperty("vip_filter_fee_discount_ratio", 1);
        // Chat: the message types that count as unread (text, photo), and how long (minutes) a quiet
        // conversation stays on the list before it is folded into the greetings row.
        JsonArray readable = new JsonArray();
        readable.add(1);
        readable.add(153);
        // A chat's media message (a photo or video, paid ones included: ChatExtrasRoutes' SecretMedia).
        readable.add(76);
        // A reward of gems the team offers in its conversation (ChatMediaRoutes' Report/getReward).
        readable.add(55);
        // The team's request to certify a female user (ProfileRoutes' FemaleCertify).
        readable.add(58);
        // A question the team asks in its conversation, answered by a pick (ChatExtrasRoutes' message/feedbackResult).
        readable.add(71);
        // A gift sent in a chat or a call (ChatExtrasRoutes' Conversation/sendGift).
        readable.add(1034);
        config.add("readable_message_types", readable);
        config.addProperty("conv_fold_countdown", 7 * 24 * 60);
        // Chats in another language than the user's are translated (ChatMediaRoutes' ctranslate/start).
        config.addProperty("support_translator", true);
        // Photos can be sent in chats (ChatMediaRoutes' Upload/getIMRequest).
        config.addProperty("im_picture_switch", true);
        // The gift panel sells gift parcels (ChatExtrasRoutes' GiftPackage/buy).
        config.addProperty("enable_gift_package", true);
        // What unlocking a conversation costs (ChatExtrasRoutes' Conversation/*/unlock), shown on the chat's unlock offer.
        config.addProperty("unlock_user_conv_price", ChatExtrasRoutes.UNLOCK_PRICE);
        JsonObject update = new JsonObject();
        update.addProperty("first", "market://details?id=" + APP_ID);
        update.addProperty("spare", "https://play.google.com/store/apps/details?id=" + APP_ID);
        config.add("update_url", update);
        // No screenshots of the video rooms are asked for.
        JsonObject porn = new JsonObject();
        porn.addProperty("room_normal_screenshot_second", 0);
        porn.addProperty("disable_screenshot", true);
        JsonObject info = new JsonObject();
        info.add("config", config);
        info.add("version", MoreRoutes.version(store));
        info.add("launch_notice_list", new JsonArray());
        info.addProperty("launch_notice_list_version", "0");
        info.add("porn_config", porn);
        JsonObject feature = new JsonObject();
        feature.addProperty("is_unstable", false);
        feature.addProperty("is_hangup", false);
        feature.addProperty("is_sexy", false);
        feature.addProperty("match_user_tag", "");
        info.add("user_feature", feature);
        info.add("user_states", new JsonObject());
        info.add("activities", new JsonArray());
        return info;
    }

    // ---------------------------------------------------------------------------------------
    // endpoints

    /** The routes of this file; the jobs' other routes live in files of their own in this package (XRoutes.register(this)). */
    private void registerRoutes() {
        routes.put("AppInfo/server", (body, ex) -> {
            JsonObject d = new JsonObject();
            d.addProperty("server_time", System.currentTimeMillis());
            return Reply.ok(d);
        });

        // Success means "this device is barred"; a free device gets an error, and the app goes on.
        routes.put("Account/deviceAgeBlock", (body, ex) -> {
            long days = store.blockedDays(str(body, "device_id"));
            if (days <= 0) return Reply.error(NOT_BLOCKED, "device not blocked");
            JsonObject d = new JsonObject();
            d.addProperty("block_days", days);
            return Reply.ok(d);
        });

        routes.put("Account/getLoginConfig", (body, ex) -> {
            JsonObject d = new JsonObject();
            String tmp = str(body, "tmp_id");
            d.addProperty("tmp_id", tmp == null || tmp.isEmpty() ? UUID.randomUUID().toString() : tmp);
            JsonArray methods = new JsonArray();
            JsonArray first = new JsonArray();
            for (String type : new String[]{"google", "fb", "sms"}) {
                methods.add(type);
                JsonObject channel = new JsonObject();
                channel.addProperty("type", type);
                channel.addProperty("register", true);
                first.add(channel);
            }
            JsonObject methodsNew = new JsonObject();
            methodsNew.add("first", first);
            methodsNew.add("more", new JsonArray());
            d.add("methods", methods);
            d.add("methods_new", methodsNew);
            return Reply.ok(d);
        });

        routes.put("Account/smsSendCode", (body, ex) -> {
            String phone = AccountStore.digits(str(body, "phone"));
            String prefix = AccountStore.digits(str(body, "prefix"));
            if (phone.length() < 5 || prefix.isEmpty()) return Reply.error(BAD_CREDENTIAL, "phone number is incomplete");
            store.issueSmsCode(prefix, phone);
            return Reply.ok(null);
        });

        routes.put("Account/login", (body, ex) -> login(body));
        routes.put("Account/register", (body, ex) -> register(body));

        routes.put("Profile/FirstName/check", (body, ex) -> {
            String why = AccountStore.checkFirstName(str(body, "first_name"));
            return why == null ? Reply.ok(null) : Reply.error(BAD_REGISTRATION, why);
        });

        authed("Account/getMyInformation", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("user", user(a));
            return Reply.ok(d);
        });

        // The Me tab's profile editor: what may be edited, and the edit itself (checked like a registration).
        authed("Account/getEditFormInfo", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("username_next_edit_time", "");
            d.addProperty("age_can_edit", 1);
            return Reply.ok(d);
        });
        authed("Profile/update", (a, body) -> {
            String firstName = str(body, "first_name");
            String birthday = str(body, "birthday");
            String why = firstName == null ? null : AccountStore.checkFirstName(firstName);
            if (why == null && birthday != null) why = AccountStore.checkBirthday(birthday);
            if (why != null) return Reply.error(BAD_REGISTRATION, why);
            synchronized (store) {
                if (firstName != null) a.firstName = firstName.trim();
                if (birthday != null) a.birthday = AccountStore.birthdayDate(birthday);
                if (str(body, "icon") != null) a.icon = str(body, "icon");
                if (str(body, "introduction") != null) a.introduction = str(body, "introduction");
                MoreRoutes.profile(store, a, body);
                if (body.has("spoken_languages") && body.get("spoken_languages").isJsonArray()) {
                    a.languages = body.getAsJsonArray("spoken_languages").deepCopy();
                }
            }
            JsonObject d = new JsonObject();
            d.add("user", user(a));
            return Reply.ok(d);
        });

        authed("Account/logout", (a, body) -> {
            store.endSession(a.session);
            return Reply.ok(null);
        });

        // Ads show nothing: every placement is off.
        routes.put("AdMax/getConfig", (body, ex) -> {
            JsonObject d = new JsonObject();
            d.addProperty("ad_open", false);
            d.addProperty("cold_start_open", false);
            d.addProperty("warm_start_open", false);
            d.addProperty("ad_agreement_consent", false);
            d.addProperty("show_ad_settings", false);
            return Reply.ok(d);
        });

        authed("AppInfo/getAppInfo", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("app_info", appInfo(a));
            return Reply.ok(d);
        });
        authed("AppInfo/getAppInfo/V2", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("app_info", appInfo(a));
            return Reply.ok(d);
        });

        authed("Account/MailBoxToken/get", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("mbx_uid", String.valueOf(a.uid));
            d.addProperty("tx_token", store.newImToken(a));
            return Reply.ok(d);
        });

        authed("Account/setPushKitToken", (a, body) -> {
            String pushToken = str(body, "push_token");
            if (pushToken == null || pushToken.isEmpty()) return Reply.error(BAD_REGISTRATION, "push_token is empty");
            a.pushToken = pushToken;
            return Reply.ok(null);
        });

        // One upload slot per asked extension, each with its own key.
        // Open to a new user too: the avatar is uploaded before the account is registered.
        routes.put("Upload/getProfilePicturesRequest", (body, ex) -> {
            AccountStore.Account a = account(body);
            String owner = a == null ? "new" : String.valueOf(a.uid);
            JsonArray slots = new JsonArray();
            JsonArray extensions = body.has("extensions") ? body.getAsJsonArray("extensions") : new JsonArray();
            if (extensions.size() == 0) extensions.add("jpeg");
            for (JsonElement ext : extensions) {
                String key = "avatar/" + owner + "/" + UUID.randomUUID() + "." + ext.getAsString();
                JsonObject slot = new JsonObject();
                store.openUploadSlot(key);
                // An S3-style POST form: the file is stored under the form's key, at url/key. Nothing here
                // checks the policy and signature fields; they only have to be there.
                slot.addProperty("url", root() + "upload");
                slot.addProperty("method", "POST");
                slot.addProperty("enctype", "multipart/form-data");
                JsonObject form = new JsonObject();
                form.addProperty("acl", "public-read");
                form.addProperty("key", key);
                form.addProperty("Content-Type", "image/" + ext.getAsString());
                form.addProperty("Policy", UUID.randomUUID().toString());
                form.addProperty("X-Amz-Algorithm", "AWS4-HMAC-SHA256");
                form.addProperty("X-Amz-Credential", "stand-in/" + owner);
                form.addProperty("X-Amz-Date", String.valueOf(System.currentTimeMillis()));
                form.addProperty("X-Amz-Signature", UUID.randomUUID().toString());
                form.addProperty("x-amz-meta-type", "avatar");
                form.addProperty("x-amz-meta-user_id", owner);
                slot.add("formData", form);
                slots.add(slot);
            }
            JsonObject d = new JsonObject();
            d.add("images_upload_request", slots);
            return Reply.ok(d);
        });

        // Chat tab: the signed-in user's conversations (one list, no pages) and friends.
        authed("Conversation/List/all", (a, body) -> {
            JsonArray list = new JsonArray();
            for (AccountStore.Conversation c : store.conversationsOf(a.uid)) list.add(conversation(a, c));
            JsonObject d = new JsonObject();
            d.add("conversation_list", list);
            d.addProperty("page_cursor", "");
            d.addProperty("has_next", false);
            return Reply.ok(d);
        });
        // A conversation with another user, started after a match, from a profile or from a text match.
        // Its origin is the one the app reads back: "online" (a video match), "recommand", "text".
        String[][] creations = {{"createFromMatch", "online"}, {"createConversation", "recommand"},
                {"createFromTextMatch", "text"}};
        for (String[] creation : creations) {
            authed("Conversation/" + creation[0], (a, body) -> {
                long target = body.has("target_uid") && body.get("target_uid").getAsLong() > 0
                        ? body.get("target_uid").getAsLong() : body.has("matched_id") ? body.get("matched_id").getAsLong() : 0;
                if (target == a.uid || store.byUid(target) == null) return Reply.error(BAD_REGISTRATION, "no such user " + target);
                JsonObject d = new JsonObject();
                d.add("conversation", conversation(a, store.openConversation(a.uid, target, creation[1])));
                d.addProperty("money", 0);
                return Reply.ok(d);
            });
        }
        // Muting a conversation's notifications is the member's own setting; unhiding needs a
        // conversation with the user (a member's hidden conversation: AccountStore.setHidden).
        authed("Conversation/Notification/mute", (a, body) -> setMuted(a, body, true));
        authed("Conversation/Notification/unmute", (a, body) -> setMuted(a, body, false));
        for (String path : new String[]{"Conversation/unHide", "Cross/Conversation/unHide"}) {
            authed(path, (a, body) -> {
                long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
                AccountStore.Conversation c = store.conversation(AccountStore.conversationId(a.uid, target), a.uid);
                if (c == null) return Reply.error(BAD_REGISTRATION, "no conversation with " + target);
                store.setHidden(c, a.uid, false);
                return Reply.ok(null);
            });
        }
        authed("Conversation/get", (a, body) -> {
            AccountStore.Conversation c = store.conversation(str(body, "conv_id"), a.uid);
            if (c == null) return Reply.error(BAD_REGISTRATION, "no such conversation");
            JsonObject d = new JsonObject();
            d.add("conversation", conversation(a, c));
            return Reply.ok(d);
        });
        // Sending in a conversation: the server carries the message to the other member over IM
        // (a "private" custom message: the text as data, the message's extra as extension).
        authed("im/message/send", (a, body) -> {
            JsonObject extra = body.has("extra") && body.get("extra").isJsonObject() ? body.getAsJsonObject("extra") : new JsonObject();
            AccountStore.Conversation c = store.conversation(str(extra, "conv_id"), a.uid);
            long target;
            try {
                target = Long.parseLong(str(body, "target_uid"));
            } catch (RuntimeException e) {
                target = 0;
            }
            if (c == null || c.other(a.uid) != target) return Reply.error(BAD_REGISTRATION, "not a conversation with " + target);
            String text = str(body, "text");
            extra.addProperty("uid", a.uid);
            carryOverIm(a, c, text == null ? "" : text, str(extra, "id"), extra);
            JsonObject d = new JsonObject();
            d.addProperty("pass", true);
            d.addProperty("replace", "");
            d.addProperty("send", true);
            return Reply.ok(d);
        });
        authed("Conversation/Message/send", (a, body) -> {
            AccountStore.Conversation c = store.conversation(str(body, "conv_id"), a.uid);
            if (c == null) return Reply.error(BAD_REGISTRATION, "no such conversation");
            JsonObject message = body.has("extras") && body.get("extras").isJsonObject() ? body.getAsJsonObject("extras") : new JsonObject();
            JsonObject extra = null;
            String extras = str(message, "extras");
            if (extras != null && !extras.isEmpty()) {
                try {
                    extra = JsonParser.parseString(extras).getAsJsonObject();
                } catch (RuntimeException e) {
                    extra = null;
                }
            }
            if (extra == null) {
                extra = new JsonObject();
                extra.addProperty("type", integer(message, "type", 1));
                extra.addProperty("id", str(message, "messageId"));
            }
            extra.addProperty("uid", a.uid);
            extra.addProperty("conv_id", c.convId);
            String content = str(message, "content");
            carryOverIm(a, c, content == null ? "" : content, str(extra, "id"), extra);
            return Reply.ok(null);
        });
        // Friends: the store keeps no friendships (nothing here makes one), so the lists are empty.
        for (String path : new String[]{"FriendList/getAllFriendList", "FriendList/getNewFriendList"}) {
            authed(path, (a, body) -> {
                JsonObject d = new JsonObject();
                d.addProperty("count", 0);
                d.add("list", new JsonArray());
                return Reply.ok(d);
            });
        }
        authed("FriendList/getFriendCount", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("friend_token", "");
            d.addProperty("unread_count", 0);
            return Reply.ok(d);
        });

        // What the main tabs load when they show.
        // Discover: the banners configured for a place (none are), the aggregated account config,
        // the VCP store's config, and the hosts recommended to the user (the other accounts).
        authed("AppInfo/getBanners", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("list", new JsonArray());
            return Reply.ok(d);
        });
        authed("Account/aggregation", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("all_interest_tags", ProfileRoutes.tags());
            d.add("match_optional_regions", new JsonArray());
            return Reply.ok(d);
        });
        authed("Subscription/VCP/getConfigs", (a, body) -> {
            JsonObject d = new JsonObject();
            d.addProperty("vip_saved_for_match", 0);
            d.addProperty("vcp_rebate_fee", 0);
            // The app always reads the free-trial block; no product is on trial here.
            JsonObject trial = new JsonObject();
            trial.addProperty("product_id", "");
            trial.addProperty("user_times", 0);
            d.add("free_trial_popup", trial);
            return Reply.ok(d);
        });
        authed("discover/pc_girl/recommend", (a, body) -> userList(a, integer(body, "number", 10)));
        // Wall: the public match rooms open now are in LiveRoomRoutes; its hosts are in BrowseRoutes.
        // Swipe: cards of the other accounts.
        authed("discover/pc_girl/get", (a, body) -> userList(a, integer(body, "number", 20)));
        // Video, voice and text match: the options the user set, read back by MatchOptions/get.
        authed("MatchOptions/Online/set", (a, body) -> setMatchOptions(a, "online", body));
        authed("MatchOptions/Text/set", (a, body) -> setMatchOptions(a, "text", body));
        authed("MatchOptions/get", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("online", a.matchOptions.getOrDefault("online", new JsonObject()));
            d.add("text", a.matchOptions.getOrDefault("text", new JsonObject()));
            d.addProperty("enable_prefer_option", false);
            d.addProperty("enable_text_match", true);
            return Reply.ok(d);
        });
        // Me (and the stores): the user's active subscriptions.
        authed("Subscription/Active/get", (a, body) -> {
            JsonArray subs = new JsonArray();
            for (Map.Entry<String, Long> e : a.subscriptions.entrySet()) {
                JsonObject sub = new JsonObject();
                sub.addProperty("name", e.getKey());
                sub.addProperty("end_at", e.getValue() / 1000);
                subs.add(sub);
            }
            JsonObject d = new JsonObject();
            d.add("subscriptions", subs);
            return Reply.ok(d);
        });
        // Profiles of other users, by id.
        authed("Account/getOtherInformation", (a, body) -> otherUsers(a, body));
        authed("Cross/Account/getOtherInformation", (a, body) -> otherUsers(a, body));

        // What the main screen's pages load besides their lists. Nothing can be bought here (billing
        // answers unpaid), so every product list is empty; no tasks, tickets or cross-region
        // conversations are kept.
        for (String path : new String[]{"Subscription/VCP/getAllDetails", "Subscription/VIP/getDetails"}) {
            authed(path, (a, body) -> {
                JsonObject d = new JsonObject();
                for (String list : new String[]{"description", "products", "purchase_products",
                        "svip_subscription_products", "svip_description", "region_list"}) {
                    d.add(list, new JsonArray());
                }
                // No region preference bought: the user's own region stands, none other offered.
                JsonObject regions = new JsonObject();
                regions.add("region_list", new JsonArray());
                regions.addProperty("current_region", "");
                d.add("preferred_regions", regions);
                d.addProperty("product_id", "");
                d.addProperty("header_text", "");
                return Reply.ok(d);
            });
        }
        authed("Subscription/SVIP/getAllDetails", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("products", new JsonArray());
            d.addProperty("recomment_switch", false);
            return Reply.ok(d);
        });
        authed("Store/getAllProducts", (a, body) -> {
            JsonObject d = new JsonObject();
            for (String kind : new String[]{"gem", "matching_product", "start_pc", "unlimited_match", "like_me",
                    "reconnect", "spotlight"}) {
                JsonObject products = new JsonObject();
                products.add("list", new JsonArray());
                products.add("products", new JsonArray());
                d.add(kind, products);
            }
            d.addProperty("user_type", 0);
            return Reply.ok(d);
        });
        authed("Backpack/listAll", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("list", new JsonArray());
            d.add("notify", new JsonObject());
            return Reply.ok(d);
        });
        authed("DailyTasksV3/getList", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("task_list", new JsonArray());
            d.add("activity_award_list", new JsonArray());
            d.addProperty("activity_score", 0);
            d.addProperty("refresh_ts", java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
                    .atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
            d.addProperty("is_new_user", false);
            d.addProperty("remind_me", false);
            return Reply.ok(d);
        });
        authed("Cross/Conversation/List/all", (a, body) -> {
            JsonObject d = new JsonObject();
            d.add("list", new JsonArray());
            d.addProperty("cursor", "");
            d.addProperty("has_next", false);
            return Reply.ok(d);
        });
        // The app's own key-value pairs kept for the account: what was set under a key comes back under it.
        authed("User/setClientValue", (a, body) -> {
            String key = str(body, "key");
            if (key == null) return Reply.error(BAD_REGISTRATION, "no key");
            String value = str(body, "value");
            if (value == null) a.clientValues.remove(key); else a.clientValues.put(key, value);
            return Reply.ok(new JsonObject());
        });
        authed("User/getClientValue", (a, body) -> {
            JsonObject d = new JsonObject();
            String key = str(body, "key");
            if (key != null && a.clientValues.containsKey(key)) d.addProperty(key, a.clientValues.get(key));
            return Reply.ok(d);
        });
        // The languages a user may say they speak (those the service offers), each the user chose marked as chosen.
        authed("Profile/SpokenLang/get", (a, body) -> {
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (String[] lang : AccountStore.APP_LANGUAGES) {
                    if (lang[0].equals("default")) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("key", lang[0]);
                    item.addProperty("lang", lang[1]);
                    item.addProperty("selected", a.languages.contains(new com.google.gson.JsonPrimitive(lang[0])));
                    list.add(item);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return Reply.ok(d);
        });

        // The in-house SMS verification service (VerifyEndpointServiceV1 through SmsVerifyApiClient, whose
        // host setting points here): its own envelope, where result 1 is success. A right code is
        // answered with a one-time phone login token, which Account/login (type 1) then takes.
        routes.put("v1/verifycode/request", (body, ex) -> sendVerifyCode(body));
        routes.put("v2/verifycode/requestSend", (body, ex) -> sendVerifyCode(body));
        routes.put("v1/verifycode/verify", (body, ex) -> {
            JsonObject phone = body.has("phone") && body.get("phone").isJsonObject() ? body.getAsJsonObject("phone") : body;
            String prefix = str(phone, "country_prefix");
            String number = str(phone, "national_number");
            if (!store.checkSmsCode(prefix, number, str(body, "code"))) {
                return new Reply(VERIFY_WRONG_CODE, "wrong or expired code", null);
            }
            return new Reply(VERIFY_OK, "success", new JsonPrimitive(store.issuePhoneLoginToken(prefix, number)));
        });
        BeautyRoutes.register(this);
        StoreRoutes.register(this);
        ChatRoutes.register(this);
        MatchRoutes.register(this);
        TextVoiceRoutes.register(this);
        CallRoutes.register(this);
        BrowseRoutes.register(this);
        ProfileRoutes.register(this);
        DiscoverExtrasRoutes.register(this);
        MoreRoutes.register(this);
        ChatExtrasRoutes.register(this);
        ChatMediaRoutes.register(this);
        BackgroundRoutes.register(this);
        WallsRoutes.register(this);
        LiveRoomRoutes.register(this);
        StoreExtrasRoutes.register(this);
        VideoMatchMoreRoutes.register(this);
        SignInRoutes.register(this);
    }

    /** Sends a code to the number of a verify-service body; the answer's data names the "operator". */
    private Reply sendVerifyCode(JsonObject body) {
        String prefix = str(body, "country_prefix");
        String phone = str(body, "national_number");
        if (AccountStore.digits(phone).length() < 5 || AccountStore.digits(prefix).isEmpty()) {
            return new Reply(VERIFY_BAD_NUMBER, "phone number is incomplete", null);
        }
        store.issueSmsCode(prefix, phone);
        return new Reply(VERIFY_OK, "success", new JsonPrimitive("stand-in"));
    }

    /** {"list": [...], "show_index": 0}: up to {@code limit} accounts other than the user's. */
    Reply userList(AccountStore.Account a, int limit) {
        JsonArray list = new JsonArray();
        for (AccountStore.Account other : store.others(a.uid, Math.max(0, limit))) list.add(otherUser(other));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("show_index", 0);
        return Reply.ok(d);
    }

    private Reply setMatchOptions(AccountStore.Account a, String kind, JsonObject body) {
        JsonElement options = body.get("match_options");
        if (options == null || !options.isJsonObject()) return Reply.error(BAD_REGISTRATION, "match_options missing");
        synchronized (store) {
            a.matchOptions.put(kind, options.getAsJsonObject());
        }
        return Reply.ok(null);
    }

    /** {"users": [...]} for the asked ids ("target_uids") that belong to an account. */
    private Reply otherUsers(AccountStore.Account a, JsonObject body) {
        JsonArray users = new JsonArray();
        JsonArray ids = body.has("target_uids") && body.get("target_uids").isJsonArray()
                ? body.getAsJsonArray("target_uids") : new JsonArray();
        for (JsonElement id : ids) {
            AccountStore.Account other = store.byUid(id.getAsLong());
            if (other != null) users.add(otherUser(a, other));
        }
        JsonObject d = new JsonObject();
        d.add("users", users);
        return Reply.ok(d);
    }

    /** ConversationResponse of the conversation as {@code a} sees it. */
    JsonObject conversation(AccountStore.Account a, AccountStore.Conversation c) {
        AccountStore.Account other = store.byUid(c.other(a.uid));
        JsonObject conv = new JsonObject();
        conv.addProperty("conv_id", c.convId);
        conv.addProperty("origin", c.source);
        conv.addProperty("convo_create_source", c.source);
        conv.addProperty("muted_notification", store.isMuted(c, a.uid) ? 1 : 0);
        conv.addProperty("is_match_plus", false);
        conv.add("match_plus_requests", new JsonArray());
        if (other != null) conv.add("conversation_user", otherUser(a, other));
        conv.addProperty("is_hide", store.isHidden(c, a.uid));
        conv.addProperty("paid_user_id", 0);
        conv.addProperty("is_creator", c.creator == a.uid ? 1 : 0);
        conv.addProperty("created_at", c.createdAt);
        conv.addProperty("last_active_at", c.lastActiveAt);
        conv.addProperty("add_scene", 0);
        conv.addProperty("is_block", false);
        conv.addProperty("status", 0);
        return conv;
    }

    private Reply setMuted(AccountStore.Account a, JsonObject body, boolean muted) {
        AccountStore.Conversation c = store.conversation(str(body, "conv_id"), a.uid);
        if (c == null) return Reply.error(BAD_REGISTRATION, "no such conversation");
        store.setMuted(c, a.uid, muted);
        return Reply.ok(null);
    }

    /**
     * Carries a message of the conversation from {@code a} to the other member through the IM
     * stand-in, once per message id (a resent message is not carried again).
     */
    /**
     * Sends an IM command (the custom message described "command": {"type", "id", "data"}) from an IM user id to
     * the account's client through the IM stand-in, as the service's server or another user's client would.
     */
    void imCommand(String from, long to, String type, String id, JsonElement data) {
        JsonObject command = new JsonObject();
        command.addProperty("type", type);
        command.addProperty("id", id);
        command.add("data", data);
        V2TIMStandInHub.get().sendC2CMessage(from, String.valueOf(to), "command",
                gson.toJson(command).getBytes(StandardCharsets.UTF_8), null, false);
    }

    void carryOverIm(AccountStore.Account a, AccountStore.Conversation c, String data, String messageId,
                                JsonObject extra) {
        if (!store.carry(c, messageId)) return;
        V2TIMStandInHub.get().sendC2CMessage(String.valueOf(a.uid), String.valueOf(c.other(a.uid)), "private",
                data.getBytes(StandardCharsets.UTF_8), gson.toJson(extra).getBytes(StandardCharsets.UTF_8), true);
    }

    /**
     * Account/login: the sign-in token is checked by its channel's rule; a known identity gets a
     * new session, an unknown one a register_token for Account/register.
     */
    private Reply login(JsonObject body) {
        int type = integer(body, "type", -1);
        String token = str(body, "login_token");
        String identity;
        switch (type) {
            case TYPE_FACEBOOK:
                identity = channelIdentity("fb:", token);
                break;
            case TYPE_GOOGLE:
                identity = channelIdentity("google:", token);
                break;
            case TYPE_PHONE:
                String prefix = str(body, "prefix");
                String phone = str(body, "phone");
                // The login screen's SMS page sends the code itself (sent by Account/smsSendCode);
                // the verification service's pages send the token its verify call gave.
                // The Firebase phone page sends the verified number's account token ("phone:+<number>").
                identity = token != null && token.startsWith("phone:") ? phoneTokenIdentity(token, prefix, phone)
                        : store.checkSmsCode(prefix, phone, token) ? AccountStore.phoneIdentity(prefix, phone)
                        : store.usePhoneLoginToken(token, prefix, phone);
                break;
            default:
                return Reply.error(BAD_CREDENTIAL, "unknown sign-in type " + type);
        }
        if (identity == null) {
            return Reply.error(BAD_CREDENTIAL, type == TYPE_PHONE ? "wrong or expired code" : "sign-in token refused");
        }
        AccountStore.Account account = store.findByIdentity(identity);
        if (account != null) {
            Reply gate = SignInRoutes.gate(store, account, body);
            if (gate != null) return gate;
            store.startSession(account);
            return Reply.ok(loginData(account));
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_new_registration", true);
        d.addProperty("is_complete", false);
        d.addProperty("register_token", store.beginRegistration(identity));
        return Reply.ok(d);
    }

    /** "fb:&lt;id&gt;" / "google:&lt;id&gt;" with a non-empty id of letters, digits, '-', '_' or '.'. */
    static String channelIdentity(String prefix, String token) {
        if (token == null || !token.startsWith(prefix)) return null;
        String id = token.substring(prefix.length());
        return !id.isEmpty() && id.matches("[A-Za-z0-9._-]{1,128}") ? token : null;
    }

    /**
     * The identity of a "phone:+&lt;digits&gt;" token (a number the phone sign-in verified, 6 to 15
     * digits); when the request also names the number, it must be the same one.
     */
    static String phoneTokenIdentity(String token, String prefix, String phone) {
        if (!token.matches("phone:\\+[0-9]{6,15}")) return null;
        String identity = "phone:" + token.substring(7);
        String named = AccountStore.digits(prefix) + AccountStore.digits(phone);
        return named.isEmpty() || identity.equals("phone:" + named) ? identity : null;
    }

    private Reply register(JsonObject body) {
        String registerToken = str(body, "register_token");
        if (store.pendingIdentity(registerToken) == null) {
            return Reply.error(BAD_CREDENTIAL, "register_token unknown or used");
        }
        String firstName = str(body, "first_name");
        String why = AccountStore.checkFirstName(firstName);
        if (why == null) why = AccountStore.checkBirthday(str(body, "birthday"));
        String gender = str(body, "gender");
        if (why == null && !"M".equals(gender) && !"F".equals(gender)) why = "gender is not M or F";
        if (why != null) return Reply.error(BAD_REGISTRATION, why);
        AccountStore.Account account = store.register(registerToken, integer(body, "type", -1), firstName, gender,
                AccountStore.birthdayDate(str(body, "birthday")), str(body, "icon"));
        if (account == null) return Reply.error(BAD_CREDENTIAL, "already registered");
        store.startSession(account);
        return Reply.ok(loginData(account));
    }

    /** Runs the stand-in alone: {@code java ... BackendStandIn [port]}. */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + backend.apiBase());
        Thread.currentThread().join();
    }
}
