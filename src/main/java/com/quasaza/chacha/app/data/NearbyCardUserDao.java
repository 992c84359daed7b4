/*
 * Maps NearbyCardUser objects to rows of the NEARBY_CARD_USER SQLite table through greenDAO's
 * AbstractDao. Rows are keyed by a nullable Long in the "_id" column. createTable and dropTable
 * manage the schema. The bindValues overloads write an entity into a prepared statement at 1-based
 * parameter positions, while readKey and the two readEntity methods read columns back at 0-based
 * cursor positions counted from an offset. For any column, its Properties ordinal, its place in
 * CREATE TABLE, its bind index (ordinal + 1) and its cursor index (offset + ordinal) must stay in
 * step, so adding or reordering a column means editing all four places. Booleans are stored as 0/1
 * integers, and the picture list is stored as one TEXT value made by a shared converter.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.util.greendao.NearbyCardUserStringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEARBY_CARD_USER".
*/
public class NearbyCardUserDao extends AbstractDao<NearbyCardUser, Long> {

    /**
     * createTable and dropTable spell out the quoted table name themselves instead of reading this
     * constant, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "NEARBY_CARD_USER";

    /**
     * Properties of entity NearbyCardUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key ("_id"), so it is read at cursor position offset + 0 and
         * bound at statement parameter 1; each property below follows the same ordinal-to-position
         * rule.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is INTEGER NOT NULL and bindValues always binds it, with
         * no null check.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Country = new Property(7, String.class, "country", false, "COUNTRY");
        /**
         * Primitive int columns such as MONEY are NOT NULL; bindValues widens the value to long
         * and readEntity reads it back with getInt.
         */
        public final static Property Money = new Property(8, int.class, "money", false, "MONEY");
        public final static Property MiniAvatar = new Property(9, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property InstagramId = new Property(10, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property Region = new Property(11, String.class, "region", false, "REGION");
        public final static Property Age = new Property(12, int.class, "age", false, "AGE");
        public final static Property Education = new Property(13, String.class, "education", false, "EDUCATION");
        public final static Property Job = new Property(14, String.class, "job", false, "JOB");
        public final static Property Introduction = new Property(15, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Relationship = new Property(16, String.class, "relationship", false, "RELATIONSHIP");
        /**
         * Primitive doubles map to REAL NOT NULL columns and are bound with bindDouble.
         */
        public final static Property Distance = new Property(17, double.class, "distance", false, "DISTANCE");
        public final static Property Lon = new Property(18, double.class, "lon", false, "LON");
        public final static Property Lat = new Property(19, double.class, "lat", false, "LAT");
        /**
         * Boolean properties are kept in INTEGER NOT NULL columns as 1 or 0.
         */
        public final static Property IsOnline = new Property(20, boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property InsPicCount = new Property(21, int.class, "insPicCount", false, "INS_PIC_COUNT");
        public final static Property IsInsCountCorrect = new Property(22, boolean.class, "isInsCountCorrect", false, "IS_INS_COUNT_CORRECT");
        public final static Property IsMatchNearby = new Property(23, boolean.class, "isMatchNearby", false, "IS_MATCH_NEARBY");
        public final static Property VipNoDistance = new Property(24, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(25, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(26, boolean.class, "isVip", false, "IS_VIP");
        public final static Property CreateAt = new Property(27, long.class, "createAt", false, "CREATE_AT");
        public final static Property TranslatorLanguage = new Property(28, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(29, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        /**
         * Declared as String.class because the column holds the converter's text form, not the
         * entity's list, so query conditions on it compare against that stored text.
         */
        public final static Property PicList = new Property(30, String.class, "picList", false, "PIC_LIST");
        public final static Property Type = new Property(31, int.class, "type", false, "TYPE");
        public final static Property NeedSlideDown = new Property(32, boolean.class, "needSlideDown", false, "NEED_SLIDE_DOWN");
        public final static Property CurrentUserId = new Property(33, long.class, "currentUserId", false, "CURRENT_USER_ID");
        /**
         * The property name keeps the capital V exactly as written, while the column name is
         * VIDEO_URL.
         */
        public final static Property VideoUrl = new Property(34, String.class, "VideoUrl", false, "VIDEO_URL");
        /**
         * The highest ordinal is 35, so the table has 36 columns and the last bind index is 36.
         */
        public final static Property VipIcon = new Property(35, String.class, "vipIcon", false, "VIP_ICON");
    }

    /**
     * A single converter instance is shared by both bindValues overloads and both readEntity
     * methods, so writing and reading the picture list always go through the same encoding.
     */
    private final NearbyCardUserStringConverter picListConverter = new NearbyCardUserStringConverter();

    /**
     * Builds the DAO without a session; the constructor below also hands a DaoSession to
     * AbstractDao.
     */
    public NearbyCardUserDao(DaoConfig config) {
        super(config);
    }
    
    public NearbyCardUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " lets the concatenation below read CREATE TABLE IF
        // NOT EXISTS "NEARBY_CARD_USER" (...; when ifNotExists is false, creating an existing
        // table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a NULL id makes SQLite assign a
        // new one. Columns behind object fields stay nullable to match the null checks in
        // bindValues, and every primitive-backed column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEARBY_CARD_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"GENDER\" TEXT," + // 2: gender
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"CITY\" TEXT," + // 5: city
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"COUNTRY\" TEXT," + // 7: country
                "\"MONEY\" INTEGER NOT NULL ," + // 8: money
                "\"MINI_AVATAR\" TEXT," + // 9: miniAvatar
                "\"INSTAGRAM_ID\" TEXT," + // 10: instagramId
                "\"REGION\" TEXT," + // 11: region
                "\"AGE\" INTEGER NOT NULL ," + // 12: age
                "\"EDUCATION\" TEXT," + // 13: education
                "\"JOB\" TEXT," + // 14: job
                "\"INTRODUCTION\" TEXT," + // 15: introduction
                "\"RELATIONSHIP\" TEXT," + // 16: relationship
                "\"DISTANCE\" REAL NOT NULL ," + // 17: distance
                "\"LON\" REAL NOT NULL ," + // 18: lon
                "\"LAT\" REAL NOT NULL ," + // 19: lat
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 20: isOnline
                "\"INS_PIC_COUNT\" INTEGER NOT NULL ," + // 21: insPicCount
                "\"IS_INS_COUNT_CORRECT\" INTEGER NOT NULL ," + // 22: isInsCountCorrect
                "\"IS_MATCH_NEARBY\" INTEGER NOT NULL ," + // 23: isMatchNearby
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 24: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 25: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 26: isVip
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 27: createAt
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 28: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 29: isPcGirl
                "\"PIC_LIST\" TEXT," + // 30: picList
                "\"TYPE\" INTEGER NOT NULL ," + // 31: type
                "\"NEED_SLIDE_DOWN\" INTEGER NOT NULL ," + // 32: needSlideDown
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 33: currentUserId
                "\"VIDEO_URL\" TEXT," + // 34: VideoUrl
                "\"VIP_ICON\" TEXT);"); // 35: vipIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "NEARBY_CARD_USER"; with false,
        // dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEARBY_CARD_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NearbyCardUser entity) {
        // greenDAO reuses prepared statements across entities. Without clearing, a field skipped
        // because it is null would keep the previous entity's value; after clearing, every unbound
        // parameter is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the key, which
        // updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is ordinal + 1: uid has ordinal 1, so it is bound at 2.
        stmt.bindLong(2, entity.getUid());
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
        // money has ordinal 8 and is bound at 9; the int is widened to long for bindLong.
        stmt.bindLong(9, entity.getMoney());
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(10, miniAvatar);
        }
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(11, instagramId);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(12, region);
        }
        stmt.bindLong(13, entity.getAge());
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(14, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(15, job);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(17, relationship);
        }
        // distance, lon and lat have ordinals 17 to 19, so they land at parameters 18 to 20.
        stmt.bindDouble(18, entity.getDistance());
        stmt.bindDouble(19, entity.getLon());
        stmt.bindDouble(20, entity.getLat());
        // true is written as 1 and false as 0; readEntity treats any nonzero stored value as true.
        stmt.bindLong(21, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(22, entity.getInsPicCount());
        stmt.bindLong(23, entity.getIsInsCountCorrect() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsMatchNearby() ? 1L: 0L);
        stmt.bindLong(25, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(26, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsVip() ? 1L: 0L);
        // createAt is bound as-is as a long at parameter 28.
        stmt.bindLong(28, entity.getCreateAt());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(29, translatorLanguage);
        }
        stmt.bindLong(30, entity.getIsPcGirl() ? 1L: 0L);
 
        // The whole list becomes one string. A null list leaves the column NULL, which readEntity
        // turns back into null, but an empty list still passes through the converter.
        List<NearbyCardUser.NearbyUserPicture> picList = entity.getPicList();
        if (picList != null) {
            stmt.bindString(31, picListConverter.convertToDatabaseValue(picList));
        }
        stmt.bindLong(32, entity.getType());
        stmt.bindLong(33, entity.getNeedSlideDown() ? 1L: 0L);
        // currentUserId has ordinal 33, so it is bound at 34.
        stmt.bindLong(34, entity.getCurrentUserId());
 
        String VideoUrl = entity.getVideoUrl();
        if (VideoUrl != null) {
            stmt.bindString(35, VideoUrl);
        }
 
        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            // vipIcon is the last column, at parameter 36; any new column would be bound at 37.
            stmt.bindString(36, vipIcon);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement. Every position and null check must match the
     * DatabaseStatement overload above, or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NearbyCardUser entity) {
        // Clearing is needed here for the same reason as above: skipped null fields must become
        // NULL rather than keep stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Positions match the other overload: uid at 2, money at 9, age at 13.
        stmt.bindLong(2, entity.getUid());
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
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
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(11, instagramId);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(12, region);
        }
        stmt.bindLong(13, entity.getAge());
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(14, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(15, job);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(17, relationship);
        }
        stmt.bindDouble(18, entity.getDistance());
        stmt.bindDouble(19, entity.getLon());
        stmt.bindDouble(20, entity.getLat());
        stmt.bindLong(21, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(22, entity.getInsPicCount());
        stmt.bindLong(23, entity.getIsInsCountCorrect() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsMatchNearby() ? 1L: 0L);
        stmt.bindLong(25, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(26, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(28, entity.getCreateAt());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(29, translatorLanguage);
        }
        stmt.bindLong(30, entity.getIsPcGirl() ? 1L: 0L);
 
        List<NearbyCardUser.NearbyUserPicture> picList = entity.getPicList();
        if (picList != null) {
            // Uses the same shared converter as the other overload, so both statement types store
            // the same text for a given list.
            stmt.bindString(31, picListConverter.convertToDatabaseValue(picList));
        }
        stmt.bindLong(32, entity.getType());
        stmt.bindLong(33, entity.getNeedSlideDown() ? 1L: 0L);
        stmt.bindLong(34, entity.getCurrentUserId());
 
        String VideoUrl = entity.getVideoUrl();
        if (VideoUrl != null) {
            stmt.bindString(35, VideoUrl);
        }
 
        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            // As in the other overload, vipIcon fills the last parameter, 36.
            stmt.bindString(36, vipIcon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, and a NULL there yields null. The offset lets the
        // entity's columns start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NearbyCardUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order and read cursor position offset +
        // ordinal. With offset 5, for example, money is read at 13 and vipIcon at 40. Object
        // fields check isNull first; primitive fields read directly.
        NearbyCardUser entity = new NearbyCardUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country
            cursor.getInt(offset + 8), // money
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // miniAvatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // instagramId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // region
            cursor.getInt(offset + 12), // age
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // education
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // job
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // introduction
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // relationship
            cursor.getDouble(offset + 17), // distance
            cursor.getDouble(offset + 18), // lon
            cursor.getDouble(offset + 19), // lat
            cursor.getShort(offset + 20) != 0, // isOnline
            cursor.getInt(offset + 21), // insPicCount
            cursor.getShort(offset + 22) != 0, // isInsCountCorrect
            cursor.getShort(offset + 23) != 0, // isMatchNearby
            cursor.getShort(offset + 24) != 0, // vipNoDistance
            cursor.getShort(offset + 25) != 0, // vipNoAge
            cursor.getShort(offset + 26) != 0, // isVip
            cursor.getLong(offset + 27), // createAt
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // translatorLanguage
            cursor.getShort(offset + 29) != 0, // isPcGirl
            cursor.isNull(offset + 30) ? null : picListConverter.convertToEntityProperty(cursor.getString(offset + 30)), // picList
            cursor.getInt(offset + 31), // type
            cursor.getShort(offset + 32) != 0, // needSlideDown
            cursor.getLong(offset + 33), // currentUserId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // VideoUrl
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // vipIcon
        );
        // Returns a new instance holding every column, including the primary key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NearbyCardUser entity, int offset) {
        // Refreshes an existing instance in place instead of allocating one, reading the same
        // positions as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Primitive columns are declared NOT NULL, so they are read without an isNull check.
        entity.setMoney(cursor.getInt(offset + 8));
        entity.setMiniAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInstagramId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAge(cursor.getInt(offset + 12));
        entity.setEducation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setJob(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIntroduction(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRelationship(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDistance(cursor.getDouble(offset + 17));
        entity.setLon(cursor.getDouble(offset + 18));
        entity.setLat(cursor.getDouble(offset + 19));
        // Boolean columns are read as short and compared to 0, matching the 1/0 that bindValues
        // writes.
        entity.setIsOnline(cursor.getShort(offset + 20) != 0);
        entity.setInsPicCount(cursor.getInt(offset + 21));
        entity.setIsInsCountCorrect(cursor.getShort(offset + 22) != 0);
        entity.setIsMatchNearby(cursor.getShort(offset + 23) != 0);
        entity.setVipNoDistance(cursor.getShort(offset + 24) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 25) != 0);
        entity.setIsVip(cursor.getShort(offset + 26) != 0);
        entity.setCreateAt(cursor.getLong(offset + 27));
        entity.setTranslatorLanguage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsPcGirl(cursor.getShort(offset + 29) != 0);
        // A NULL column becomes a null list; otherwise the stored text is decoded back into the
        // list by the shared converter.
        entity.setPicList(cursor.isNull(offset + 30) ? null : picListConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setType(cursor.getInt(offset + 31));
        entity.setNeedSlideDown(cursor.getShort(offset + 32) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 33));
        entity.setVideoUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // vipIcon is the last column, at offset + 35.
        entity.setVipIcon(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NearbyCardUser entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Storing it in the entity is what lets
        // later updates and deletes locate this row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NearbyCardUser entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NearbyCardUser entity) {
        // Unlike getKey, this dereferences entity directly, so entity must be non-null; a null id
        // means the row has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on this table.
        return true;
    }
    
}
