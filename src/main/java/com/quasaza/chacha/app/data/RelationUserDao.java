/*
 * Maps RelationUser objects to rows of the RELATION_USER SQLite table and back, as a greenDAO
 * AbstractDao keyed by the Long _id column. createTable and dropTable issue the DDL. They send the
 * SQL through NBSSQLiteInstrumentation.execSQL when the given Database is an Android
 * SQLiteDatabase, and through db.execSQL otherwise. On writes, the base class calls bindValues to
 * fill an insert or update statement from the entity's getters, then updateKeyAfterInsert to copy
 * the new row id back; on reads it calls readKey and readEntity to rebuild entities from cursor
 * columns. Seven converter fields, shared by the write and read paths, turn list, status and
 * decorator values into text columns and back. The column order in Properties, createTable, both
 * bindValues methods and both readEntity methods must stay identical.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.util.greendao.GreenIntegerConverter;
import com.quasaza.chacha.app.util.greendao.LikeStatusConvert;
import com.quasaza.chacha.app.util.greendao.NearbyCardUserStringConverter;
import com.quasaza.chacha.app.util.greendao.ProfileQuestionConverter;
import com.quasaza.chacha.app.util.greendao.ReceiveGiftStringConverter;
import com.quasaza.chacha.app.util.greendao.UserAvatarDecoratorConverter;
import com.quasaza.chacha.app.util.greendao.UserChatDecoratorConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RELATION_USER".
 */
@NBSInstrumented
public class RelationUserDao extends AbstractDao<RelationUser, Long> {

    /**
     * Table name for this DAO; greenDAO's DaoConfig reads this constant to learn which table the
     * generated statements target, while createTable and dropTable spell the same name out, so a
     * rename must change all of them together.
     */
    public static final String TABLENAME = "RELATION_USER";

    /**
     * One converter instance per converted column, created with the DAO and used by both
     * bindValues overloads and both readEntity overloads; each turns its value into the String
     * stored in a TEXT column and parses that String back. Null entity values never reach a
     * converter, because the writers skip the bind and the readers check isNull first.
     */
    private final NearbyCardUserStringConverter mPicListConverter = new NearbyCardUserStringConverter();
    /**
     * Turns the LikeStatus value into the text held in LIKE_STATUS and back; rows already stored
     * keep whatever string form was current when they were written, so the read side must still
     * accept those strings.
     */
    private final LikeStatusConvert likeStatusConverter = new LikeStatusConvert();
    private final UserAvatarDecoratorConverter mUserAvatarDecoratorConverter = new UserAvatarDecoratorConverter();
    private final UserChatDecoratorConverter mUserChatDecoratorConverter = new UserChatDecoratorConverter();
    /**
     * Stores the whole List<Integer> of profile tags as one text value in PROFILE_TAGS and
     * rebuilds the list on read, so the tags occupy a single column rather than rows of their own.
     */
    private final GreenIntegerConverter profileTagsConverter = new GreenIntegerConverter();
    private final ProfileQuestionConverter profileQuestionsConverter = new ProfileQuestionConverter();
    /**
     * Holds the List<ReceiveGift> in M_RECEIVE_GIFT_LIST as one string; the same instance parses
     * that string back in both readEntity methods.
     */
    private final ReceiveGiftStringConverter mReceiveGiftListConverter = new ReceiveGiftStringConverter();

