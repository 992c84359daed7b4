/*
 * Maps OldUser objects to rows of the OLD_USER SQLite table for greenDAO, whose base DAO class
 * calls these methods. The nested Properties list fixes each column's ordinal, and createTable
 * lays the columns out in that same order. The two bindValues methods write an entity into a
 * statement at ordinal plus one, and the readEntity methods read it back from a cursor at a
 * caller-given offset plus ordinal. Two converter instances, held per DAO, turn the gift list and
 * the spoken-language list into single TEXT values and back. The id column is the row key: a null
 * id lets SQLite assign one, which updateKeyAfterInsert then copies into the entity.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.util.greendao.GreendaoStringConverter;
import com.quasaza.chacha.app.util.greendao.ReceiveGiftStringConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for OldUser, keyed by a nullable Long id. Every column index below is tied to the ordinals
 * in Properties. Adding, removing or reordering a field means changing Properties, createTable,
 * both bindValues overloads, both readEntity overloads and the OldUser constructor call together,
 * or values land in the wrong columns.
 */
@NBSInstrumented
public class OldUserDao extends AbstractDao<OldUser, Long> {
    /**
     * Converts the entity's List<ReceiveGift> to and from the single string kept in
     * M_RECEIVE_GIFT_LIST. One instance is held per DAO and shared by the write and read paths.
     */
    private final ReceiveGiftStringConverter mReceiveGiftListConverter = new ReceiveGiftStringConverter();
    /**
     * Plays the same role for the List<String> of spoken languages stored in SPOKEN_LANGUAGES.
     */
    private final GreendaoStringConverter spokenLanguagesConverter = new GreendaoStringConverter();


    /**
     * Table name. It equals the quoted name written directly into the create and drop statements,
     * so renaming the table means changing those strings too.
     */
    public static final String TABLENAME = "OLD_USER";

