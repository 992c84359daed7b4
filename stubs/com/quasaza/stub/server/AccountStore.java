/*
 * Stand-in for the app's REST backend (not served): the in-memory accounts, sessions, SMS codes and
 * uploaded files behind BackendStandIn.
 */
package com.quasaza.stub.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Accounts keyed by their sign-in identity ("fb:&lt;id&gt;", "google:&lt;id&gt;", "phone:&lt;prefix&gt;&lt;number&gt;").
 * One session token per account: a new sign-in replaces it, and the old one then reads as
 * "logged in on another device". All methods are synchronized: the server answers on several
 * threads.
 */
public class AccountStore {
    /** SMS codes stay valid this long and may be tried this many times. */
    static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;
    static final int CODE_MAX_TRIES = 5;
    /** Youngest age the service accepts. */
    static final int MIN_AGE = 18;

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(100001);

    private final Map<String, Account> byIdentity = new HashMap<>();
    private final Map<Long, Account> byUid = new HashMap<>();
    private final Map<String, Account> bySession = new HashMap<>();
    /** Tokens replaced by a newer sign-in of the same account. */
    private final Map<String, Long> replacedSessions = new HashMap<>();
    /** register_token -> identity still waiting for its registration. */
    private final Map<String, String> pendingRegistrations = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** One-time phone login tokens of the verification service -> the verified phone identity. */
    private final Map<String, String> phoneLoginTokens = new HashMap<>();
    /** Every code "sent", newest last: what the phones would have received. */
    private final List<String[]> smsOutbox = new ArrayList<>();
    private final Map<String, String> blockedDevices = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** What Facebook holds of its users, by Facebook user id: birthday and gender (the sync reads them). */
    private final Map<String, String[]> facebookProfiles = new HashMap<>();
    /** Upload keys handed out and not used yet. */
    private final java.util.Set<String> uploadSlots = new java.util.HashSet<>();
    /** Conversations by id: one per pair of accounts. */
    private final Map<String, Conversation> conversations = new HashMap<>();

    public static class Account {
        final long uid;
        final String identity;
        final int loginType;
        long createdAt = System.currentTimeMillis();
        String firstName;
        String gender;
        String birthday;
        String icon = "";
        String introduction = "";
        /** The language the user reads chats in (chats in another are translated into it). */
        String translatorLanguage = "en";
        /** Languages the user speaks, as the profile editor sends them. */
        com.google.gson.JsonArray languages = new com.google.gson.JsonArray();
        /** The profile's photos (UserPictureResponse), each one the stand-in holds, in the user's order. */
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        /** The ids of the interest tags the user picked (ProfileRoutes.TAGS). */
        com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
        /** The profile questions the user answered (ProfileRoutes.QUESTIONS), each {id, answer}, in the user's order. */
        com.google.gson.JsonArray questions = new com.google.gson.JsonArray();
        String pushToken = "";
        String imToken = "";
        String session;
        /** Last match options the user set, per kind ("online", "text"); empty until set. */
        final Map<String, com.google.gson.JsonObject> matchOptions = new HashMap<>();
        /** Active subscriptions (name -> end, ms): none can be bought here, billing answers unpaid. */
        final Map<String, Long> subscriptions = new HashMap<>();
        /** Values the app keeps on the server under its own keys (User/setClientValue). */
        final Map<String, String> clientValues = new java.util.concurrent.ConcurrentHashMap<>();
        /** The beauty settings the app saved last (beautyEffect/saveUserSettingsV2: SimpleFilterItem as JSON text). */
        volatile String beautySettings;

        Account(long uid, String identity, int loginType) {
            this.uid = uid;
            this.identity = identity;
            this.loginType = loginType;
        }

        public long uid() {
            return uid;
        }

        /** The account's current session token, null when signed out. */
        public String session() {
            return session;
        }

        public synchronized String birthday() {
            return birthday;
        }

        /** The languages the user speaks, as JSON. */
        public synchronized String languages() {
            return languages.toString();
        }

        /** The profile's photos' addresses, in order. */
        public synchronized java.util.List<String> pictures() {
            java.util.List<String> urls = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement p : pictures) urls.add(p.getAsJsonObject().get("fullsize").getAsString());
            return urls;
        }

        /** The interest tags' ids, as JSON. */
        public synchronized String tags() {
            return tags.toString();
        }

        public synchronized String questions() {
            return questions.toString();
        }

        /** The push token the app uploaded last. */
        public synchronized String pushToken() {
            return pushToken;
        }

        int age() {
            try {
                return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    /** A one-to-one conversation between two accounts, and the ids of the messages already carried. */
    public static class Conversation {
        final String convId;
        final long creator;
        final long peer;
        final String source;
        long createdAt = System.currentTimeMillis();
        long lastActiveAt = createdAt;
        final Set<String> carried = new HashSet<>();
        /** Members who muted its notifications. */
        final Set<Long> mutedBy = new HashSet<>();
        /** Members who hid it from their conversation list (until they write in it again). */
        final Set<Long> hiddenBy = new HashSet<>();

        Conversation(String convId, long creator, long peer, String source) {
            this.convId = convId;
            this.creator = creator;
            this.peer = peer;
            this.source = source;
        }

        boolean has(long uid) {
            return uid == creator || uid == peer;
        }

        /** The member other than {@code uid}. */
        long other(long uid) {
            return uid == creator ? peer : creator;
        }
    }

    private static class SmsCode {
        final String code;
        final long expiresAt;
        int tries;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String phoneIdentity(String prefix, String phone) {
        return "phone:" + digits(prefix) + digits(phone);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Issues a 4-digit code (the length the SMS page takes) for the number and "sends" it (into the outbox). */
    public synchronized String issueSmsCode(String prefix, String phone) {
        String identity = phoneIdentity(prefix, phone);
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(identity, new SmsCode(code, System.currentTimeMillis() + CODE_TTL_MILLIS));
        smsOutbox.add(new String[]{digits(prefix) + digits(phone), code});
        return code;
    }

    /** The last code sent to the number, as its phone would show it; null if none. */
    public synchronized String lastSmsTo(String prefix, String phone) {
        String number = digits(prefix) + digits(phone);
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i)[0].equals(number)) return smsOutbox.get(i)[1];
        }
        return null;
    }

    /** True once per issued code: a right code is used up, wrong tries are counted. */
    public synchronized boolean checkSmsCode(String prefix, String phone, String code) {
        String identity = phoneIdentity(prefix, phone);
        SmsCode issued = smsCodes.get(identity);
        if (issued == null || System.currentTimeMillis() > issued.expiresAt || issued.tries >= CODE_MAX_TRIES) {
            smsCodes.remove(identity);
            return false;
        }
        if (!issued.code.equals(code == null ? "" : code.trim())) {
            issued.tries++;
            return false;
        }
        smsCodes.remove(identity);
        return true;
    }

    /** After a right code: a token that signs this number in once (Account/login, type 1). */
    public synchronized String issuePhoneLoginToken(String prefix, String phone) {
        String token = newToken();
        phoneLoginTokens.put(token, phoneIdentity(prefix, phone));
        return token;
    }

    /**
     * The phone identity the token was issued for, if the request names the same number; the
     * token is used up either way. Null if unknown or for another number.
     */
    public synchronized String usePhoneLoginToken(String token, String prefix, String phone) {
        String identity = token == null ? null : phoneLoginTokens.remove(token);
        return identity != null && identity.equals(phoneIdentity(prefix, phone)) ? identity : null;
    }

    public synchronized Account findByIdentity(String identity) {
        return byIdentity.get(identity);
    }

    /** Starts a fresh session for the account; the previous token stops working. */
    public synchronized String startSession(Account account) {
        if (account.session != null) {
            bySession.remove(account.session);
            replacedSessions.put(account.session, account.uid);
        }
        account.session = newToken();
        bySession.put(account.session, account);
        return account.session;
    }

    public synchronized void endSession(String token) {
        Account account = bySession.remove(token);
        if (account != null) account.session = null;
    }

    public synchronized Account bySession(String token) {
        return token == null ? null : bySession.get(token);
    }

    public synchronized boolean wasReplaced(String token) {
        return token != null && replacedSessions.containsKey(token);
    }

    public synchronized String beginRegistration(String identity) {
        String token = newToken();
        pendingRegistrations.put(token, identity);
        return token;
    }

    /** The identity a register_token was issued for (still pending), else null. */
    public synchronized String pendingIdentity(String registerToken) {
        return registerToken == null ? null : pendingRegistrations.get(registerToken);
    }

    public synchronized Account register(String registerToken, int loginType, String firstName, String gender,
                                         String birthday, String icon) {
        String identity = pendingRegistrations.remove(registerToken);
        if (identity == null || byIdentity.containsKey(identity)) return null;
        Account account = new Account(nextUid.getAndIncrement(), identity, loginType);
        account.firstName = firstName.trim();
        account.gender = gender;
        account.birthday = birthday;
        account.icon = icon == null ? "" : icon;
        byIdentity.put(identity, account);
        byUid.put(account.uid, account);
        return account;
    }

    /**
     * A registered phone account with a full profile, as an earlier registration left it: its
     * sign-in (SMS code for the number) then leads straight to the main screen.
     */
    public synchronized Account addPhoneAccount(String prefix, String phone, String firstName, String gender,
                                                String birthday) {
        return register(beginRegistration(phoneIdentity(prefix, phone)), 1, firstName, gender, birthday, "");
    }

    /** The service's own team account (uid 1: the app's team conversation), made on first use. */
    public synchronized Account team() {
        return byUid.computeIfAbsent(1L, uid -> {
            Account team = new Account(uid, "team", 0);
            team.firstName = "Team";
            team.gender = "F";
            team.birthday = "2000-01-01";
            return team;
        });
    }

    /** Every account, oldest first. */
    public synchronized List<Account> all() {
        return others(0, Integer.MAX_VALUE);
    }

    /** Every account but the given one, oldest first, at most {@code limit}. */
    public synchronized List<Account> others(long uid, int limit) {
        List<Account> out = new ArrayList<>();
        for (Account a : byUid.values()) {
            if (a.uid != uid) out.add(a);
        }
        out.sort((x, y) -> Long.compare(x.uid, y.uid));
        return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    public synchronized Account byUid(long uid) {
        return byUid.get(uid);
    }

    public synchronized String newImToken(Account account) {
        account.imToken = newToken();
        return account.imToken;
    }

    static String conversationId(long uid, long other) {
        return Math.min(uid, other) + "_" + Math.max(uid, other);
    }

    /** The conversation of the two accounts; started by {@code uid} when there is none yet. */
    public synchronized Conversation openConversation(long uid, long other, String source) {
        return conversations.computeIfAbsent(conversationId(uid, other), id -> new Conversation(id, uid, other, source));
    }

    /** The conversation if {@code uid} is one of its members, else null. */
    public synchronized Conversation conversation(String convId, long uid) {
        Conversation c = convId == null ? null : conversations.get(convId);
        return c != null && c.has(uid) ? c : null;
    }

    /** The user's conversations, most recently active first. */
    public synchronized List<Conversation> conversationsOf(long uid) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (c.has(uid)) out.add(c);
        }
        out.sort((x, y) -> Long.compare(y.lastActiveAt, x.lastActiveAt));
        return out;
    }

