/*
 * Maps OldMatchUser objects to rows of the OLD_MATCH_USER SQLite table through greenDAO's
 * AbstractDao, with a Long primary key held in the _id column. The Properties list, the CREATE
 * TABLE text, both bindValues overloads and both readEntity methods all follow one column order. A
 * property's ordinal is therefore its cursor offset and one less than its statement bind index.
 * Writes flow from entity through bindValues into a statement, storing booleans as 1 or 0 and
 * LikeStatus as text via the shared converter; reads flow from a cursor through readEntity, which
 * reverses both mappings. After an insert, updateKeyAfterInsert copies the new row id back into
 * the entity so later updates and deletes can find the row.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.util.greendao.LikeStatusConvert;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OLD_MATCH_USER".
*/
@NBSInstrumented
public class OldMatchUserDao extends AbstractDao<OldMatchUser, Long> {

    /**
     * Same name as the quoted table name written into the createTable, index and dropTable SQL
     * below.
     */
    public static final String TABLENAME = "OLD_MATCH_USER";

    /**
     * Properties of entity OldMatchUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, set by the true flag, and maps to column _id; its boxed
         * Long type lets an unsaved entity carry null so SQLite can assign the id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index used in bindValues; for example, Uid has ordinal 1, is read at offset + 1 and is
         * bound at index 2. Primitive types here line up with NOT NULL columns, and object types
         * with nullable ones.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(3, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(9, String.class, "city", false, "CITY");
        public final static Property Money = new Property(10, int.class, "money", false, "MONEY");
        public final static Property Introduction = new Property(11, String.class, "introduction", false, "INTRODUCTION");
        public final static Property GenderOption = new Property(12, String.class, "genderOption", false, "GENDER_OPTION");
        public final static Property Region = new Property(13, String.class, "region", false, "REGION");
        public final static Property Age = new Property(14, int.class, "age", false, "AGE");
        public final static Property VipNoAge = new Property(15, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(16, boolean.class, "isVip", false, "IS_VIP");
        public final static Property IsVcp = new Property(17, boolean.class, "isVcp", false, "IS_VCP");
        public final static Property IsSVip = new Property(18, boolean.class, "isSVip", false, "IS_SVIP");
        /**
         * One of the four columns of the unique index built in createTable, together with
         * MatchRoomToken, Uid and AppId.
         */
        public final static Property CurrentUserId = new Property(19, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UpdatedAt = new Property(20, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MatchRoomToken = new Property(21, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");
        public final static Property IsClickMatch = new Property(22, boolean.class, "isClickMatch", false, "IS_CLICK_MATCH");
        public final static Property MMatchTime = new Property(23, long.class, "mMatchTime", false, "M_MATCH_TIME");
        public final static Property ModeOption = new Property(24, String.class, "modeOption", false, "MODE_OPTION");
        public final static Property Origin = new Property(25, String.class, "origin", false, "ORIGIN");
        public final static Property ConversationId = new Property(26, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property RecoverPaid = new Property(27, boolean.class, "recoverPaid", false, "RECOVER_PAID");
        public final static Property RecoverTarget = new Property(28, boolean.class, "recoverTarget", false, "RECOVER_TARGET");
        public final static Property TranslatorLanguage = new Property(29, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(30, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PrivateCallFee = new Property(31, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property IsPrivateCallFee = new Property(32, boolean.class, "isPrivateCallFee", false, "IS_PRIVATE_CALL_FEE");
        public final static Property AppId = new Property(33, int.class, "appId", false, "APP_ID");
        public final static Property IsFilter = new Property(34, boolean.class, "isFilter", false, "IS_FILTER");
        public final static Property VideoUrl = new Property(35, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VipIcon = new Property(36, String.class, "vipIcon", false, "VIP_ICON");
        public final static Property AutoAccept = new Property(37, boolean.class, "autoAccept", false, "AUTO_ACCEPT");
        public final static Property IsFromRecent = new Property(38, boolean.class, "isFromRecent", false, "IS_FROM_RECENT");
        /**
         * Typed as String because the column holds the converter's text form, while the entity
         * itself holds a LikeStatus value.
         */
        public final static Property LikeStatus = new Property(39, String.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property Emotional = new Property(40, int.class, "emotional", false, "EMOTIONAL");
        public final static Property MbxUid = new Property(41, String.class, "mbxUid", false, "MBX_UID");
        public final static Property BanStatus = new Property(42, int.class, "banStatus", false, "BAN_STATUS");
        public final static Property NationCode = new Property(43, String.class, "nationCode", false, "NATION_CODE");
        public final static Property OfficialId = new Property(44, int.class, "officialId", false, "OFFICIAL_ID");
        public final static Property Zodiac = new Property(45, int.class, "zodiac", false, "ZODIAC");
        public final static Property UnlockConv = new Property(46, boolean.class, "unlockConv", false, "UNLOCK_CONV");
        public final static Property UnlockConvType = new Property(47, int.class, "unlockConvType", false, "UNLOCK_CONV_TYPE");
        public final static Property UnionId = new Property(48, long.class, "unionId", false, "UNION_ID");
        /**
         * The only boxed Boolean property, so it can be null; its column is likewise the only
         * boolean-like column declared without NOT NULL.
         */
        public final static Property IsOldCrossUser = new Property(49, Boolean.class, "isOldCrossUser", false, "IS_OLD_CROSS_USER");
        public final static Property ManageAppId = new Property(50, int.class, "manageAppId", false, "MANAGE_APP_ID");
        public final static Property GroupPublicMatchUser = new Property(51, boolean.class, "groupPublicMatchUser", false, "GROUP_PUBLIC_MATCH_USER");
        public final static Property DisableFriendRequest = new Property(52, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
        public final static Property CountryName = new Property(53, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property RegionName = new Property(54, String.class, "regionName", false, "REGION_NAME");
        /**
         * Last ordinal, 55; adding a column means ordinal 56 here plus matching edits in
         * createTable, both bindValues overloads (bind index 57) and both readEntity methods, all
         * in the same position.
         */
        public final static Property CityName = new Property(55, String.class, "cityName", false, "CITY_NAME");
    }

    /**
     * A single converter per DAO, used to turn LikeStatus into text when binding and text back
     * into LikeStatus when reading; the two directions must invert each other for a saved value to
     * reload unchanged.
     */
    private final LikeStatusConvert likeStatusConverter = new LikeStatusConvert();

    /**
     * Creates the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public OldMatchUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but also links the DAO to the DaoSession it belongs to.
     */
    public OldMatchUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement, so with ifNotExists
        // true, running createTable against an existing schema leaves it untouched instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the order used in every other method of the class. Primitive
        // entity fields get NOT NULL, object fields stay nullable, and declaring _id as INTEGER
        // PRIMARY KEY makes it SQLite's row id, which updateKeyAfterInsert relies on.
        String createTableSql = "CREATE TABLE " + constraint + "\"OLD_MATCH_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"MINI_AVATAR\" TEXT," + // 3: miniAvatar
                "\"GENDER\" TEXT," + // 4: gender
                "\"FIRST_NAME\" TEXT," + // 5: firstName
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"NAME\" TEXT," + // 7: name
                "\"COUNTRY\" TEXT," + // 8: country
                "\"CITY\" TEXT," + // 9: city
                "\"MONEY\" INTEGER NOT NULL ," + // 10: money
                "\"INTRODUCTION\" TEXT," + // 11: introduction
                "\"GENDER_OPTION\" TEXT," + // 12: genderOption
                "\"REGION\" TEXT," + // 13: region
                "\"AGE\" INTEGER NOT NULL ," + // 14: age
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 15: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 16: isVip
                "\"IS_VCP\" INTEGER NOT NULL ," + // 17: isVcp
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 18: isSVip
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 19: currentUserId
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 20: updatedAt
                "\"MATCH_ROOM_TOKEN\" TEXT," + // 21: matchRoomToken
                "\"IS_CLICK_MATCH\" INTEGER NOT NULL ," + // 22: isClickMatch
                "\"M_MATCH_TIME\" INTEGER NOT NULL ," + // 23: mMatchTime
                "\"MODE_OPTION\" TEXT," + // 24: modeOption
                "\"ORIGIN\" TEXT," + // 25: origin
                "\"CONVERSATION_ID\" TEXT," + // 26: conversationId
                "\"RECOVER_PAID\" INTEGER NOT NULL ," + // 27: recoverPaid
                "\"RECOVER_TARGET\" INTEGER NOT NULL ," + // 28: recoverTarget
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 29: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 30: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 31: privateCallFee
                "\"IS_PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 32: isPrivateCallFee
                "\"APP_ID\" INTEGER NOT NULL ," + // 33: appId
                "\"IS_FILTER\" INTEGER NOT NULL ," + // 34: isFilter
                "\"VIDEO_URL\" TEXT," + // 35: videoUrl
                "\"VIP_ICON\" TEXT," + // 36: vipIcon
                "\"AUTO_ACCEPT\" INTEGER NOT NULL ," + // 37: autoAccept
                "\"IS_FROM_RECENT\" INTEGER NOT NULL ," + // 38: isFromRecent
                "\"LIKE_STATUS\" TEXT," + // 39: likeStatus
                "\"EMOTIONAL\" INTEGER NOT NULL ," + // 40: emotional
                "\"MBX_UID\" TEXT," + // 41: mbxUid
                "\"BAN_STATUS\" INTEGER NOT NULL ," + // 42: banStatus
                "\"NATION_CODE\" TEXT," + // 43: nationCode
                "\"OFFICIAL_ID\" INTEGER NOT NULL ," + // 44: officialId
                "\"ZODIAC\" INTEGER NOT NULL ," + // 45: zodiac
                "\"UNLOCK_CONV\" INTEGER NOT NULL ," + // 46: unlockConv
                "\"UNLOCK_CONV_TYPE\" INTEGER NOT NULL ," + // 47: unlockConvType
                "\"UNION_ID\" INTEGER NOT NULL ," + // 48: unionId
                "\"IS_OLD_CROSS_USER\" INTEGER," + // 49: isOldCrossUser
                "\"MANAGE_APP_ID\" INTEGER NOT NULL ," + // 50: manageAppId
                "\"GROUP_PUBLIC_MATCH_USER\" INTEGER NOT NULL ," + // 51: groupPublicMatchUser
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 52: disableFriendRequest
                "\"COUNTRY_NAME\" TEXT," + // 53: countryName
                "\"REGION_NAME\" TEXT," + // 54: regionName
                "\"CITY_NAME\" TEXT);"; // 55: cityName
        // Raw SQLite databases are routed through the NBS instrumentation
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        // Both branches run identical SQL: an Android SQLiteDatabase is routed through the
        // instrumentation wrapper, while any other Database implementation executes it directly.
        if (!isSQLiteDatabase) {
            db.execSQL(createTableSql);
        } else {
            // The cast through Object to SQLiteDatabase is only reached when the instanceof test
            // passed, so it cannot throw ClassCastException.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createTableSql);
        }
        // Add Indexes
        String createIndexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_OLD_MATCH_USER_CURRENT_USER_ID_MATCH_ROOM_TOKEN_UID_APP_ID ON \"OLD_MATCH_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MATCH_ROOM_TOKEN\" ASC,\"UID\" ASC,\"APP_ID\" ASC);";
        // The unique index allows at most one row per combination of current user id, match room
        // token, uid and app id, so inserting a second row with the same four values fails with a
        // constraint error. SQLite treats NULLs as distinct in unique indexes, so rows whose
        // MATCH_ROOM_TOKEN is NULL never collide with each other.
        if (!isSQLiteDatabase) {
            db.execSQL(createIndexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createIndexSql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an error; with it, the call
        // is a no-op. SQLite drops the table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_MATCH_USER\"";
        // Routed the same way as createTable: Android SQLiteDatabase through the instrumentation
        // wrapper, other Database implementations directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldMatchUser entity) {
        // Clearing first matters because null fields below skip their bind call; on a reused
        // statement, that slot would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so the insert writes NULL into _id and SQLite assigns
        // the next AUTOINCREMENT value; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based and sit one above the property ordinals: uid has ordinal 1 and
        // bind index 2.
        stmt.bindLong(2, entity.getUid());
 
        String avatar = entity.getAvatar();
        // Every nullable text column follows this pattern: bind only when non-null, otherwise the
        // cleared slot goes in as NULL.
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(4, miniAvatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
        // int values widen to long for bindLong; readEntity reads them back with getInt, so the
        // value survives unchanged.
        stmt.bindLong(11, (long) entity.getMoney());
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }
 
        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(13, genderOption);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(14, region);
        }
        // Primitive fields are always bound, even when they hold 0, because their columns are NOT
        // NULL.
        stmt.bindLong(15, (long) entity.getAge());
        // Booleans are stored as 1 or 0; for example, a true vipNoAge binds 1 at index 16, and
        // readEntity turns any non-zero value back into true.
        stmt.bindLong(16, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsVcp() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsSVip() ? 1L: 0L);
        // currentUserId here, matchRoomToken at index 22, uid at index 2 and appId at index 34
        // together form the unique index key, so these values decide whether an insert collides
        // with an existing row.
        stmt.bindLong(20, entity.getCurrentUserId());
        stmt.bindLong(21, entity.getUpdatedAt());
 
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(22, matchRoomToken);
        }
        stmt.bindLong(23, entity.getIsClickMatch() ? 1L: 0L);
        stmt.bindLong(24, entity.getMMatchTime());
 
        String modeOption = entity.getModeOption();
        if (modeOption != null) {
            stmt.bindString(25, modeOption);
        }
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(26, origin);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(27, conversationId);
        }
        stmt.bindLong(28, entity.getRecoverPaid() ? 1L: 0L);
        stmt.bindLong(29, entity.getRecoverTarget() ? 1L: 0L);
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(30, translatorLanguage);
        }
        stmt.bindLong(31, entity.getIsPcGirl() ? 1L: 0L);
        stmt.bindLong(32, (long) entity.getPrivateCallFee());
        stmt.bindLong(33, entity.getIsPrivateCallFee() ? 1L: 0L);
        stmt.bindLong(34, (long) entity.getAppId());
        stmt.bindLong(35, entity.getIsFilter() ? 1L: 0L);
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(36, videoUrl);
        }
 
        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            stmt.bindString(37, vipIcon);
        }
        stmt.bindLong(38, entity.getAutoAccept() ? 1L: 0L);
        stmt.bindLong(39, entity.getIsFromRecent() ? 1L: 0L);
 
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            // LikeStatus is stored as the converter's text; a null status skips the converter
            // entirely and leaves the column NULL.
            stmt.bindString(40, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }
        stmt.bindLong(41, (long) entity.getEmotional());
 
        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(42, mbxUid);
        }
        stmt.bindLong(43, (long) entity.getBanStatus());
 
        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(44, nationCode);
        }
        stmt.bindLong(45, (long) entity.getOfficialId());
        stmt.bindLong(46, (long) entity.getZodiac());
        stmt.bindLong(47, entity.getUnlockConv() ? 1L: 0L);
        stmt.bindLong(48, (long) entity.getUnlockConvType());
        stmt.bindLong(49, entity.getUnionId());
 
        Boolean isOldCrossUser = entity.getIsOldCrossUser();
        if (isOldCrossUser != null) {
            // Three states are kept: null leaves the column NULL, true binds 1 and false binds 0.
            stmt.bindLong(50, isOldCrossUser ? 1L: 0L);
        }
        stmt.bindLong(51, (long) entity.getManageAppId());
        stmt.bindLong(52, entity.getGroupPublicMatchUser() ? 1L: 0L);
        stmt.bindLong(53, entity.getDisableFriendRequest() ? 1L: 0L);
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(54, countryName);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(55, regionName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            // Index 56 is the last slot, one per column of the table.
            stmt.bindString(56, cityName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies must stay identical, index for index, or a row written through one path would
     * differ from the same entity written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldMatchUser entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL rather than keep stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(4, miniAvatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
        stmt.bindLong(11, (long) entity.getMoney());
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }
 
        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(13, genderOption);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(14, region);
        }
        stmt.bindLong(15, (long) entity.getAge());
        stmt.bindLong(16, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsVcp() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsSVip() ? 1L: 0L);
        stmt.bindLong(20, entity.getCurrentUserId());
        stmt.bindLong(21, entity.getUpdatedAt());
 
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(22, matchRoomToken);
        }
        stmt.bindLong(23, entity.getIsClickMatch() ? 1L: 0L);
        stmt.bindLong(24, entity.getMMatchTime());
 
        String modeOption = entity.getModeOption();
        if (modeOption != null) {
            stmt.bindString(25, modeOption);
        }
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(26, origin);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(27, conversationId);
        }
        stmt.bindLong(28, entity.getRecoverPaid() ? 1L: 0L);
        stmt.bindLong(29, entity.getRecoverTarget() ? 1L: 0L);
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(30, translatorLanguage);
        }
        stmt.bindLong(31, entity.getIsPcGirl() ? 1L: 0L);
        stmt.bindLong(32, (long) entity.getPrivateCallFee());
        stmt.bindLong(33, entity.getIsPrivateCallFee() ? 1L: 0L);
        stmt.bindLong(34, (long) entity.getAppId());
        stmt.bindLong(35, entity.getIsFilter() ? 1L: 0L);
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(36, videoUrl);
        }
 
        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            stmt.bindString(37, vipIcon);
        }
        stmt.bindLong(38, entity.getAutoAccept() ? 1L: 0L);
        stmt.bindLong(39, entity.getIsFromRecent() ? 1L: 0L);
 
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            // Uses the same converter instance as the other overload, so both paths store the same
            // text for a given status.
            stmt.bindString(40, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }
        stmt.bindLong(41, (long) entity.getEmotional());
 
        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(42, mbxUid);
        }
        stmt.bindLong(43, (long) entity.getBanStatus());
 
        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(44, nationCode);
        }
        stmt.bindLong(45, (long) entity.getOfficialId());
        stmt.bindLong(46, (long) entity.getZodiac());
        stmt.bindLong(47, entity.getUnlockConv() ? 1L: 0L);
        stmt.bindLong(48, (long) entity.getUnlockConvType());
        stmt.bindLong(49, entity.getUnionId());
 
        Boolean isOldCrossUser = entity.getIsOldCrossUser();
        if (isOldCrossUser != null) {
            stmt.bindLong(50, isOldCrossUser ? 1L: 0L);
        }
        stmt.bindLong(51, (long) entity.getManageAppId());
        stmt.bindLong(52, entity.getGroupPublicMatchUser() ? 1L: 0L);
        stmt.bindLong(53, entity.getDisableFriendRequest() ? 1L: 0L);
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(54, countryName);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(55, regionName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(56, cityName);
        }
    }

    /**
     * offset is the cursor column where this entity's columns begin, so offset + 0 is _id; a NULL
     * id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OldMatchUser readEntity(Cursor cursor, int offset) {
        Object creator = OldMatchUser.CREATOR;
        // Arguments must follow the OldMatchUser constructor's parameter order, which matches the
        // column order. A shift by one would put values into the wrong fields, and it would
        // compile without error wherever neighbouring types match. Nullable columns are checked
        // with isNull before reading, while NOT NULL columns are read directly.
        OldMatchUser entity = new OldMatchUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // miniAvatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.getInt(offset + 10), // money
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // introduction
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // genderOption
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // region
            cursor.getInt(offset + 14), // age
            cursor.getShort(offset + 15) != 0, // vipNoAge
            cursor.getShort(offset + 16) != 0, // isVip
            cursor.getShort(offset + 17) != 0, // isVcp
            cursor.getShort(offset + 18) != 0, // isSVip
            cursor.getLong(offset + 19), // currentUserId
            cursor.getLong(offset + 20), // updatedAt
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // matchRoomToken
            cursor.getShort(offset + 22) != 0, // isClickMatch
            cursor.getLong(offset + 23), // mMatchTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // modeOption
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // origin
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // conversationId
            cursor.getShort(offset + 27) != 0, // recoverPaid
            cursor.getShort(offset + 28) != 0, // recoverTarget
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // translatorLanguage
            cursor.getShort(offset + 30) != 0, // isPcGirl
            cursor.getInt(offset + 31), // privateCallFee
            cursor.getShort(offset + 32) != 0, // isPrivateCallFee
            cursor.getInt(offset + 33), // appId
            cursor.getShort(offset + 34) != 0, // isFilter
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // videoUrl
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // vipIcon
            cursor.getShort(offset + 37) != 0, // autoAccept
            cursor.getShort(offset + 38) != 0, // isFromRecent
            cursor.isNull(offset + 39) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 39)), // likeStatus
            cursor.getInt(offset + 40), // emotional
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // mbxUid
            cursor.getInt(offset + 42), // banStatus
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // nationCode
            cursor.getInt(offset + 44), // officialId
            cursor.getInt(offset + 45), // zodiac
            cursor.getShort(offset + 46) != 0, // unlockConv
            cursor.getInt(offset + 47), // unlockConvType
            cursor.getLong(offset + 48), // unionId
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0, // isOldCrossUser
            cursor.getInt(offset + 50), // manageAppId
            cursor.getShort(offset + 51) != 0, // groupPublicMatchUser
            cursor.getShort(offset + 52) != 0, // disableFriendRequest
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // countryName
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // regionName
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55) // cityName
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance in place, reading the same offsets as the
     * constructor path above, so any column change must be made to both readers together.
     */
    @Override
    public void readEntity(Cursor cursor, OldMatchUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // uid is NOT NULL, so it is read without an isNull check.
        entity.setUid(cursor.getLong(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiniAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMoney(cursor.getInt(offset + 10));
        entity.setIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGenderOption(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRegion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAge(cursor.getInt(offset + 14));
        // Any non-zero stored value reads as true; bindValues only ever writes 1 or 0 here.
        entity.setVipNoAge(cursor.getShort(offset + 15) != 0);
        entity.setIsVip(cursor.getShort(offset + 16) != 0);
        entity.setIsVcp(cursor.getShort(offset + 17) != 0);
        entity.setIsSVip(cursor.getShort(offset + 18) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 19));
        entity.setUpdatedAt(cursor.getLong(offset + 20));
        entity.setMatchRoomToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsClickMatch(cursor.getShort(offset + 22) != 0);
        entity.setMMatchTime(cursor.getLong(offset + 23));
        entity.setModeOption(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrigin(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setConversationId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRecoverPaid(cursor.getShort(offset + 27) != 0);
        entity.setRecoverTarget(cursor.getShort(offset + 28) != 0);
        entity.setTranslatorLanguage(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsPcGirl(cursor.getShort(offset + 30) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 31));
        entity.setIsPrivateCallFee(cursor.getShort(offset + 32) != 0);
        entity.setAppId(cursor.getInt(offset + 33));
        entity.setIsFilter(cursor.getShort(offset + 34) != 0);
        entity.setVideoUrl(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVipIcon(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setAutoAccept(cursor.getShort(offset + 37) != 0);
        entity.setIsFromRecent(cursor.getShort(offset + 38) != 0);
        // A NULL LIKE_STATUS sets null without calling the converter; otherwise the stored text is
        // converted back into a LikeStatus.
        entity.setLikeStatus(cursor.isNull(offset + 39) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setEmotional(cursor.getInt(offset + 40));
        entity.setMbxUid(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBanStatus(cursor.getInt(offset + 42));
        entity.setNationCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setOfficialId(cursor.getInt(offset + 44));
        entity.setZodiac(cursor.getInt(offset + 45));
        entity.setUnlockConv(cursor.getShort(offset + 46) != 0);
        entity.setUnlockConvType(cursor.getInt(offset + 47));
        entity.setUnionId(cursor.getLong(offset + 48));
        // A NULL column gives null rather than false, so the three states written by bindValues
        // survive a reload.
        entity.setIsOldCrossUser(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setManageAppId(cursor.getInt(offset + 50));
        entity.setGroupPublicMatchUser(cursor.getShort(offset + 51) != 0);
        entity.setDisableFriendRequest(cursor.getShort(offset + 52) != 0);
        entity.setCountryName(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setRegionName(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setCityName(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OldMatchUser entity, long rowId) {
        // rowId comes from the insert, and since _id is INTEGER PRIMARY KEY it is SQLite's row id;
        // for example, an insert that SQLite numbered 7 leaves entity.getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OldMatchUser entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OldMatchUser entity) {
        // Unlike getKey, this reads entity directly, so callers must pass a non-null entity; an
        // entity that has not been inserted yet still has a null id and reports false.
        return entity.getId() != null;
    }

}