    /**
     * Properties of entity OldUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the zero-based column position. bindValues binds it at
         * ordinal + 1 because statement parameters start at 1, and readEntity reads it at offset +
         * ordinal. Only Id is marked as the key, on column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uid is a primitive long and always has a value. createTable declares both UID and TOKEN
         * NOT NULL UNIQUE, so no two rows can share a uid or a token.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(4, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Country = new Property(9, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        /**
         * int-typed properties such as Money map to INTEGER NOT NULL columns and are widened to
         * long when bound.
         */
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property AuthToken = new Property(12, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property Introduction = new Property(13, String.class, "introduction", false, "INTRODUCTION");
        public final static Property BannedType = new Property(14, int.class, "bannedType", false, "BANNED_TYPE");
        public final static Property BanStatus = new Property(15, int.class, "banStatus", false, "BAN_STATUS");
        public final static Property LoginChannel = new Property(16, int.class, "loginChannel", false, "LOGIN_CHANNEL");
        public final static Property PhoneNumber = new Property(17, String.class, "phoneNumber", false, "PHONE_NUMBER");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 rather than as a separate SQL boolean
         * type.
         */
        public final static Property IsNewRegistration = new Property(18, boolean.class, "isNewRegistration", false, "IS_NEW_REGISTRATION");
        public final static Property FacebookId = new Property(19, String.class, "facebookId", false, "FACEBOOK_ID");
        public final static Property Email = new Property(20, String.class, "email", false, "EMAIL");
        public final static Property CreateTimeStamp = new Property(21, long.class, "createTimeStamp", false, "CREATE_TIME_STAMP");
        public final static Property MatchScore = new Property(22, int.class, "matchScore", false, "MATCH_SCORE");
        public final static Property Operation = new Property(23, String.class, "operation", false, "OPERATION");
        public final static Property Suspicious = new Property(24, int.class, "suspicious", false, "SUSPICIOUS");
        public final static Property Age = new Property(25, int.class, "age", false, "AGE");
        public final static Property MRegion = new Property(26, String.class, "mRegion", false, "M_REGION");
        public final static Property PictureList = new Property(27, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property TranslatorLanguage = new Property(28, String.class, "translatorLanguage", false
                , "TRANSLATOR_LANGUAGE");
        public final static Property VipNoDistance = new Property(29, boolean.class, "vipNoDistance", false,
                "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(30, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(31, boolean.class, "isVip", false, "IS_VIP");
        public final static Property IsVcp = new Property(32, boolean.class, "isVcp", false, "IS_VCP");
        public static final Property IsSVip = new Property(33, boolean.class, "isSVip", false, "IS_SVIP");
        public final static Property Emotional = new Property(34, int.class, "emotional", false, "EMOTIONAL");
        public final static Property AppId = new Property(35, int.class, "appId", false, "APP_ID");
        public static final Property AppVersion = new Property(36, String.class, "appVersion", false, "APP_VERSION");
        public static final Property NationCode = new Property(37, String.class, "nationCode", false, "NATION_CODE");
        public static final Property HasPaid = new Property(38, boolean.class, "hasPaid", false, "HAS_PAID");
        public static final Property OfficialId = new Property(39, int.class, "officialId", false, "OFFICIAL_ID");
        public static final Property KolTag = new Property(40, String.class, "kolTag", false, "KOL_TAG");
        public static final Property TextMatchBanStatus = new Property(41, int.class, "textMatchBanStatus", false, "TEXT_MATCH_BAN_STATUS");
        /**
         * Declared as String.class because the column holds the converter's text, while the entity
         * field is a List<ReceiveGift>. SpokenLanguages at ordinal 44 works the same way with a
         * List<String>.
         */
        public static final Property MReceiveGiftList = new Property(42, String.class, "mReceiveGiftList", false, "M_RECEIVE_GIFT_LIST");
        public static final Property SupportPayUnban = new Property(43, boolean.class, "supportPayUnban", false, "SUPPORT_PAY_UNBAN");
        public static final Property SpokenLanguages = new Property(44, String.class, "spokenLanguages", false, "SPOKEN_LANGUAGES");
        public static final Property Zodiac = new Property(45, int.class, "zodiac", false, "ZODIAC");
        public static final Property AllowScreenRecording = new Property(46, boolean.class, "allowScreenRecording", false, "ALLOW_SCREEN_RECORDING");
        public static final Property GenderVerified = new Property(47, String.class, "genderVerified", false, "GENDER_VERIFIED");
        public static final Property AgeVerified = new Property(48, String.class, "ageVerified", false, "AGE_VERIFIED");
        public static final Property WebDirectAppGroup = new Property(49, int.class, "webDirectAppGroup", false, "WEB_DIRECT_APP_GROUP");
        public static final Property GroupPublicMatchUser = new Property(50, boolean.class, "groupPublicMatchUser", false, "GROUP_PUBLIC_MATCH_USER");
        public static final Property LoginType = new Property(51, int.class, "loginType", false, "LOGIN_TYPE");
        /**
         * The highest ordinal is 52, giving 53 columns. Bind indices therefore run from 1 to 53
         * and cursor reads from offset + 0 to offset + 52.
         */
        public static final Property DisableFriendRequest = new Property(52, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
    }


    public OldUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to the base class along with the table config.
     */
    public OldUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when OLD_USER already exists. With
        // false, a second call fails because the table is already there.
        String divider = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Properties ordinals, as the trailing index comments
        // show. Primitive-backed fields are NOT NULL, while String and list fields are nullable
        // TEXT. AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. Inserting
        // a row whose uid or token already exists violates the UNIQUE constraint.
        String sql = "CREATE TABLE " + divider + "\"OLD_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 1: uid
                "\"TOKEN\" TEXT NOT NULL UNIQUE ," + // 2: token
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"MINI_AVATAR\" TEXT," + // 4: miniAvatar
                "\"GENDER\" TEXT," + // 5: gender
                "\"FIRST_NAME\" TEXT," + // 6: firstName
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"NAME\" TEXT," + // 8: name
                "\"COUNTRY\" TEXT," + // 9: country
                "\"CITY\" TEXT," + // 10: city
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"AUTH_TOKEN\" TEXT," + // 12: authToken
                "\"INTRODUCTION\" TEXT," + // 13: introduction
                "\"BANNED_TYPE\" INTEGER NOT NULL ," + // 14: bannedType
                "\"BAN_STATUS\" INTEGER NOT NULL ," + // 15: banStatus
                "\"LOGIN_CHANNEL\" INTEGER NOT NULL ," + // 16: loginChannel
                "\"PHONE_NUMBER\" TEXT," + // 17: phoneNumber
                "\"IS_NEW_REGISTRATION\" INTEGER NOT NULL ," + // 18: isNewRegistration
                "\"FACEBOOK_ID\" TEXT," + // 19: facebookId
                "\"EMAIL\" TEXT," + // 20: email
                "\"CREATE_TIME_STAMP\" INTEGER NOT NULL ," + // 21: createTimeStamp
                "\"MATCH_SCORE\" INTEGER NOT NULL ," + // 22: matchScore
                "\"OPERATION\" TEXT," + // 23: operation
                "\"SUSPICIOUS\" INTEGER NOT NULL ," + // 24: suspicious
                "\"AGE\" INTEGER NOT NULL ," + // 25: age
                "\"M_REGION\" TEXT," + // 26: mRegion
                "\"PICTURE_LIST\" TEXT," + // 27: pictureList
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 28: translatorLanguage
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 29: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 30: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 31: isVip
                "\"IS_VCP\" INTEGER NOT NULL ," + // 32: isVcp
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 33: isSVip
                "\"EMOTIONAL\" INTEGER NOT NULL ," + // 34: emotional
                "\"APP_ID\" INTEGER NOT NULL ," + // 35: appId
                "\"APP_VERSION\" TEXT," + // 36: appVersion
                "\"NATION_CODE\" TEXT," + // 37: nationCode
                "\"HAS_PAID\" INTEGER NOT NULL ," + // 38: hasPaid
                "\"OFFICIAL_ID\" INTEGER NOT NULL ," + // 39: officialId
                "\"KOL_TAG\" TEXT," + // 40: kolTag
                "\"TEXT_MATCH_BAN_STATUS\" INTEGER NOT NULL ," + // 41: textMatchBanStatus
                "\"M_RECEIVE_GIFT_LIST\" TEXT," + // 42: mReceiveGiftList
                "\"SUPPORT_PAY_UNBAN\" INTEGER NOT NULL ," + // 43: supportPayUnban
                "\"SPOKEN_LANGUAGES\" TEXT," + // 44: spokenLanguages
                "\"ZODIAC\" INTEGER NOT NULL ," + // 45: zodiac
                "\"ALLOW_SCREEN_RECORDING\" INTEGER NOT NULL ," + // 46: allowScreenRecording
                "\"GENDER_VERIFIED\" TEXT," + // 47: genderVerified
                "\"AGE_VERIFIED\" TEXT," + // 48: ageVerified
                "\"WEB_DIRECT_APP_GROUP\" INTEGER NOT NULL ," + // 49: webDirectAppGroup
                "\"GROUP_PUBLIC_MATCH_USER\" INTEGER NOT NULL ," + // 50: groupPublicMatchUser
                "\"LOGIN_TYPE\" INTEGER NOT NULL ," + // 51: loginType
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL );"; // 52: disableFriendRequest
        // A raw SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL, and any other
        // Database implementation runs the SQL itself. The cast through Object lets the type test
        // compile, since Database and SQLiteDatabase are otherwise unrelated types.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing. Without it, the statement
        // fails when no OLD_USER table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_USER\"";
        // Dispatches the same way as createTable.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Writes every column of an entity into a prepared greenDAO statement at index ordinal + 1;
     * for example city, ordinal 10, goes to parameter 11. Nullable fields are bound only when
     * non-null and otherwise left unbound, which SQLite treats as NULL. Primitive fields are
     * always bound, with booleans turned into 1L or 0L.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OldUser entity) {
        // The same statement can be reused for many entities. Clearing first makes each skipped
        // null field NULL rather than leaving the previous entity's value in that slot.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so an insert stores NULL in the INTEGER PRIMARY
        // KEY and SQLite assigns the next row id instead.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid is primitive, so it is always bound. A second entity carrying the same uid collides
        // on the UNIQUE index.
        stmt.bindLong(2, entity.getUid());
        // token is bound with no null check, so the entity must carry a non-null token; the column
        // is NOT NULL as well.
        stmt.bindString(3, entity.getToken());

        // This is the first of the nullable text fields. Each one below uses the same
        // skip-when-null pattern and relies on clearBindings for its NULL.
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        // money is an int widened to long for binding; SQLite keeps it as INTEGER.
        stmt.bindLong(12, entity.getMoney());

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(13, authToken);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(14, introduction);
        }
        stmt.bindLong(15, entity.getBannedType());
        stmt.bindLong(16, entity.getBanStatus());
        stmt.bindLong(17, entity.getLoginChannel());

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(18, phoneNumber);
        }
        // A registration flag of true becomes 1L in parameter 19. readEntity turns it back into
        // true through getShort(offset + 18) != 0.
        stmt.bindLong(19, entity.getIsNewRegistration() ? 1L : 0L);

        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(20, facebookId);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(21, email);
        }
        stmt.bindLong(22, entity.getCreateTimeStamp());
        stmt.bindLong(23, entity.getMatchScore());

        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(24, operation);
        }
        stmt.bindLong(25, entity.getSuspicious());
        stmt.bindLong(26, entity.getAge());

        String mRegion = entity.getMRegion();
        if (mRegion != null) {
            stmt.bindString(27, mRegion);
        }

        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(28, pictureList);
        }

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(29, translatorLanguage);
        }
        stmt.bindLong(30, entity.getVipNoDistance() ? 1L : 0L);
        stmt.bindLong(31, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(32, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsVcp() ? 1L : 0L);
        stmt.bindLong(34, entity.getIsSVip() ? 1L : 0L);
        stmt.bindLong(35, entity.getEmotional());
        stmt.bindLong(36, entity.getAppId());

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(37, appVersion);
        }

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(38, nationCode);
        }
        stmt.bindLong(39, entity.getHasPaid() ? 1L : 0L);
        stmt.bindLong(40, entity.getOfficialId());

        String kolTag = entity.getKolTag();
        if (kolTag != null) {
            stmt.bindString(41, kolTag);
        }
        stmt.bindLong(42, entity.getTextMatchBanStatus());

        // The shared converter flattens the gift list into one string. A null list leaves the
        // column NULL. An empty list is still passed to the converter and stored as whatever
        // string it returns.
        List<ReceiveGift> mReceiveGiftList = entity.getMReceiveGiftList();
        if (mReceiveGiftList != null) {
            stmt.bindString(43, mReceiveGiftListConverter.convertToDatabaseValue(mReceiveGiftList));
        }
        stmt.bindLong(44, entity.getSupportPayUnban() ? 1L : 0L);

        // Spoken languages follow the same pattern with their own converter, bound at parameter 45
        // for ordinal 44.
        List<String> spokenLanguages = entity.getSpokenLanguages();
        if (spokenLanguages != null) {
            stmt.bindString(45, spokenLanguagesConverter.convertToDatabaseValue(spokenLanguages));
        }
        stmt.bindLong(46, entity.getZodiac());
        stmt.bindLong(47, entity.getAllowScreenRecording() ? 1L : 0L);

        String genderVerified = entity.getGenderVerified();
        if (genderVerified != null) {
            stmt.bindString(48, genderVerified);
        }

        String ageVerified = entity.getAgeVerified();
        if (ageVerified != null) {
            stmt.bindString(49, ageVerified);
        }
        stmt.bindLong(50, entity.getWebDirectAppGroup());
        stmt.bindLong(51, entity.getGroupPublicMatchUser() ? 1L : 0L);
        stmt.bindLong(52, entity.getLoginType());
        // This is the last parameter, 53, matching ordinal 52 and the final column in createTable.
        stmt.bindLong(53, entity.getDisableFriendRequest() ? 1L : 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement. The
     * two bodies must stay identical in index order and null handling, because a write may go
     * through either one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        // Android's SQLiteStatement throws IllegalArgumentException when bindString gets null, so
        // an entity with a null token fails here before the NOT NULL constraint is reached.
        stmt.bindString(3, entity.getToken());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        stmt.bindLong(12, entity.getMoney());

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(13, authToken);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(14, introduction);
        }
        stmt.bindLong(15, entity.getBannedType());
        stmt.bindLong(16, entity.getBanStatus());
        stmt.bindLong(17, entity.getLoginChannel());

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(18, phoneNumber);
        }
        stmt.bindLong(19, entity.getIsNewRegistration() ? 1L: 0L);

        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(20, facebookId);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(21, email);
        }
        stmt.bindLong(22, entity.getCreateTimeStamp());
        stmt.bindLong(23, entity.getMatchScore());

        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(24, operation);
        }
        stmt.bindLong(25, entity.getSuspicious());
        stmt.bindLong(26, entity.getAge());

        String mRegion = entity.getMRegion();
        if (mRegion != null) {
            stmt.bindString(27, mRegion);
        }

        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(28, pictureList);
        }

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(29, translatorLanguage);
        }
        stmt.bindLong(30, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(31, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(32, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsVcp() ? 1L: 0L);
        stmt.bindLong(34, entity.getIsSVip() ? 1L: 0L);
        stmt.bindLong(35, entity.getEmotional());
        stmt.bindLong(36, entity.getAppId());

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(37, appVersion);
        }

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(38, nationCode);
        }
        stmt.bindLong(39, entity.getHasPaid() ? 1L: 0L);
        stmt.bindLong(40, entity.getOfficialId());

        String kolTag = entity.getKolTag();
        if (kolTag != null) {
            stmt.bindString(41, kolTag);
        }
        stmt.bindLong(42, entity.getTextMatchBanStatus());

        List<ReceiveGift> mReceiveGiftList = entity.getMReceiveGiftList();
        if (mReceiveGiftList != null) {
            // The converter is called only for a non-null list; a null list leaves parameter 43 as
            // NULL after clearBindings.
            stmt.bindString(43, mReceiveGiftListConverter.convertToDatabaseValue(mReceiveGiftList));
        }
        stmt.bindLong(44, entity.getSupportPayUnban() ? 1L: 0L);

        List<String> spokenLanguages = entity.getSpokenLanguages();
        if (spokenLanguages != null) {
            stmt.bindString(45, spokenLanguagesConverter.convertToDatabaseValue(spokenLanguages));
        }
        stmt.bindLong(46, entity.getZodiac());
        stmt.bindLong(47, entity.getAllowScreenRecording() ? 1L: 0L);

        String genderVerified = entity.getGenderVerified();
        if (genderVerified != null) {
            stmt.bindString(48, genderVerified);
        }

        String ageVerified = entity.getAgeVerified();
        if (ageVerified != null) {
            stmt.bindString(49, ageVerified);
        }
        stmt.bindLong(50, entity.getWebDirectAppGroup());
        stmt.bindLong(51, entity.getGroupPublicMatchUser() ? 1L: 0L);
        stmt.bindLong(52, entity.getLoginType());
        // Final boolean column, parameter 53, written as 1L or 0L like the others.
        stmt.bindLong(53, entity.getDisableFriendRequest() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0. isNull is checked first so that a NULL id comes back as null rather than as
        // whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : (cursor.getLong(offset + 0));
    }

    /** @inheritdoc */
    @Override
    public OldUser readEntity(Cursor cursor, int offset) {
        // Builds a new OldUser from columns offset + 0 through offset + 52. The values are passed
        // positionally, so their order must follow the OldUser constructor's parameter list.
        // Nullable columns are tested with isNull and yield null; token and the primitive columns
        // are read directly, relying on their NOT NULL declarations. A boolean comes back true for
        // any nonzero stored value. The two list columns go through the converters, and a NULL
        // column gives a null list, not an empty one.
        OldUser entity = new OldUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.getString(offset + 2), // token
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miniAvatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // country
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
                cursor.getInt(offset + 11), // money
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // authToken
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // introduction
                cursor.getInt(offset + 14), // bannedType
                cursor.getInt(offset + 15), // banStatus
                cursor.getInt(offset + 16), // loginChannel
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // phoneNumber
                cursor.getShort(offset + 18) != 0, // isNewRegistration
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // facebookId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // email
                cursor.getLong(offset + 21), // createTimeStamp
                cursor.getInt(offset + 22), // matchScore
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // operation
                cursor.getInt(offset + 24), // suspicious
                cursor.getInt(offset + 25), // age
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mRegion
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pictureList
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // translatorLanguage
                cursor.getShort(offset + 29) != 0, // vipNoDistance
                cursor.getShort(offset + 30) != 0, // vipNoAge
                cursor.getShort(offset + 31) != 0, // isVip
                cursor.getShort(offset + 32) != 0, // isVcp
                cursor.getShort(offset + 33) != 0, // isSVip
                cursor.getInt(offset + 34), // emotional
                cursor.getInt(offset + 35), // appId
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // appVersion
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // nationCode
                cursor.getShort(offset + 38) != 0, // hasPaid
                cursor.getInt(offset + 39), // officialId
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // kolTag
                cursor.getInt(offset + 41), // textMatchBanStatus
                cursor.isNull(offset + 42) ? null : mReceiveGiftListConverter.convertToEntityProperty(cursor.getString(offset + 42)), // mReceiveGiftList
                cursor.getShort(offset + 43) != 0, // supportPayUnban
                cursor.isNull(offset + 44) ? null : spokenLanguagesConverter.convertToEntityProperty(cursor.getString(offset + 44)), // spokenLanguages
                cursor.getInt(offset + 45), // zodiac
                cursor.getShort(offset + 46) != 0, // allowScreenRecording
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // genderVerified
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // ageVerified
                cursor.getInt(offset + 49), // webDirectAppGroup
                cursor.getShort(offset + 50) != 0, // groupPublicMatchUser
                cursor.getInt(offset + 51), // loginType
                cursor.getShort(offset + 52) != 0 // disableFriendRequest
        );
        // The entity is returned as built; every field has been set from the cursor.
        return entity;
    }

     /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OldUser entity, int offset) {
        // Refills an existing entity in place from the same columns, using the same null rules as
        // the constructing overload. Every field is overwritten, including id, so both overloads
        // must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        // token is read without an isNull test, as in the constructing overload, because the
        // column is NOT NULL.
        entity.setToken(cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiniAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setAuthToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIntroduction(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBannedType(cursor.getInt(offset + 14));
        entity.setBanStatus(cursor.getInt(offset + 15));
        entity.setLoginChannel(cursor.getInt(offset + 16));
        entity.setPhoneNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Stored 1 gives true and stored 0 gives false; the other boolean setters below work the
        // same way.
        entity.setIsNewRegistration(cursor.getShort(offset + 18) != 0);
        entity.setFacebookId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEmail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreateTimeStamp(cursor.getLong(offset + 21));
        entity.setMatchScore(cursor.getInt(offset + 22));
        entity.setOperation(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSuspicious(cursor.getInt(offset + 24));
        entity.setAge(cursor.getInt(offset + 25));
        entity.setMRegion(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPictureList(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTranslatorLanguage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVipNoDistance(cursor.getShort(offset + 29) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 30) != 0);
        entity.setIsVip(cursor.getShort(offset + 31) != 0);
        entity.setIsVcp(cursor.getShort(offset + 32) != 0);
        entity.setIsSVip(cursor.getShort(offset + 33) != 0);
        entity.setEmotional(cursor.getInt(offset + 34));
        entity.setAppId(cursor.getInt(offset + 35));
        entity.setAppVersion(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNationCode(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setHasPaid(cursor.getShort(offset + 38) != 0);
        entity.setOfficialId(cursor.getInt(offset + 39));
        entity.setKolTag(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTextMatchBanStatus(cursor.getInt(offset + 41));
        // The converter runs only on a non-NULL string; a NULL column sets the gift list to null.
        entity.setMReceiveGiftList(cursor.isNull(offset + 42) ? null : mReceiveGiftListConverter.convertToEntityProperty(cursor.getString(offset + 42)));
        entity.setSupportPayUnban(cursor.getShort(offset + 43) != 0);
        // The spoken-language converter follows the same rule, so a NULL column leaves the list
        // null.
        entity.setSpokenLanguages(cursor.isNull(offset + 44) ? null : spokenLanguagesConverter.convertToEntityProperty(cursor.getString(offset + 44)));
        entity.setZodiac(cursor.getInt(offset + 45));
        entity.setAllowScreenRecording(cursor.getShort(offset + 46) != 0);
        entity.setGenderVerified(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setAgeVerified(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setWebDirectAppGroup(cursor.getInt(offset + 49));
        entity.setGroupPublicMatchUser(cursor.getShort(offset + 50) != 0);
        entity.setLoginType(cursor.getInt(offset + 51));
        // Last column, at offset + 52, matching the final ordinal in Properties.
        entity.setDisableFriendRequest(cursor.getShort(offset + 52) != 0);
    }

    /**
     * Returns the entity's id as its key. A null entity returns null, and so does an entity that
     * has not yet been inserted or given an id.
     */
    @Override
    public Long getKey(OldUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this has no null guard, so a null entity throws NullPointerException. It is
     * true once an id exists, either given explicitly or written back after insert.
     */
    @Override
    public boolean hasKey(OldUser entity) {
        return entity.getId() != null;
    }

    /**
     * Reports that OldUser objects can be changed after construction, so the base class may update
     * them in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs after an insert with the new SQLite row id, stores it as the entity's id and returns it
     * as the key. For example, inserting an entity with a null id when the highest id ever used is
     * 6 normally yields row id 7, so the entity's id becomes 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(OldUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

}