    /**
     * Records a message of the conversation: true the first time its id is seen (or when it has
     * none), false for a message already carried.
     */
    public synchronized boolean carry(Conversation c, String messageId) {
        if (messageId != null && !messageId.isEmpty() && !c.carried.add(messageId)) return false;
        c.lastActiveAt = System.currentTimeMillis();
        return true;
    }

    public synchronized void setMuted(Conversation c, long uid, boolean muted) {
        if (muted) c.mutedBy.add(uid);
        else c.mutedBy.remove(uid);
    }

    public synchronized boolean isMuted(Conversation c, long uid) {
        return c.mutedBy.contains(uid);
    }

    /** Dates the conversation back: it started, and was last active, that long ago. */
    public synchronized void dateBack(Conversation c, long millis) {
        c.createdAt = System.currentTimeMillis() - millis;
        c.lastActiveAt = c.createdAt;
    }

    public synchronized void setHidden(Conversation c, long uid, boolean hidden) {
        if (hidden) c.hiddenBy.add(uid);
        else c.hiddenBy.remove(uid);
    }

    public synchronized boolean isHidden(Conversation c, long uid) {
        return c.hiddenBy.contains(uid);
    }

    // ---- chat (conversation list, text chat, managing a chat): what a test reads back of a conversation

    /** The conversation's id, as the app and the IM extras name it. */
    public synchronized String idOf(Conversation c) {
        return c.convId;
    }

    /** How many messages the conversation has carried between its members. */
    public synchronized int carriedCount(Conversation c) {
        return c.carried.size();
    }

    // ---- a chat's media (ChatMediaRoutes): stickers sent, translations known

    /** Sender uid -> the sticker ids sent, oldest first. */
    private final Map<Long, List<Integer>> stickersSent = new HashMap<>();
    /** "target|text" -> the translation the service knows. */
    private final Map<String, String> translations = new HashMap<>();

    synchronized void sentSticker(long uid, int stickerId) {
        stickersSent.computeIfAbsent(uid, k -> new ArrayList<>()).add(stickerId);
    }

    public synchronized List<Integer> stickersSentBy(long uid) {
        return new ArrayList<>(stickersSent.getOrDefault(uid, List.of()));
    }

    /** Answers given to a conversation's questions: {uid, asked by, agent id, route index, answer index}. */
    private final List<long[]> answers = new ArrayList<>();

    synchronized void answer(long uid, long askedBy, long agent, long route, long index) {
        answers.add(new long[]{uid, askedBy, agent, route, index});
    }

    /** The answers the user gave, oldest first: {asked by, agent id, route index, answer index}. */
    public synchronized List<long[]> answersBy(long uid) {
        List<long[]> out = new ArrayList<>();
        for (long[] a : answers) {
            if (a[0] == uid) out.add(new long[]{a[1], a[2], a[3], a[4]});
        }
        return out;
    }

    /** Rewards offered to a user (reward id -> gems), and those claimed. */
    private final Map<Long, Map<Long, Integer>> rewards = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();

    /** The team offers the user a reward of gems under that id. */
    public synchronized void offerReward(long uid, long rewardId, int gems) {
        rewards.computeIfAbsent(uid, k -> new HashMap<>()).put(rewardId, gems);
    }

    /** Claims an offered reward once: its gems go to the wallet; false if none is offered or it was claimed. */
    synchronized boolean claimReward(long uid, long rewardId) {
        Integer gems = rewards.getOrDefault(uid, Map.of()).get(rewardId);
        if (gems == null || !claimed.add(uid + "/" + rewardId)) return false;
        addGems(uid, gems);
        return true;
    }

    /** Female certifications the team asked of a user (id -> check status: 0 asked, 1 pictures in review), and their pictures. */
    private final Map<Long, Map<Integer, Integer>> certifications = new HashMap<>();
    private final Map<Long, List<String>> certifyPictures = new HashMap<>();

    /** The team asks the user to certify she is female; the id its message carries. */
    public synchronized int askCertification(long uid) {
        Map<Integer, Integer> asked = certifications.computeIfAbsent(uid, k -> new HashMap<>());
        int id = asked.size() + 1;
        asked.put(id, 0);
        return id;
    }

    /** The user's pictures for the certifications asked: they go to review; false if none is waiting for pictures. */
    synchronized boolean submitCertification(long uid, List<String> pictures) {
        Map<Integer, Integer> asked = certifications.getOrDefault(uid, Map.of());
        if (!asked.containsValue(0)) return false;
        asked.replaceAll((id, status) -> status == 0 ? 1 : status);
        certifyPictures.put(uid, new ArrayList<>(pictures));
        return true;
    }

    public synchronized Map<Integer, Integer> certifications(long uid) {
        return new HashMap<>(certifications.getOrDefault(uid, Map.of()));
    }

    public synchronized List<String> certifyPictures(long uid) {
        return new ArrayList<>(certifyPictures.getOrDefault(uid, List.of()));
    }

    public synchronized boolean rewardClaimed(long uid, long rewardId) {
        return claimed.contains(uid + "/" + rewardId);
    }

    /** The service learns the translation of a text into a language. */
    public synchronized void addTranslation(String text, String target, String translated) {
        translations.put(target + "|" + text, translated);
    }

    /** The translation of the text into the language, null if the service knows none. */
    public synchronized String translation(String text, String target) {
        return translations.get(target + "|" + text);
    }