    /**
     * Properties of entity RelationUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds, in order, its ordinal, Java type, entity field name, whether it is
         * the primary key, and the column name. The ordinal equals the column's cursor index
         * relative to offset in readEntity and is one less than its bind index in bindValues; for
         * example Uid has ordinal 1, is read at offset + 1 and bound at index 2. Id is the only
         * property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(4, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Country = new Property(7, String.class, "country", false, "COUNTRY");
        public final static Property Money = new Property(8, int.class, "money", false, "MONEY");
        public final static Property MiniAvatar = new Property(9, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Region = new Property(10, String.class, "region", false, "REGION");
        public final static Property Introduction = new Property(11, String.class, "introduction", false, "INTRODUCTION");
        public final static Property VipNoAge = new Property(12, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(13, boolean.class, "isVip", false, "IS_VIP");
        public final static Property IsVcp = new Property(14, boolean.class, "isVcp", false, "IS_VCP");
        public final static Property IsSvip = new Property(15, boolean.class, "isSvip", false, "IS_SVIP");
        public final static Property GenderOption = new Property(16, String.class, "genderOption", false, "GENDER_OPTION");
        /**
         * Columns filled by a converter, such as M_PIC_LIST, are declared String.class because the
         * stored value is the converter's text, not the entity's list type.
         */
        public final static Property MPicList = new Property(17, String.class, "mPicList", false, "M_PIC_LIST");
        public final static Property VideoUrl = new Property(18, String.class, "videoUrl", false, "VIDEO_URL");
        /**
         * CurrentUserId, Uid and AppId together form the unique index built in createTable, so a
         * given uid can appear once for each combination of current user and app id.
         */
        public final static Property CurrentUserId = new Property(19, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property IsGreetingType = new Property(20, boolean.class, "isGreetingType", false, "IS_GREETING_TYPE");
        public final static Property MAge = new Property(21, int.class, "mAge", false, "M_AGE");
        public final static Property TranslatorLanguage = new Property(22, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(23, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PrivateCallFee = new Property(24, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property IsPrivateCallFee = new Property(25, boolean.class, "isPrivateCallFee", false, "IS_PRIVATE_CALL_FEE");
        public final static Property AppName = new Property(26, String.class, "appName", false, "APP_NAME");
        public final static Property AppVersion = new Property(27, String.class, "appVersion", false, "APP_VERSION");
        public final static Property VipIcon = new Property(28, String.class, "vipIcon", false, "VIP_ICON");
        public final static Property UnlockPicPrice = new Property(29, int.class, "unlockPicPrice", false, "UNLOCK_PIC_PRICE");
        public final static Property UnlockVideoPrice = new Property(30, int.class, "unlockVideoPrice", false, "UNLOCK_VIDEO_PRICE");
        public final static Property UpdateAt = new Property(31, long.class, "updateAt", false, "UPDATE_AT");
        public final static Property AppId = new Property(32, int.class, "appId", false, "APP_ID");
        public final static Property ManageAppId = new Property(33, int.class, "manageAppId", false, "MANAGE_APP_ID");
        public final static Property DeviceType = new Property(34, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * Declared as String although the entity holds a LikeStatus, so a QueryBuilder condition
         * on this property must compare against the string likeStatusConverter produces, not a
         * LikeStatus object.
         */
        public final static Property LikeStatus = new Property(35, String.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property MUserAvatarDecorator = new Property(36, String.class, "mUserAvatarDecorator", false, "M_USER_AVATAR_DECORATOR");
        public final static Property MUserChatDecorator = new Property(37, String.class, "mUserChatDecorator", false, "M_USER_CHAT_DECORATOR");
        public final static Property ProfileTags = new Property(38, String.class, "profileTags", false, "PROFILE_TAGS");
        public final static Property ProfileQuestions = new Property(39, String.class, "profileQuestions", false, "PROFILE_QUESTIONS");
        public final static Property Emotional = new Property(40, int.class, "emotional", false, "EMOTIONAL");
        public final static Property ShowHeart = new Property(41, boolean.class, "showHeart", false, "SHOW_HEART");
        public final static Property MbxUid = new Property(42, String.class, "mbxUid", false, "MBX_UID");
        public final static Property BanStatus = new Property(43, int.class, "banStatus", false, "BAN_STATUS");
        public final static Property NationCode = new Property(44, String.class, "nationCode", false, "NATION_CODE");
        public final static Property OfficialId = new Property(45, int.class, "officialId", false, "OFFICIAL_ID");
        public final static Property MReceiveGiftList = new Property(46, String.class, "mReceiveGiftList", false, "M_RECEIVE_GIFT_LIST");
        public final static Property Zodiac = new Property(47, int.class, "zodiac", false, "ZODIAC");
        public final static Property UnlockConv = new Property(48, boolean.class, "unlockConv", false, "UNLOCK_CONV");
        public final static Property UnlockConvType = new Property(49, int.class, "unlockConvType", false, "UNLOCK_CONV_TYPE");
        /**
         * Among the boolean-valued properties only IsOldCrossUser is boxed; its column is the one
         * flag column created without NOT NULL, so it can hold NULL as well as 1 and 0.
         */
        public final static Property IsOldCrossUser = new Property(50, Boolean.class, "isOldCrossUser", false, "IS_OLD_CROSS_USER");
        public final static Property UnionId = new Property(51, long.class, "unionId", false, "UNION_ID");
        public final static Property GroupPublicMatchUser = new Property(52, boolean.class, "groupPublicMatchUser", false, "GROUP_PUBLIC_MATCH_USER");
        public final static Property DisableFriendRequest = new Property(53, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
        public final static Property CountryName = new Property(54, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property RegionName = new Property(55, String.class, "regionName", false, "REGION_NAME");
        /**
         * Last property, ordinal 56; a new column would take ordinal 57, cursor offset 57 and bind
         * index 58, and must be added to createTable, both bindValues methods and both readEntity
         * methods at that position.
         */
        public final static Property CityName = new Property(56, String.class, "cityName", false, "CITY_NAME");
    }

    /**
     * Builds the DAO from its DaoConfig alone, with no DaoSession passed to the base class.
     */
    public RelationUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO for use inside a DaoSession, handing both the config and the session to the
     * base class.
     */
    public RelationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so ifNotExists = true makes both
        // statements no-ops on a database that already has them, while false makes a second call
        // fail because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the offsets in readEntity. _id
        // uses AUTOINCREMENT, so SQLite never reuses the id of a deleted row. Primitive entity
        // fields map to NOT NULL columns, while String, converted and boxed fields map to nullable
        // ones.
        String strsql = "CREATE TABLE " + constraint + "\"RELATION_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"GENDER\" TEXT," + // 2: gender
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"BIRTHDAY\" TEXT," + // 4: birthday
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"CITY\" TEXT," + // 6: city
                "\"COUNTRY\" TEXT," + // 7: country
                "\"MONEY\" INTEGER NOT NULL ," + // 8: money
                "\"MINI_AVATAR\" TEXT," + // 9: miniAvatar
                "\"REGION\" TEXT," + // 10: region
                "\"INTRODUCTION\" TEXT," + // 11: introduction
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 12: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 13: isVip
                "\"IS_VCP\" INTEGER NOT NULL ," + // 14: isVcp
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 15: isSvip
                "\"GENDER_OPTION\" TEXT," + // 16: genderOption
                "\"M_PIC_LIST\" TEXT," + // 17: mPicList
                "\"VIDEO_URL\" TEXT," + // 18: videoUrl
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 19: currentUserId
                "\"IS_GREETING_TYPE\" INTEGER NOT NULL ," + // 20: isGreetingType
                "\"M_AGE\" INTEGER NOT NULL ," + // 21: mAge
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 22: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 23: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 24: privateCallFee
                "\"IS_PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 25: isPrivateCallFee
                "\"APP_NAME\" TEXT," + // 26: appName
                "\"APP_VERSION\" TEXT," + // 27: appVersion
                "\"VIP_ICON\" TEXT," + // 28: vipIcon
                "\"UNLOCK_PIC_PRICE\" INTEGER NOT NULL ," + // 29: unlockPicPrice
                "\"UNLOCK_VIDEO_PRICE\" INTEGER NOT NULL ," + // 30: unlockVideoPrice
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 31: updateAt
                "\"APP_ID\" INTEGER NOT NULL ," + // 32: appId
                "\"MANAGE_APP_ID\" INTEGER NOT NULL ," + // 33: manageAppId
                "\"DEVICE_TYPE\" TEXT," + // 34: deviceType
                "\"LIKE_STATUS\" TEXT," + // 35: likeStatus
                "\"M_USER_AVATAR_DECORATOR\" TEXT," + // 36: mUserAvatarDecorator
                "\"M_USER_CHAT_DECORATOR\" TEXT," + // 37: mUserChatDecorator
                "\"PROFILE_TAGS\" TEXT," + // 38: profileTags
                "\"PROFILE_QUESTIONS\" TEXT," + // 39: profileQuestions
                "\"EMOTIONAL\" INTEGER NOT NULL ," + // 40: emotional
                "\"SHOW_HEART\" INTEGER NOT NULL ," + // 41: showHeart
                "\"MBX_UID\" TEXT," + // 42: mbxUid
                "\"BAN_STATUS\" INTEGER NOT NULL ," + // 43: banStatus
                "\"NATION_CODE\" TEXT," + // 44: nationCode
                "\"OFFICIAL_ID\" INTEGER NOT NULL ," + // 45: officialId
                "\"M_RECEIVE_GIFT_LIST\" TEXT," + // 46: mReceiveGiftList
                "\"ZODIAC\" INTEGER NOT NULL ," + // 47: zodiac
                "\"UNLOCK_CONV\" INTEGER NOT NULL ," + // 48: unlockConv
                "\"UNLOCK_CONV_TYPE\" INTEGER NOT NULL ," + // 49: unlockConvType
                "\"IS_OLD_CROSS_USER\" INTEGER," + // 50: isOldCrossUser
                "\"UNION_ID\" INTEGER NOT NULL ," + // 51: unionId
                "\"GROUP_PUBLIC_MATCH_USER\" INTEGER NOT NULL ," + // 52: groupPublicMatchUser
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 53: disableFriendRequest
                "\"COUNTRY_NAME\" TEXT," + // 54: countryName
                "\"REGION_NAME\" TEXT," + // 55: regionName
                "\"CITY_NAME\" TEXT);"; // 56: cityName
        // When db is itself an Android SQLiteDatabase the SQL goes through
        // NBSSQLiteInstrumentation.execSQL; any other Database implementation runs it directly
        // with db.execSQL.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, strsql);
        } else {
            db.execSQL(strsql);
        }
        // Enforces one row per (CURRENT_USER_ID, UID, APP_ID) triple: rows with the same uid but a
        // different current user or app id are allowed, while a plain insert of an existing triple
        // fails with a constraint error. It must run after the table statement because it names
        // RELATION_USER.
        strsql = "CREATE UNIQUE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_UID_APP_ID ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC,\"APP_ID\" ASC);";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, strsql);
        } else {
            db.execSQL(strsql);
        }

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // No separate DROP INDEX is needed, since SQLite removes a table's indexes together with
        // the table. With ifExists false, dropping a table that does not exist raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_USER\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Returning true lets the base class run update calls for this entity type; each update
     * rebinds every column through bindValues and matches the row by the key getKey returns.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Treats an entity as already stored when its id is set and as new when the id is null; unlike
     * getKey, this method expects a non-null entity.
     */
    @Override
    public boolean hasKey(RelationUser entity) {
        return entity.getId() != null;
    }

    /**
     * Returns null both for a null entity and for an entity whose id has not been assigned yet.
     */
    @Override
    public Long getKey(RelationUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Fills an insert or update statement from the entity, using bind indexes 1 to 57 in the same
     * order as the table columns. Nullable values are bound only when non-null, primitive fields
     * are always bound, and booleans are bound as 1 or 0. This overload serves greenDAO's
     * DatabaseStatement wrapper; the SQLiteStatement overload below repeats every step, and the
     * two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationUser entity) {
        // Statements can be reused between entities, so clearing first makes every skipped null
        // field bind as SQL NULL instead of keeping the previous entity's value; for example, a
        // null gender leaves index 3 NULL even if the entity bound before it had a gender.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves index 1 NULL, so on insert SQLite picks a new _id; a set id is written
        // as given and becomes the row's key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Uid sits at bind index 2 but cursor offset 1, because statement parameters count from 1
        // while cursor columns count from 0.
        stmt.bindLong(2, entity.getUid());
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
        // Primitive int fields such as money are bound unconditionally, so an unset value is
        // stored as 0, never as NULL.
        stmt.bindLong(9, entity.getMoney());
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(10, miniAvatar);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(11, region);
        }
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }
        // Booleans become 1L or 0L; readEntity turns them back with getShort(...) != 0, so true
        // round-trips through 1 and false through 0.
        stmt.bindLong(13, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsVcp() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsSvip() ? 1L : 0L);
        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(17, genderOption);
        }

        List<NearbyCardUser.NearbyUserPicture> mPicList = entity.getMPicList();
        if (mPicList != null) {
            // The picture list is stored as the converter's single string; an empty list still
            // goes through the converter, and only a null list leaves index 18 NULL.
            stmt.bindString(18, mPicListConverter.convertToDatabaseValue(mPicList));
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(19, videoUrl);
        }
        // For an insert, currentUserId here, uid at index 2 and appId at index 33 must form a
        // triple not already in the table, or the unique index rejects the row.
        stmt.bindLong(20, entity.getCurrentUserId());
        stmt.bindLong(21, entity.getIsGreetingType() ? 1L : 0L);
        stmt.bindLong(22, entity.getMAge());
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(23, translatorLanguage);
        }
        stmt.bindLong(24, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(25, entity.getPrivateCallFee());
        stmt.bindLong(26, entity.getIsPrivateCallFee() ? 1L : 0L);
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(27, appName);
        }
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(28, appVersion);
        }
        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            stmt.bindString(29, vipIcon);
        }
        stmt.bindLong(30, entity.getUnlockPicPrice());
        stmt.bindLong(31, entity.getUnlockVideoPrice());
        stmt.bindLong(32, entity.getUpdateAt());
        stmt.bindLong(33, entity.getAppId());
        stmt.bindLong(34, entity.getManageAppId());
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(35, deviceType);
        }

        // The status is written as the string likeStatusConverter produces and parsed from that
        // string again in readEntity, so a change to the converter's format affects how rows
        // already stored are read.
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(36, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }

        UserAvatarDecorator mUserAvatarDecorator = entity.getMUserAvatarDecorator();
        if (mUserAvatarDecorator != null) {
            stmt.bindString(37, mUserAvatarDecoratorConverter.convertToDatabaseValue(mUserAvatarDecorator));
        }

        UserChatDecorator mUserChatDecorator = entity.getMUserChatDecorator();
        if (mUserChatDecorator != null) {
            stmt.bindString(38, mUserChatDecoratorConverter.convertToDatabaseValue(mUserChatDecorator));
        }

        // profileTags and profileQuestions fill indexes 39 and 40, each as one text value from its
        // own converter.
        List<Integer> profileTags = entity.getProfileTags();
        if (profileTags != null) {
            stmt.bindString(39, profileTagsConverter.convertToDatabaseValue(profileTags));
        }

        List<ProfileQuestion> profileQuestions = entity.getProfileQuestions();
        if (profileQuestions != null) {
            stmt.bindString(40, profileQuestionsConverter.convertToDatabaseValue(profileQuestions));
        }
        stmt.bindLong(41, entity.getEmotional());
        stmt.bindLong(42, entity.getShowHeart() ? 1L : 0L);

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(43, mbxUid);
        }
        stmt.bindLong(44, entity.getBanStatus());

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(45, nationCode);
        }
        stmt.bindLong(46, entity.getOfficialId());

        List<ReceiveGift> mReceiveGiftList = entity.getMReceiveGiftList();
        if (mReceiveGiftList != null) {
            stmt.bindString(47, mReceiveGiftListConverter.convertToDatabaseValue(mReceiveGiftList));
        }
        stmt.bindLong(48, entity.getZodiac());
        stmt.bindLong(49, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(50, entity.getUnlockConvType());

        // Boxed Boolean: null leaves index 51 NULL, while true and false bind 1 and 0, giving this
        // column three possible states.
        Boolean isOldCrossUser = entity.getIsOldCrossUser();
        if (isOldCrossUser != null) {
            stmt.bindLong(51, isOldCrossUser ? 1L : 0L);
        }
        stmt.bindLong(52, entity.getUnionId());
        stmt.bindLong(53, entity.getGroupPublicMatchUser() ? 1L : 0L);
        stmt.bindLong(54, entity.getDisableFriendRequest() ? 1L : 0L);

        // The three name columns end the row at indexes 55 to 57, matching cursor offsets 54 to 56
        // in readEntity.
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(55, countryName);
        }
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(56, regionName);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(57, cityName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, used when the base class works with an
     * Android SQLiteStatement directly; any column added to one method must be added to the other
     * at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationUser entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must not
        // inherit values bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
        stmt.bindLong(9, entity.getMoney());
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(10, miniAvatar);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(11, region);
        }
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }
        stmt.bindLong(13, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsVcp() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsSvip() ? 1L : 0L);
        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(17, genderOption);
        }

        // Index 18 here corresponds to ordinal 17 in Properties and cursor offset 17 in
        // readEntity; the three positions shift together if a column is inserted before it.
        List<NearbyCardUser.NearbyUserPicture> mPicList = entity.getMPicList();
        if (mPicList != null) {
            stmt.bindString(18, mPicListConverter.convertToDatabaseValue(mPicList));
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(19, videoUrl);
        }
        stmt.bindLong(20, entity.getCurrentUserId());
        stmt.bindLong(21, entity.getIsGreetingType() ? 1L : 0L);
        stmt.bindLong(22, entity.getMAge());
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(23, translatorLanguage);
        }
        stmt.bindLong(24, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(25, entity.getPrivateCallFee());
        stmt.bindLong(26, entity.getIsPrivateCallFee() ? 1L : 0L);
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(27, appName);
        }
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(28, appVersion);
        }
        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            stmt.bindString(29, vipIcon);
        }
        stmt.bindLong(30, entity.getUnlockPicPrice());
        stmt.bindLong(31, entity.getUnlockVideoPrice());
        stmt.bindLong(32, entity.getUpdateAt());
        stmt.bindLong(33, entity.getAppId());
        stmt.bindLong(34, entity.getManageAppId());
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(35, deviceType);
        }

        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(36, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }

        UserAvatarDecorator mUserAvatarDecorator = entity.getMUserAvatarDecorator();
        if (mUserAvatarDecorator != null) {
            stmt.bindString(37, mUserAvatarDecoratorConverter.convertToDatabaseValue(mUserAvatarDecorator));
        }

        UserChatDecorator mUserChatDecorator = entity.getMUserChatDecorator();
        if (mUserChatDecorator != null) {
            stmt.bindString(38, mUserChatDecoratorConverter.convertToDatabaseValue(mUserChatDecorator));
        }

        List<Integer> profileTags = entity.getProfileTags();
        if (profileTags != null) {
            stmt.bindString(39, profileTagsConverter.convertToDatabaseValue(profileTags));
        }

        List<ProfileQuestion> profileQuestions = entity.getProfileQuestions();
        if (profileQuestions != null) {
            stmt.bindString(40, profileQuestionsConverter.convertToDatabaseValue(profileQuestions));
        }
        stmt.bindLong(41, entity.getEmotional());
        stmt.bindLong(42, entity.getShowHeart() ? 1L : 0L);

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(43, mbxUid);
        }
        stmt.bindLong(44, entity.getBanStatus());

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(45, nationCode);
        }
        stmt.bindLong(46, entity.getOfficialId());

        List<ReceiveGift> mReceiveGiftList = entity.getMReceiveGiftList();
        if (mReceiveGiftList != null) {
            stmt.bindString(47, mReceiveGiftListConverter.convertToDatabaseValue(mReceiveGiftList));
        }
        stmt.bindLong(48, entity.getZodiac());
        stmt.bindLong(49, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(50, entity.getUnlockConvType());

        // Must match the other overload: null binds nothing at index 51, so the column reads back
        // as null rather than false.
        Boolean isOldCrossUser = entity.getIsOldCrossUser();
        if (isOldCrossUser != null) {
            stmt.bindLong(51, isOldCrossUser ? 1L : 0L);
        }
        stmt.bindLong(52, entity.getUnionId());
        stmt.bindLong(53, entity.getGroupPublicMatchUser() ? 1L : 0L);
        stmt.bindLong(54, entity.getDisableFriendRequest() ? 1L : 0L);
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(55, countryName);
        }
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(56, regionName);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(57, cityName);
        }
    }

    /**
     * Called by the base class after an insert. It copies SQLite's new row id into the entity, so
     * later hasKey checks return true and updates target the new row; for example, an entity
     * inserted with a null id after a row whose _id was 41 comes back with id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(RelationUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads the key from the first column of this entity's block; offset shifts that block when
     * the row's columns do not start at cursor index 0. A NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new RelationUser from one cursor row by passing all 57 columns to its constructor
     * in column order. Nullable columns yield null when isNull is true, converted columns are
     * parsed only when non-null, NOT NULL integer columns are read directly, and flag columns
     * become true for any non-zero value.
     */
    @Override
    public RelationUser readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so they must follow the RelationUser constructor's parameter
        // order; a swap between two arguments of the same type, such as two String columns,
        // compiles but loads values into the wrong fields. With offset 0, column 35 is
        // LIKE_STATUS; with offset 10 the same value comes from column 45.
        RelationUser entity = new RelationUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // birthday
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country
                cursor.getInt(offset + 8), // money
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // miniAvatar
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // region
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // introduction
                cursor.getShort(offset + 12) != 0, // vipNoAge
                cursor.getShort(offset + 13) != 0, // isVip
                cursor.getShort(offset + 14) != 0, // isVcp
                cursor.getShort(offset + 15) != 0, // isSvip
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // genderOption
                cursor.isNull(offset + 17) ? null : mPicListConverter.convertToEntityProperty(cursor.getString(offset + 17)), // mPicList
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // videoUrl
                cursor.getLong(offset + 19), // currentUserId
                cursor.getShort(offset + 20) != 0, // isGreetingType
                cursor.getInt(offset + 21), // mAge
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // translatorLanguage
                cursor.getShort(offset + 23) != 0, // isPcGirl
                cursor.getInt(offset + 24), // privateCallFee
                cursor.getShort(offset + 25) != 0, // isPrivateCallFee
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // appName
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // appVersion
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // vipIcon
                cursor.getInt(offset + 29), // unlockPicPrice
                cursor.getInt(offset + 30), // unlockVideoPrice
                cursor.getLong(offset + 31), // updateAt
                cursor.getInt(offset + 32), // appId
                cursor.getInt(offset + 33), // manageAppId
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // deviceType
                cursor.isNull(offset + 35) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 35)), // likeStatus
                cursor.isNull(offset + 36) ? null : mUserAvatarDecoratorConverter.convertToEntityProperty(cursor.getString(offset + 36)), // mUserAvatarDecorator
                cursor.isNull(offset + 37) ? null : mUserChatDecoratorConverter.convertToEntityProperty(cursor.getString(offset + 37)), // mUserChatDecorator
                cursor.isNull(offset + 38) ? null : profileTagsConverter.convertToEntityProperty(cursor.getString(offset + 38)),
                cursor.isNull(offset + 39) ? null : profileQuestionsConverter.convertToEntityProperty(cursor.getString(offset + 39)),
                cursor.getInt(offset + 40), // emotional
                cursor.getShort(offset + 41) != 0, // showHeart
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // mbxUid
                cursor.getInt(offset + 43), // banStatus
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // nationCode
                cursor.getInt(offset + 45), // officialId
                cursor.isNull(offset + 46) ? null : mReceiveGiftListConverter.convertToEntityProperty(cursor.getString(offset + 46)),
                cursor.getInt(offset + 47), // zodiac
                cursor.getShort(offset + 48) != 0, // unlockConv
                cursor.getInt(offset + 49), // unlockConvType
                cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // isOldCrossUser
                cursor.getLong(offset + 51), // unionId
                cursor.getShort(offset + 52) != 0, // groupPublicMatchUser
                cursor.getShort(offset + 53) != 0, // disableFriendRequest
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // countryName
                cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // regionName
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56) // cityName
        );
        return entity;
    }

    /**
     * Refills an existing entity in place instead of allocating one, calling one setter per column
     * in the same order and with the same null and converter handling as the constructor form.
     * Every field is set, and a NULL column sets its field to null, so none of the entity's
     * earlier values survive.
     */
    @Override
    public void readEntity(Cursor cursor, RelationUser entity, int offset) {
        // A NULL _id clears the entity's id, after which hasKey reports it as not stored.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMoney(cursor.getInt(offset + 8));
        entity.setMiniAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVipNoAge(cursor.getShort(offset + 12) != 0);
        entity.setIsVip(cursor.getShort(offset + 13) != 0);
        entity.setIsVcp(cursor.getShort(offset + 14) != 0);
        entity.setIsSvip(cursor.getShort(offset + 15) != 0);
        entity.setGenderOption(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The converter's result replaces the entity's list; a NULL column sets the list to null,
        // not to an empty list.
        entity.setMPicList(cursor.isNull(offset + 17) ? null : mPicListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setVideoUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCurrentUserId(cursor.getLong(offset + 19));
        entity.setIsGreetingType(cursor.getShort(offset + 20) != 0);
        entity.setMAge(cursor.getInt(offset + 21));
        entity.setTranslatorLanguage(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsPcGirl(cursor.getShort(offset + 23) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 24));
        entity.setIsPrivateCallFee(cursor.getShort(offset + 25) != 0);
        entity.setAppName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAppVersion(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVipIcon(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUnlockPicPrice(cursor.getInt(offset + 29));
        entity.setUnlockVideoPrice(cursor.getInt(offset + 30));
        entity.setUpdateAt(cursor.getLong(offset + 31));
        entity.setAppId(cursor.getInt(offset + 32));
        entity.setManageAppId(cursor.getInt(offset + 33));
        entity.setDeviceType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // The status string is parsed with the same converter instance that produced it in
        // bindValues.
        entity.setLikeStatus(cursor.isNull(offset + 35) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setMUserAvatarDecorator(cursor.isNull(offset + 36) ? null : mUserAvatarDecoratorConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setMUserChatDecorator(cursor.isNull(offset + 37) ? null : mUserChatDecoratorConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setProfileTags(cursor.isNull(offset + 38) ? null : profileTagsConverter.convertToEntityProperty(cursor.getString(offset + 38)));
        entity.setProfileQuestions(cursor.isNull(offset + 39) ? null : profileQuestionsConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setEmotional(cursor.getInt(offset + 40));
        entity.setShowHeart(cursor.getShort(offset + 41) != 0);
        entity.setMbxUid(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBanStatus(cursor.getInt(offset + 43));
        entity.setNationCode(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setOfficialId(cursor.getInt(offset + 45));
        entity.setMReceiveGiftList(cursor.isNull(offset + 46) ? null : mReceiveGiftListConverter.convertToEntityProperty(cursor.getString(offset + 46)));
        entity.setZodiac(cursor.getInt(offset + 47));
        entity.setUnlockConv(cursor.getShort(offset + 48) != 0);
        entity.setUnlockConvType(cursor.getInt(offset + 49));
        // A NULL column maps back to null, keeping the third state that bindValues writes at index
        // 51.
        entity.setIsOldCrossUser(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setUnionId(cursor.getLong(offset + 51));
        entity.setGroupPublicMatchUser(cursor.getShort(offset + 52) != 0);
        entity.setDisableFriendRequest(cursor.getShort(offset + 53) != 0);
        entity.setCountryName(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setRegionName(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        // Last column, offset 56, matching the final bind index 57; a new column read here would
        // also need a setter call at offset 57.
        entity.setCityName(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
    }
}