    /** Sets the language the account reads chats in. */
    public synchronized void setTranslatorLanguage(long uid, String language) {
        byUid.get(uid).translatorLanguage = language;
    }

    /** Blocker uid -> the uids the user blocked (BlockList/addBlock, from a chat's unmatch), oldest first. */
    private final Map<Long, java.util.LinkedHashSet<Long>> blocks = new HashMap<>();

    /** True if {@code uid} now blocks {@code other}; false if it already did. */
    public synchronized boolean block(long uid, long other) {
        return blocks.computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>()).add(other);
    }

    /** True if {@code uid} blocked {@code other} and no longer does. */
    public synchronized boolean unblock(long uid, long other) {
        java.util.LinkedHashSet<Long> set = blocks.get(uid);
        return set != null && set.remove(other);
    }

    /** The uids {@code uid} blocks, oldest first. */
    public synchronized List<Long> blockedBy(long uid) {
        return new ArrayList<>(blocks.getOrDefault(uid, new java.util.LinkedHashSet<>()));
    }

    /** Bars a device for the given number of days (the server's own ban list). */
    public synchronized void blockDevice(String deviceId, long days) {
        blockedDevices.put(deviceId, String.valueOf(days));
    }

    /** Days left on the device's ban, 0 if it has none. */
    public synchronized long blockedDays(String deviceId) {
        String days = deviceId == null ? null : blockedDevices.get(deviceId);
        return days == null ? 0 : Long.parseLong(days);
    }

    public synchronized void setFacebookProfile(String facebookId, String birthday, String gender) {
        facebookProfiles.put(facebookId, new String[]{birthday, gender});
    }

    /**
     * Takes the user's birthday ("age") or gender from the Facebook account of the token ("fb:<id>", as the Facebook
     * stand-in makes them); false when Facebook holds no such account.
     */
    public synchronized boolean syncWithFacebook(Account a, String facebookToken, List<String> fields) {
        String[] profile = facebookToken != null && facebookToken.startsWith("fb:")
                ? facebookProfiles.get(facebookToken.substring(3)) : null;
        if (profile == null) return false;
        if (fields.contains("age")) a.birthday = profile[0];
        if (fields.contains("gender")) a.gender = profile[1];
        return true;
    }

    public synchronized void openUploadSlot(String key) {
        uploadSlots.add(key);
    }

    /** True once for each key handed out by {@link #openUploadSlot}. */
    public synchronized boolean takeUploadSlot(String key) {
        return uploadSlots.remove(key);
    }

    public synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    public synchronized byte[] getFile(String key) {
        return files.get(key);
    }

    /** The keys of the files kept under the prefix (an upload's key is the server's choice). */
    public synchronized List<String> fileKeys(String prefix) {
        List<String> out = new ArrayList<>();
        for (String key : files.keySet()) {
            if (key.startsWith(prefix)) out.add(key);
        }
        return out;
    }

    // ---- random video match (MatchRoutes): the waiting pool and the rooms ----
    /** Requests waiting for a video match, oldest first, by account. */
    final Map<Long, MatchRoutes.Wait> videoPool = new java.util.LinkedHashMap<>();
    final Map<String, MatchRoutes.Room> matchRooms = new java.util.LinkedHashMap<>();

    /** Whether the account reported the video of the room started (MatchRoom/startOfMatch). */
    public synchronized boolean matchStarted(String roomId, long uid) {
        MatchRoutes.Room r = matchRooms.get(roomId);
        return r != null && r.started.contains(uid);
    }

    /** Whether the account liked the other user of the room (MatchRoom/like). */
    public synchronized boolean matchLiked(String roomId, long uid) {
        MatchRoutes.Room r = matchRooms.get(roomId);
        return r != null && r.likes.contains(uid);
    }

    /** What was said in the room (texts and stickers carried to the other side), in order. */
    public synchronized java.util.List<String> matchSaid(String roomId) {
        MatchRoutes.Room r = matchRooms.get(roomId);
        return r == null ? java.util.List.of() : new java.util.ArrayList<>(r.said);
    }

    /** The stickers of the video room (EmojiStickerPackage JSON), one pack per group id, in the order added. */
    private final com.google.gson.JsonArray stickerPacks = new com.google.gson.JsonArray();

    /** Offers a pack of stickers in the video room: {@code symbols[i]} is the sticker of id {@code firstId + i}. */
    public synchronized void addStickerPack(int groupId, String title, int firstId, String... symbols) {
        com.google.gson.JsonArray emoji = new com.google.gson.JsonArray();
        for (int i = 0; i < symbols.length; i++) {
            com.google.gson.JsonObject sticker = new com.google.gson.JsonObject();
            sticker.addProperty("id", firstId + i);
            sticker.addProperty("emoji_symbol", symbols[i]);
            sticker.addProperty("icon_url", "");
            sticker.addProperty("animation_url", "");
            emoji.add(sticker);
        }
        com.google.gson.JsonObject titles = new com.google.gson.JsonObject();
        titles.addProperty("en", title);
        com.google.gson.JsonObject pack = new com.google.gson.JsonObject();
        pack.addProperty("gid", groupId);
        pack.add("titles", titles);
        pack.addProperty("icon", "");
        pack.add("emoji", emoji);
        stickerPacks.add(pack);
    }

    public synchronized com.google.gson.JsonArray stickerPacks() {
        return stickerPacks.deepCopy();
    }

    /** The newest version of the app the server offers; the highest versions asked to update, as a must and as a
     *  recommendation (null: none is asked). */
    private String latestVersion = "9.13.0";
    private String forcedUpTo;
    private String recommendedUpTo;

    /** Publishes a newer version of the app: the versions up to the one before it are asked to update to it. */
    public synchronized void publishVersion(String version, boolean forced) {
        if (forced) forcedUpTo = latestVersion;
        else recommendedUpTo = latestVersion;
        latestVersion = version;
    }

    /** {newest version, forced up to, recommended up to}. */
    public synchronized String[] versions() {
        return new String[]{latestVersion, forcedUpTo, recommendedUpTo};
    }

    /** Accounts the server's config runs in host-call (TP) mode, where a match with a host may go on as a paid call. */
    private final Set<Long> tpModeUsers = new HashSet<>();

    /** The server's config runs the account in TP mode from its next config fetch on. */
    public synchronized void setTpMode(long uid) {
        tpModeUsers.add(uid);
    }

    public synchronized boolean tpMode(long uid) {
        return tpModeUsers.contains(uid);
    }

    /** The video encoder config the server's app info gives (rvc_config): {width, height, code rate}; none until set. */
    private int[] videoEncoderConfig;

    public synchronized void setVideoEncoderConfig(int width, int height, int codeRate) {
        videoEncoderConfig = new int[]{width, height, codeRate};
    }

    public synchronized int[] videoEncoderConfig() {
        return videoEncoderConfig;
    }

    /** The gems the server's config asks for a gender filter on video matches (0: the filter is free). */
    private int matchFilterFee;

    public synchronized void setMatchFilterFee(int gems) {
        matchFilterFee = gems;
    }

    public synchronized int matchFilterFee() {
        return matchFilterFee;
    }

    /**
     * The video room goes on as a private call from {@code caller} to the host {@code host}, in the same room (the
     * existing call if it did already); null if the two are not in that room or the host charges nothing.
     */
    public synchronized Call continueMatchAsCall(String roomId, long caller, long host) {
        MatchRoutes.Room r = roomId == null ? null : matchRooms.get(roomId);
        if (r == null || !r.has(caller) || !r.has(host) || caller == host || callFee(host) <= 0) return null;
        Call c = calls.get(roomId);
        if (c == null) {
            c = new Call(roomId, newToken(), "video", caller, host, callFee(host));
            c.state = "connected";
            calls.put(roomId, c);
        }
        return c;
    }

    /** Who ended the room first (0 while it runs). */
    public synchronized long matchEndedBy(String roomId) {
        MatchRoutes.Room r = matchRooms.get(roomId);
        return r == null ? 0 : r.endedBy;
    }

    /** The video room the account is in (the newest), or null. */
    public synchronized String matchRoomOf(long uid) {
        String found = null;
        for (MatchRoutes.Room r : matchRooms.values()) if (r.has(uid)) found = r.id;
        return found;
    }

    // ---------------------------------------------------------------------------------------
    // live subtitles of a call (VideoMatchMoreRoutes): the minutes sold for gems, the minutes each account holds,
    // and the rooms where the account's subtitles run

    /** Subtitle products by id: {fee in gems, minutes}, in the order offered. */
    private final Map<Integer, int[]> subtitleProducts = new java.util.LinkedHashMap<>();
    private final Map<Long, Integer> subtitleMinutes = new HashMap<>();
    /** "uid:room" while the account's subtitles run in that room. */
    private final Set<String> subtitlesOn = new HashSet<>();
    private long subtitleTime;

    /** Offers {@code minutes} of subtitles for {@code fee} gems. */
    public synchronized void addSubtitleProduct(int id, int fee, int minutes) {
        subtitleProducts.put(id, new int[]{fee, minutes});
    }

    synchronized Map<Integer, int[]> subtitleProducts() {
        return new java.util.LinkedHashMap<>(subtitleProducts);
    }

    /** Buys the product with the account's gems: false, and nothing changed, if it is unknown or the gems are short. */
    synchronized boolean buySubtitles(long uid, int productId) {
        int[] p = subtitleProducts.get(productId);
        if (p == null || !spendGems(uid, p[0])) return false;
        subtitleMinutes.merge(uid, p[1], Integer::sum);
        return true;
    }

    public synchronized int subtitleMinutes(long uid) {
        return subtitleMinutes.getOrDefault(uid, 0);
    }

    /** Turns the account's subtitles in the room on (only with minutes held) or off; whether they run now. */
    synchronized boolean setSubtitles(long uid, String room, boolean on) {
        if (on && subtitleMinutes(uid) > 0) subtitlesOn.add(uid + ":" + room);
        if (!on) subtitlesOn.remove(uid + ":" + room);
        return subtitlesOn(uid, room);
    }

    public synchronized boolean subtitlesOn(long uid, String room) {
        return subtitlesOn.contains(uid + ":" + room);
    }

    /** The time of a subtitle state: newer for each one given out (the app keeps the newest it got). */
    synchronized long subtitleTime() {
        subtitleTime = Math.max(subtitleTime + 1, System.currentTimeMillis());
        return subtitleTime;
    }

    // ---------------------------------------------------------------------------------------
    // calls (CallRoutes): hosts' call fees and the private calls placed (gems: the store part's wallet)

    /** A host's fee per started minute of a call, in gems; 0 (or none) is a free call. */
    private final Map<Long, Integer> callFees = new HashMap<>();
    /** Calls by room id, oldest first. */
    private final Map<String, Call> calls = new java.util.LinkedHashMap<>();

    /** A private call from one account to another, in its room. */
    public static class Call {
        final String room;
        final String mediaKey;
        final String kind;
        final long caller;
        final long callee;
        final int fee;
        final long startedAt = System.currentTimeMillis();
        /** "ringing", then "connected", and at last "cancelled" or "ended". */
        volatile String state = "ringing";
        volatile int charged;
        /** The callee's client this stand-in plays in the room's channel, while the call lasts (CallRoutes). */
        volatile io.agora.rtc2.StandInPeer peer;

        Call(String room, String mediaKey, String kind, long caller, long callee, int fee) {
            this.room = room;
            this.mediaKey = mediaKey;
            this.kind = kind;
            this.caller = caller;
            this.callee = callee;
            this.fee = fee;
        }

        public String room() {
            return room;
        }

        public String state() {
            return state;
        }

        public long caller() {
            return caller;
        }

        public long callee() {
            return callee;
        }

        /** Gems taken from the caller for this call so far. */
        public int charged() {
            return charged;
        }

        boolean has(long uid) {
            return uid == caller || uid == callee;
        }
    }

    public synchronized int callFee(long uid) {
        return callFees.getOrDefault(uid, 0);
    }

    /** Friends (both liked each other): pairs of uids, the smaller first. */
    private final java.util.Set<String> friends = new java.util.HashSet<>();

    /** The two accounts like each other: friends, who may call each other from their chat. */
    public synchronized void befriend(long uid, long other) {
        friends.add(conversationId(uid, other));
    }

    public synchronized boolean areFriends(long uid, long other) {
        return friends.contains(conversationId(uid, other));
    }

    /** Sets the account's fee per started minute of a call to it, in gems (0: free calls). */
    public synchronized void setCallFee(long uid, int fee) {
        callFees.put(uid, fee);
    }

    /** A new ringing call in a room of its own, at the callee's fee. */
    public synchronized Call placeCall(long caller, long callee, String kind) {
        Call c = new Call("room_" + newToken().substring(0, 16), newToken(), kind, caller, callee, callFee(callee));
        calls.put(c.room, c);
        return c;
    }

    /** The call in that room if {@code uid} is in it, else null. */
    public synchronized Call call(String room, long uid) {
        Call c = room == null ? null : calls.get(room);
        return c != null && c.has(uid) ? c : null;
    }

    /** The newest call between the two accounts, or null. */
    public synchronized Call lastCall(long uid, long other) {
        Call last = null;
        for (Call c : calls.values()) {
            if (c.has(uid) && c.has(other) && uid != other) last = c;
        }
        return last;
    }

    /** Takes one fee from the caller: false (and nothing taken) when the balance does not cover it. */
    public synchronized boolean chargeCall(Call c) {
        int balance = gems(c.caller);
        if (balance < c.fee) return false;
        wallet(c.caller).gems = balance - c.fee;
        c.charged += c.fee;
        return true;
    }

    /** Null if the name is acceptable, else why not. */
    static String checkFirstName(String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) return "name is empty";
        if (n.codePointCount(0, n.length()) > 20) return "name is longer than 20 characters";
        if (!n.codePoints().allMatch(c -> Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '_' || c == '-')) {
            return "name has characters other than letters, digits, space, '.', '_' and '-'";
        }
        return null;
    }

    /** The date part of a birthday as the app sends it ("yyyy-MM-dd", maybe followed by " HH:mm[:ss]"). */
    static String birthdayDate(String birthday) {
        return birthday == null ? "" : birthday.trim().split(" ")[0];
    }

    /** Null if the birthday (yyyy-MM-dd, any time part ignored) is a real date of someone old enough, else why not. */
    static String checkBirthday(String birthday) {
        try {
            LocalDate date = LocalDate.parse(birthdayDate(birthday));
            if (date.isAfter(LocalDate.now())) return "birthday is in the future";
            if (Period.between(date, LocalDate.now()).getYears() < MIN_AGE) return "younger than " + MIN_AGE;
            return null;
        } catch (DateTimeParseException e) {
            return "birthday is not yyyy-MM-dd";
        }
    }

    // ---------------------------------------------------------------------------------------
    // text match (TextVoiceRoutes): who waits for a match, and who takes no text-match requests

    /** Accounts waiting for a text match, oldest first: uid -> the match token of their request. */
    private final Map<Long, String> textWaiting = new java.util.LinkedHashMap<>();
    /** Accounts that turned incoming text-match requests off: uid -> until when (s). */
    private final Map<Long, Long> textRequestsOffUntil = new HashMap<>();
    /** Accounts that have asked for a text match before. */
    private final Set<Long> textRequested = new HashSet<>();

    /** True the first time the account asks for a text match. */
    public synchronized boolean firstTextMatchRequest(long uid) {
        return textRequested.add(uid);
    }

    /**
     * The first other account waiting for a text match whose gender fits {@code gender} ("M", "F", else any): it
     * and {@code uid} leave the queue, paired. Null if there is none: {@code uid} then waits under {@code token}.
     */
    public synchronized Account pairTextMatch(long uid, String gender, String token) {
        for (Long other : textWaiting.keySet()) {
            Account partner = byUid.get(other);
            if (other != uid && partner != null && fits(partner, gender)) {
                textWaiting.remove(other);
                textWaiting.remove(uid);
                return partner;
            }
        }
        textWaiting.put(uid, token);
        return null;
    }

    private static boolean fits(Account a, String gender) {
        return !"M".equals(gender) && !"F".equals(gender) || gender.equals(a.gender);
    }

    /** Another account, not waiting itself, that takes text-match requests now and fits {@code gender}; else null. */
    public synchronized Account textRequestTarget(long uid, String gender, long nowSeconds) {
        for (Account a : others(uid, Integer.MAX_VALUE)) {
            if (!textWaiting.containsKey(a.uid) && takesTextRequests(a.uid, nowSeconds) && fits(a, gender)) return a;
        }
        return null;
    }

    public synchronized void cancelTextMatch(long uid) {
        textWaiting.remove(uid);
    }

    public synchronized boolean isWaitingForTextMatch(long uid) {
        return textWaiting.containsKey(uid);
    }

    public synchronized void turnTextRequestsOff(long uid, long untilSeconds) {
        textRequestsOffUntil.put(uid, untilSeconds);
    }

    public synchronized boolean takesTextRequests(long uid, long nowSeconds) {
        Long until = textRequestsOffUntil.get(uid);
        return until == null || until <= nowSeconds;
    }

    /** The origin of the conversation of the two accounts ("text" after a text match), null if they have none. */
    public synchronized String conversationOrigin(long uid, long other) {
        Conversation c = conversations.get(conversationId(uid, other));
        return c == null ? null : c.source;
    }

    // ---------------------------------------------------------------------------------------
    // store part: the gems and points each account holds, its backpack tickets, its daily missions

    /** What an account holds in the store's jobs; read and changed under the store's lock. */
    public static class Wallet {
        int gems;
        int points;
        /** Daily activity score: the awards of the claimed missions. */
        int activityScore;
        /** Backpack tickets (TicketResponse JSON), oldest first. */
        final List<com.google.gson.JsonObject> tickets = new ArrayList<>();
        /** Mission id -> status: 1 open, 2 done and claimable, 3 claimed. */
        final Map<Integer, Integer> missions = new java.util.LinkedHashMap<>();
        /** Activity levels (score) whose award was taken. */
        final Set<Integer> levelsTaken = new HashSet<>();
        /** Orders started (transaction token -> product id); none is ever paid here. */
        final Map<String, String> orders = new java.util.LinkedHashMap<>();
    }

    private final Map<Long, Wallet> wallets = new HashMap<>();
    private final AtomicLong nextTicketId = new AtomicLong(1);

    synchronized Wallet wallet(long uid) {
        return wallets.computeIfAbsent(uid, k -> new Wallet());
    }

    public synchronized int gems(long uid) {
        return wallet(uid).gems;
    }

    public synchronized int points(long uid) {
        return wallet(uid).points;
    }

    public synchronized int activityScore(long uid) {
        return wallet(uid).activityScore;
    }

    /** Points earned (by missions and matches elsewhere): added to what the account holds. */
    public synchronized void addPoints(long uid, int points) {
        wallet(uid).points += points;
    }

    /** Trades {@code cost} points for {@code gems} gems; false, and nothing changed, if fewer points are held. */
    public synchronized boolean redeemPoints(long uid, int cost, int gems) {
        Wallet w = wallet(uid);
        if (cost <= 0 || w.points < cost) return false;
        w.points -= cost;
        w.gems += gems;
        return true;
    }

    /** Puts a ticket of that type (TicketType's code) into the account's backpack, valid for {@code days}. */
    public synchronized long addTicket(long uid, int type, int days, com.google.gson.JsonObject extras) {
        long now = System.currentTimeMillis() / 1000;
        com.google.gson.JsonObject t = new com.google.gson.JsonObject();
        t.addProperty("id", nextTicketId.getAndIncrement());
        t.addProperty("type", String.valueOf(type));
        t.addProperty("created_at", now);
        t.addProperty("updated_at", now);
        t.addProperty("start_at", now);
        t.addProperty("expire_at", now + days * 86400L);
        t.addProperty("status", "1");
        t.add("extras", extras == null ? new com.google.gson.JsonObject() : extras.deepCopy());
        wallet(uid).tickets.add(t);
        return t.get("id").getAsLong();
    }

    /** The account's tickets still valid, of the asked type codes (all when none are named). */
    public synchronized List<com.google.gson.JsonObject> tickets(long uid, Set<String> types) {
        long now = System.currentTimeMillis() / 1000;
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonObject t : wallet(uid).tickets) {
            if (t.get("expire_at").getAsLong() <= now || !"1".equals(t.get("status").getAsString())) continue;
            if (types.isEmpty() || types.contains(t.get("type").getAsString())) out.add(t.deepCopy());
        }
        return out;
    }

    /** The status of each mission (1 open when not yet done). */
    public synchronized int missionStatus(long uid, int missionId) {
        return wallet(uid).missions.getOrDefault(missionId, 1);
    }

    /** Marks an open mission done (claimable); a claimed one stays claimed. */
    public synchronized void completeMission(long uid, int missionId) {
        wallet(uid).missions.merge(missionId, 2, Math::max);
    }

    /** Claims a done mission: its award goes to the activity score. False unless it was done and unclaimed. */
    public synchronized boolean claimMission(long uid, int missionId, int award) {
        Wallet w = wallet(uid);
        if (w.missions.getOrDefault(missionId, 1) != 2) return false;
        w.missions.put(missionId, 3);
        w.activityScore += award;
        return true;
    }

    /** Takes the award of an activity level reached and not yet taken: its points are added. */
    public synchronized boolean takeLevel(long uid, int levelScore, int points) {
        Wallet w = wallet(uid);
        if (w.activityScore < levelScore || !w.levelsTaken.add(levelScore)) return false;
        w.points += points;
        return true;
    }

    /** Opens an order for the product; returns its transaction token. Nothing is granted until it is paid. */
    public synchronized String startTransaction(long uid, String productId) {
        String token = newToken();
        wallet(uid).orders.put(token, productId);
        return token;
    }

    /** The names of the account's active subscriptions. */
    public synchronized Set<String> activeSubscriptions(long uid) {
        Account a = byUid.get(uid);
        return a == null ? new HashSet<>() : new HashSet<>(a.subscriptions.keySet());
    }

    /** The product ids of the orders the account started, oldest first. */
    public synchronized List<String> orders(long uid) {
        return new ArrayList<>(wallet(uid).orders.values());
    }

    public synchronized boolean levelTaken(long uid, int levelScore) {
        return wallet(uid).levelsTaken.contains(levelScore);
    }

    // ---------------------------------------------------------------------------------------
    // browse part: the matches each account had (its history), the accounts it invited, the Wall's paging

    /** A match an account had: with whom, of which kind ("video", "voice"), when (ms) and for how long (s). */
    static final class Meeting {
        final long other;
        final String kind;
        final long at;
        final long seconds;

        Meeting(long other, String kind, long at, long seconds) {
            this.other = other;
            this.kind = kind;
            this.at = at;
            this.seconds = seconds;
        }
    }

    private final Map<Long, List<Meeting>> meetings = new HashMap<>();
    private final Map<Long, List<Long>> invitees = new HashMap<>();
    /** How many Wall cards each account was sent since its last refresh. */
    private final Map<Long, Integer> wallSent = new HashMap<>();

    /** Records a match of that kind between two accounts, in both histories. */
    public synchronized void recordMeeting(long uid, long other, String kind, long seconds) {
        long at = System.currentTimeMillis();
        meetings.computeIfAbsent(uid, k -> new ArrayList<>()).add(new Meeting(other, kind, at, seconds));
        meetings.computeIfAbsent(other, k -> new ArrayList<>()).add(new Meeting(uid, kind, at, seconds));
    }

    /** The account's matches of that kind, newest first. */
    synchronized List<Meeting> meetings(long uid, String kind) {
        List<Meeting> out = new ArrayList<>();
        for (Meeting m : meetings.getOrDefault(uid, new ArrayList<>())) {
            if (m.kind.equals(kind)) out.add(0, m);
        }
        return out;
    }

    /** The invitee signed up with the inviter's link or code. */
    public synchronized void recordInvite(long inviter, long invitee) {
        List<Long> list = invitees.computeIfAbsent(inviter, k -> new ArrayList<>());
        if (inviter != invitee && !list.contains(invitee)) list.add(invitee);
    }

    public synchronized List<Long> invitees(long uid) {
        return new ArrayList<>(invitees.getOrDefault(uid, new ArrayList<>()));
    }

    /** Sets the languages the account speaks (keys, as the Wall's language filter sends them). */
    public synchronized void setLanguages(long uid, String... keys) {
        Account a = byUid.get(uid);
        a.languages = new com.google.gson.JsonArray();
        for (String key : keys) a.languages.add(key);
    }

    /** The Wall's next page: {@code from} cards already sent (0 on a refresh); records what is sent now. */
    synchronized int wallOffset(long uid, boolean refresh) {
        return refresh ? 0 : wallSent.getOrDefault(uid, 0);
    }

    synchronized void wallSent(long uid, int sent) {
        wallSent.put(uid, sent);
    }

    // ---------------------------------------------------------------------------------------
    // profile and settings (ProfileRoutes)

    /** Words the text check refuses (lower case); the service's own list, empty until one is added. */
    private final Set<String> blockedWords = new HashSet<>();

    /** Adds a word the text check refuses from now on. */
    public synchronized void blockWord(String word) {
        blockedWords.add(word.toLowerCase(java.util.Locale.ROOT));
    }

    /** The account's first name as the service keeps it. */
    public synchronized String firstNameOf(Account a) {
        return a.firstName;
    }

    /** The account's introduction as the service keeps it ("" if none). */
    public synchronized String introductionOf(Account a) {
        return a.introduction;
    }

    /** The notification switches the service offers: index, title; each on until the user turns it off. */
    static final String[][] NOTIFICATION_SWITCHES = {{"new_message", "New messages"}, {"new_match", "New matches"},
            {"friend_request", "Friend requests"}, {"new_like", "New likes"}};
    /** Switches the user turned off, per account. */
    private final Map<Long, Set<String>> notificationsOff = new HashMap<>();

    /** Whether the switch is on for the account; null for an index the service does not offer. */
    public synchronized Boolean notificationOn(Account a, String index) {
        for (String[] sw : NOTIFICATION_SWITCHES) {
            if (sw[0].equals(index)) return !notificationsOff.getOrDefault(a.uid, Set.of()).contains(index);
        }
        return null;
    }

    /** Sets a switch; false (nothing changed) for an index the service does not offer. */
    public synchronized boolean setNotification(Account a, String index, boolean on) {
        if (notificationOn(a, index) == null) return false;
        Set<String> off = notificationsOff.computeIfAbsent(a.uid, k -> new HashSet<>());
        if (on) off.remove(index); else off.add(index);
        return true;
    }

    /** The app languages the service offers (key, name); "default" follows the phone's language. */
    static final String[][] APP_LANGUAGES = {{"default", "Default"}, {"en", "English"}, {"es", "Español"},
            {"pt", "Português"}, {"fr", "Français"}, {"de", "Deutsch"}, {"ar", "العربية"}, {"hi", "हिन्दी"},
            {"in", "Bahasa Indonesia"}, {"tr", "Türkçe"}, {"ru", "Русский"}, {"ja", "日本語"}, {"ko", "한국어"}};
    private final Map<Long, String> appLanguages = new HashMap<>();

    /** The app language the account saved, "default" until one is saved. */
    public synchronized String appLanguageOf(Account a) {
        return appLanguages.getOrDefault(a.uid, "default");
    }

    /** Saves the app language; false (nothing changed) for a key the service does not offer. */
    public synchronized boolean setAppLanguage(Account a, String key) {
        for (String[] lang : APP_LANGUAGES) {
            if (lang[0].equals(key)) {
                appLanguages.put(a.uid, key);
                return true;
            }
        }
        return false;
    }

    /** Days an account scheduled for deletion may still be resumed. */
    static final long DELETE_GRACE_DAYS = 30;
    /** Accounts scheduled for deletion: uid -> when (epoch seconds). */
    private final Map<Long, Long> deletions = new HashMap<>();

    /** Schedules the account's deletion (once: a second request keeps the first time); returns when, in seconds. */
    public synchronized long scheduleDeletion(Account a) {
        return deletions.computeIfAbsent(a.uid,
                k -> System.currentTimeMillis() / 1000 + DELETE_GRACE_DAYS * 24 * 3600);
    }

    /** When the account is to be deleted (epoch seconds), 0 if it is not scheduled. */
    public synchronized long deletionOf(Account a) {
        return deletions.getOrDefault(a.uid, 0L);
    }

    /** Cancels a scheduled deletion; false if none was scheduled. */
    public synchronized boolean cancelDeletion(Account a) {
        return deletions.remove(a.uid) != null;
    }

    /** True if the text holds none of the blocked words (case ignored). */
    public synchronized boolean textPasses(String text) {
        String t = text == null ? "" : text.toLowerCase(java.util.Locale.ROOT);
        for (String word : blockedWords) {
            if (t.contains(word)) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // discover extras (DiscoverExtrasRoutes): the swipe tab, likes between accounts

    /** Accounts the server's config gives the swipe tab to. */
    private final Set<Long> swapTabUsers = new HashSet<>();
    /** Every like, oldest first: {liker, liked}. */
    private final List<long[]> likes = new ArrayList<>();

    /** The server's config shows the swipe tab to this account from its next config fetch on. */
    public synchronized void showSwapTab(long uid) {
        swapTabUsers.add(uid);
    }

    public synchronized boolean hasSwapTab(long uid) {
        return swapTabUsers.contains(uid);
    }

    /** {@code uid} likes {@code other} (once); true if {@code other} liked {@code uid} already: mutual. */
    public synchronized boolean like(long uid, long other) {
        if (!likes(uid, other)) likes.add(new long[]{uid, other});
        return likes(other, uid);
    }

    /** True if {@code uid} liked {@code other}. */
    public synchronized boolean likes(long uid, long other) {
        for (long[] l : likes) {
            if (l[0] == uid && l[1] == other) return true;
        }
        return false;
    }

    /** Video match requests a free account may send per day (none can buy unlimited matches here). */
    private int freeMatchesPerDay = 100;
    /** uid -> {day (epoch day), requests sent that day}. */
    private final Map<Long, long[]> matchRequestsToday = new HashMap<>();

    public synchronized void setFreeMatchesPerDay(int perDay) {
        freeMatchesPerDay = perDay;
    }

    public synchronized int freeMatchesPerDay() {
        return freeMatchesPerDay;
    }

    /** Counts one video match request of today; false (nothing counted) once today's free requests are used up. */
    public synchronized boolean takeFreeMatch(long uid) {
        long today = LocalDate.now().toEpochDay();
        long[] used = matchRequestsToday.computeIfAbsent(uid, k -> new long[]{today, 0});
        if (used[0] != today) {
            used[0] = today;
            used[1] = 0;
        }
        if (used[1] >= freeMatchesPerDay) return false;
        used[1]++;
        return true;
    }

    /** True while the account's video match request waits in the pool. */
    public synchronized boolean waitsForVideoMatch(long uid) {
        return videoPool.containsKey(uid);
    }

    /** Match bans: uid -> {start, end} (epoch seconds). */
    private final Map<Long, long[]> matchBans = new HashMap<>();
    /** Appeals against a match ban: uid -> 1 pending (one appeal per ban). */
    private final Map<Long, Integer> matchAppeals = new HashMap<>();

    /** The server bans the account from video matching for that many minutes. */
    public synchronized void banFromMatch(long uid, int minutes) {
        long now = System.currentTimeMillis() / 1000;
        matchBans.put(uid, new long[]{now, now + minutes * 60L});
        matchAppeals.remove(uid);
    }

    /** The account's match ban in force now {start, end}, or null. */
    public synchronized long[] matchBan(long uid) {
        long[] ban = matchBans.get(uid);
        return ban != null && ban[1] > System.currentTimeMillis() / 1000 ? ban.clone() : null;
    }

    /** Files an appeal against the ban in force; false (nothing filed) with no ban or an appeal already filed. */
    public synchronized boolean appealMatchBan(long uid) {
        if (matchBan(uid) == null || matchAppeals.containsKey(uid)) return false;
        matchAppeals.put(uid, 1);
        return true;
    }

    /** MatchBanResp's match_appeal_status: 0 none, 1 pending. */
    public synchronized int matchAppealStatus(long uid) {
        return matchAppeals.getOrDefault(uid, 0);
    }

    /** The accounts that liked {@code uid}, newest first. */
    public synchronized List<Long> likersOf(long uid) {
        List<Long> out = new ArrayList<>();
        for (long[] l : likes) {
            if (l[1] == uid) out.add(0, l[0]);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // settings and store extras (MoreRoutes)

    /** The account switches the service keeps (field -> value until the user changes it). */
    static final Map<String, Boolean> ACCOUNT_SWITCHES = Map.of("auto_translate", false,
            "enable_passive_text_match", true, "invisible_match_history", false, "allow_screen_recording", true,
            "auto_accept", false, "vip_no_age", false, "vip_no_distance", false, "ad_agreement_consent", false);
    /** Switches the user changed, per account. */
    private final Map<Long, Map<String, Boolean>> accountSwitches = new HashMap<>();

    /** The account's value of the switch (its default until changed); false for a field the service lacks. */
    public synchronized boolean accountSwitch(Account a, String field) {
        Boolean set = accountSwitches.getOrDefault(a.uid, Map.of()).get(field);
        return set != null ? set : ACCOUNT_SWITCHES.getOrDefault(field, false);
    }

    /** Sets a switch; false (nothing changed) for a field the service does not keep. */
    public synchronized boolean setAccountSwitch(Account a, String field, boolean on) {
        if (!ACCOUNT_SWITCHES.containsKey(field)) return false;
        accountSwitches.computeIfAbsent(a.uid, k -> new HashMap<>()).put(field, on);
        return true;
    }

    /** The introduction the account wrote earlier (on another device). */
    public synchronized void setIntroduction(Account a, String text) {
        a.introduction = text;
    }

    /** Whether the account holds a VIP subscription. */
    public synchronized boolean isVip(Account a) {
        Long end = a.subscriptions.get("VIP");
        return end != null && end > System.currentTimeMillis();
    }

    /** Days (UTC epoch day) on which each account collected its VIP gems. */
    private final Map<Long, Long> vipGemsDay = new HashMap<>();

    /** Whether the account collected its VIP gems today. */
    public synchronized boolean vipGemsTaken(Account a) {
        return vipGemsDay.getOrDefault(a.uid, -1L) == java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay();
    }

    /** A VIP collects today's gems once; returns the gems now held, or -1 (nothing changed) if not VIP or taken. */
    public synchronized int takeVipGems(Account a, int gems) {
        if (!isVip(a) || vipGemsTaken(a)) return -1;
        vipGemsDay.put(a.uid, java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay());
        return wallet(a.uid).gems += gems;
    }

    // ---------------------------------------------------------------------------------------
    // chat extras (ChatExtrasRoutes): gems spent in a chat, gifts received, paid media, reports, team feedback

    /** Gems given to the account (bought elsewhere, or a test's starting balance). */
    public synchronized void addGems(long uid, int gems) {
        wallet(uid).gems += gems;
    }

    /** Takes {@code price} gems; false, and nothing taken, if fewer are held. */
    private boolean spendGems(long uid, int price) {
        Wallet w = wallet(uid);
        if (price < 0 || w.gems < price) return false;
        w.gems -= price;
        return true;
    }

    /** Receiver uid -> gift id -> how many of it were received (the gift wall). */
    private final Map<Long, Map<Integer, Integer>> giftsReceived = new HashMap<>();

    /** The sender pays {@code price} gems and the receiver gets the gift; false, and nothing changed, when short. */
    public synchronized boolean sendGift(long from, long to, int giftId, int price) {
        if (!spendGems(from, price)) return false;
        giftsReceived.computeIfAbsent(to, k -> new java.util.TreeMap<>()).merge(giftId, 1, Integer::sum);
        return true;
    }

    /** Buyer uid -> gift id -> how many of it the buyer holds from parcels. */
    private final Map<Long, Map<Integer, Integer>> giftsBought = new HashMap<>();

    /** The buyer pays {@code price} gems for {@code count} of a gift; false, and nothing changed, when short. */
    public synchronized boolean buyGifts(long uid, int price, int giftId, int count) {
        if (!spendGems(uid, price)) return false;
        giftsBought.computeIfAbsent(uid, k -> new java.util.TreeMap<>()).merge(giftId, count, Integer::sum);
        return true;
    }

    /** The gifts the account holds from parcels: gift id -> count. */
    public synchronized Map<Integer, Integer> giftsBought(long uid) {
        return new java.util.TreeMap<>(giftsBought.getOrDefault(uid, new HashMap<>()));
    }

    /** The gifts the account received: gift id -> count. */
    public synchronized Map<Integer, Integer> giftsReceived(long uid) {
        return new java.util.TreeMap<>(giftsReceived.getOrDefault(uid, new HashMap<>()));
    }

    /**
     * The conversation of the two accounts, opened by {@code uid} for {@code price} gems (a super message or an
     * unlock); an existing one is returned at no cost. Null, and nothing taken, when the gems are short.
     */
    public synchronized Conversation openPaidConversation(long uid, long other, String source, int price) {
        Conversation c = conversations.get(conversationId(uid, other));
        if (c != null) return c;
        if (!spendGems(uid, price)) return null;
        return openConversation(uid, other, source);
    }

    /** Owner uid -> media id -> price: the paid photos and videos an account sent in chats. */
    private final Map<Long, Map<String, Integer>> secretMedia = new HashMap<>();
    /** "viewer:owner" -> media ids the viewer unlocked. */
    private final Map<String, Set<String>> unlockedMedia = new HashMap<>();

    /** Records a paid photo or video the owner sent, at that price. */
    public synchronized void addSecretMedia(long owner, String mediaId, int price) {
        secretMedia.computeIfAbsent(owner, k -> new java.util.LinkedHashMap<>()).put(mediaId, price);
    }

    /** What the owner's paid photos cost (the price of the last one sent), 0 if none was sent. */
    public synchronized int photoPrice(long owner) {
        int price = 0;
        for (int p : secretMedia.getOrDefault(owner, new java.util.LinkedHashMap<>()).values()) price = p;
        return price;
    }

    public synchronized Integer secretMediaPrice(long owner, String mediaId) {
        return secretMedia.getOrDefault(owner, new HashMap<>()).get(mediaId);
    }

    /** The viewer pays the price once; false, and nothing changed, when short. An unlocked one stays free. */
    public synchronized boolean unlockMedia(long viewer, long owner, String mediaId, int price) {
        Set<String> unlocked = unlockedMedia.computeIfAbsent(viewer + ":" + owner, k -> new java.util.LinkedHashSet<>());
        if (unlocked.contains(mediaId)) return true;
        if (!spendGems(viewer, price)) return false;
        unlocked.add(mediaId);
        return true;
    }

    public synchronized List<String> unlockedMedia(long viewer, long owner) {
        return new ArrayList<>(unlockedMedia.getOrDefault(viewer + ":" + owner, new HashSet<>()));
    }

    /** Reports made: {reporter, target, reason, scene}, oldest first. */
    private final List<long[]> reports = new ArrayList<>();

    public synchronized void report(long reporter, long target, int reason, int scene) {
        reports.add(new long[]{reporter, target, reason, scene});
    }

    /** The reports {@code reporter} made: each {target, reason, scene}. */
    public synchronized List<long[]> reportsBy(long reporter) {
        List<long[]> out = new ArrayList<>();
        for (long[] r : reports) {
            if (r[0] == reporter) out.add(new long[]{r[1], r[2], r[3]});
        }
        return out;
    }

    /** The team conversation's feedback: uid -> question sign -> the answer chosen. */
    private final Map<Long, Map<String, String>> feedback = new HashMap<>();

    public synchronized void submitFeedback(long uid, String questionSign, String selected) {
        feedback.computeIfAbsent(uid, k -> new java.util.LinkedHashMap<>()).put(questionSign, selected == null ? "" : selected);
    }

    /** The user's answers: each {question sign, answer}. */
    public synchronized List<String[]> feedbackOf(long uid) {
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, String> e : feedback.getOrDefault(uid, new HashMap<>()).entrySet()) {
            out.add(new String[]{e.getKey(), e.getValue()});
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // voice match (TextVoiceRoutes): the accounts waiting (uid -> their request's token) and the rooms that are voice rooms

    final Map<Long, String> voicePool = new java.util.LinkedHashMap<>();
    final Set<String> voiceRooms = new HashSet<>();

    public synchronized boolean isWaitingForVoiceMatch(long uid) {
        return voicePool.containsKey(uid);
    }

    /** The gender the account's saved voice filter asks for ("" any), or null when none was saved. */
    public synchronized String voiceFilterGender(long uid) {
        Account a = byUid(uid);
        com.google.gson.JsonObject options = a == null ? null : a.matchOptions.get("voice");
        return options == null ? null : BackendStandIn.str(options, "gender");
    }

    /** Whether the account was in a voice match with the other (its voice history). */
    public synchronized boolean metByVoice(long uid, long other) {
        for (Meeting m : meetings(uid, "voice")) if (m.other == other) return true;
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // store extras (StoreExtrasRoutes): renewals the user cancelled, the store's experiment group, VCP rebates,
    // daily coins taken

    private final Map<Long, Set<String>> renewalsOff = new HashMap<>();
    private final Map<Long, Integer> svipGroups = new HashMap<>();
    private final Map<Long, Integer> rebates = new HashMap<>();
    /** "uid:product" -> UTC epoch day the coins of that daily-coins plan were last taken. */
    private final Map<String, Long> coinsDay = new HashMap<>();

    /** Whether the account holds the subscription of that name now. */
    public synchronized boolean subscribed(long uid, String name) {
        Account a = byUid.get(uid);
        Long end = a == null ? null : a.subscriptions.get(name);
        return end != null && end > System.currentTimeMillis();
    }

    /** Whether the subscription is held and still renews (the user did not cancel it). */
    public synchronized boolean renews(long uid, String name) {
        return subscribed(uid, name) && !renewalsOff.getOrDefault(uid, Set.of()).contains(name);
    }

    /** Stops a held subscription from renewing; false if it was not renewing. */
    public synchronized boolean cancelRenewal(long uid, String name) {
        return renews(uid, name) && renewalsOff.computeIfAbsent(uid, k -> new HashSet<>()).add(name);
    }

    /** The store experiment group the account is in (1, the default, shows the VIP and SVIP store). */
    public synchronized int svipGroup(long uid) {
        return svipGroups.getOrDefault(uid, 1);
    }

    public synchronized void setSvipGroup(long uid, int group) {
        svipGroups.put(uid, group);
    }

    /** Gems a VCP spent on matches that the account may take back. */
    public synchronized int rebate(long uid) {
        return rebates.getOrDefault(uid, 0);
    }

    public synchronized void addRebate(long uid, int gems) {
        rebates.merge(uid, gems, Integer::sum);
    }

    /** Moves the rebate into the wallet; false, and nothing changed, when there is none. */
    public synchronized boolean reclaimRebate(long uid) {
        Integer gems = rebates.remove(uid);
        if (gems == null || gems <= 0) return false;
        wallet(uid).gems += gems;
        return true;
    }

    /** Accounts the ad service serves rewarded ads to (its experiment group; none play here: ads fail to load). */
    private final Set<Long> adGroup = new HashSet<>();

    public synchronized boolean inAdGroup(long uid) {
        return adGroup.contains(uid);
    }

    public synchronized void joinAdGroup(long uid) {
        adGroup.add(uid);
    }

    /** The account was registered that many days ago. */
    public synchronized void registeredDaysAgo(long uid, int days) {
        byUid.get(uid).createdAt = System.currentTimeMillis() - days * 86_400_000L;
    }

    /** Event rewards granted to each account: reward id -> {gems, 1 once claimed}, in the order granted. */
    private final Map<Long, Map<String, int[]>> eventRewards = new HashMap<>();

    /** The event gives the account a reward of that many gems, to claim in the app. */
    public synchronized void grantEventReward(long uid, String rewardId, int gems) {
        eventRewards.computeIfAbsent(uid, k -> new java.util.LinkedHashMap<>()).put(rewardId, new int[]{gems, 0});
    }

    /** The account's event rewards: id -> {gems, claimed (1) or not (0)}. */
    public synchronized Map<String, int[]> eventRewards(long uid) {
        Map<String, int[]> out = new java.util.LinkedHashMap<>();
        eventRewards.getOrDefault(uid, Map.of()).forEach((id, r) -> out.put(id, r.clone()));
        return out;
    }

    /** Claims a granted reward once: its gems go to the wallet. False, and nothing changed, otherwise. */
    public synchronized boolean claimEventReward(long uid, String rewardId) {
        int[] r = eventRewards.getOrDefault(uid, Map.of()).get(rewardId);
        if (r == null || r[1] == 1) return false;
        r[1] = 1;
        wallet(uid).gems += r[0];
        return true;
    }

    /** The value the app keeps on the server under that key (User/setClientValue), null if none. */
    public synchronized String clientValue(long uid, String key) {
        Account a = byUid.get(uid);
        return a == null ? null : a.clientValues.get(key);
    }

    /** Accounts offered the limited-time one-life gem pack (the server's pick: a test makes it). */
    private final Set<Long> oneLifeOffers = new HashSet<>();

    public synchronized boolean offeredOneLife(long uid) {
        return oneLifeOffers.contains(uid);
    }

    public synchronized void offerOneLife(long uid) {
        oneLifeOffers.add(uid);
    }

    public synchronized boolean dailyCoinsTaken(long uid, String product) {
        return coinsDay.getOrDefault(uid + ":" + product, -1L) == java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay();
    }

    /** The plan's coins of today, once a day to a holder of the plan; false, and nothing changed, otherwise. */
    public synchronized boolean takeDailyCoins(long uid, String product, int gems) {
        if (!subscribed(uid, product) || dailyCoinsTaken(uid, product)) return false;
        coinsDay.put(uid + ":" + product, java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay());
        wallet(uid).gems += gems;
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // background (BackgroundRoutes): the analytics events the warehouse received, oldest first

    final List<com.google.gson.JsonObject> warehouseEvents = new ArrayList<>();
    /** The device descriptions received (Device/report), each with its user's uid. */
    final List<com.google.gson.JsonObject> deviceReports = new ArrayList<>();

    /** How many device descriptions the user's app sent. */
    public synchronized int deviceReports(long uid) {
        int n = 0;
        for (com.google.gson.JsonObject r : deviceReports) if (String.valueOf(uid).equals(BackendStandIn.str(r, "uid"))) n++;
        return n;
    }

    /** The names of the events the warehouse received from the user (user_id), oldest first. */
    public synchronized List<String> warehouseEvents(long uid) {
        List<String> names = new ArrayList<>();
        for (com.google.gson.JsonObject e : warehouseEvents) {
            if (String.valueOf(uid).equals(BackendStandIn.str(e, "user_id"))) names.add(BackendStandIn.str(e, "event"));
        }
        return names;
    }

    /** The values of that attribute in the events of that name the warehouse received from the user, oldest first. */
    public synchronized List<String> warehouseAttributes(long uid, String event, String attribute) {
        List<String> values = new ArrayList<>();
        for (com.google.gson.JsonObject e : warehouseEvents) {
            if (String.valueOf(uid).equals(BackendStandIn.str(e, "user_id")) && event.equals(BackendStandIn.str(e, "event"))
                    && e.has("attributes") && e.get("attributes").isJsonObject()) {
                values.add(BackendStandIn.str(e.getAsJsonObject("attributes"), attribute));
            }
        }
        return values;
    }

    // ---------------------------------------------------------------------------------------
    // live rooms (LiveRoomRoutes): the hosts' open rooms

    public final LiveRoomRoutes.Rooms liveRooms = new LiveRoomRoutes.Rooms();
    // sign-in gates (SignInRoutes): accounts banned for their age (uid -> the auth code their appeal carries),
    // the age appeals filed (uid -> the photos' keys), banned devices (device id -> the appeal ticket the
    // sign-in answer hands out), the device appeals filed (the ticket, or "uid:<uid>" from a signed-in app)
    // and the tickets whose appeal was refused

    final Map<Long, String> ageBans = new HashMap<>();
    final Map<Long, List<String>> ageAppeals = new HashMap<>();
    final Map<String, String> bannedDevices = new HashMap<>();
    final List<String> deviceAppeals = new ArrayList<>();
    final Set<String> refusedDeviceAppeals = new HashSet<>();

    /** The photos (stored files' keys) of the account's appeal against its age ban; null if none was filed. */
    public synchronized List<String> ageAppealPhotos(long uid) {
        List<String> keys = ageAppeals.get(uid);
        return keys == null ? null : new ArrayList<>(keys);
    }

    /** The device ban appeals filed, oldest first: a sign-in's ticket, or "uid:&lt;uid&gt;" from a signed-in app. */
    public synchronized List<String> deviceAppeals() {
        return new ArrayList<>(deviceAppeals);
    }
}
