/*
 * Maps User objects to and from the SQLite table USER through greenDAO's AbstractDao. The static
 * createTable and dropTable calls manage the schema, and readKey and the two readEntity methods
 * turn a cursor row into a User. The two bindValues methods write a User into the parameters of an
 * insert or update statement. All of these rely on one fixed column order, from index 0 for _id to
 * 39 for REF_TIME, which the Properties ordinals repeat; statement parameters use that index plus
 * one. The picture and label lists pass through two converter objects so they can be stored as
 * TEXT, and after an insert the new row id is written back into the entity.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.LabelInfo;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.util.greendao.LabelsConverter;
import com.quasaza.chacha.app.util.greendao.UserPictureConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keys are Long ids stored in the _id column, so a User with a null id has no key until it is
 * inserted.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name as it appears, quoted, in the CREATE and DROP statements below; a rename must
     * change those literals too.
     */
    public static final String TABLENAME = "USER";
    /**
     * Translates the List<UserPicture> field to and from the TEXT stored in PICTURE_LIST; the read
     * methods use convertToEntityProperty and the bind methods use convertToDatabaseValue, so the
     * two directions must stay inverse to each other.
     */
    private final UserPictureConverter pictureListConverter = new UserPictureConverter();
    /**
     * Same role as the picture converter, but for the List<LabelInfo> field and the LABELS column.
     */
    private final LabelsConverter labelsConverter = new LabelsConverter();

    /**
     * Builds a DAO without a session, so the base class gets only the table configuration.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning session to the base class.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column order in this statement defines the offsets used by readKey, both readEntity methods
     * and Properties; adding or moving a column means shifting every one of those indices and the
     * bind positions in step.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call against an existing table does nothing; with false,
        // SQLite rejects the statement when USER already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid itself, which is what
        // lets updateKeyAfterInsert use the insert's row id as the key. Every NOT NULL column
        // matches a primitive int, long or boolean field that the bind methods always set;
        // booleans are stored as INTEGER 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"FIRST_NAME\" TEXT," + // 1: firstName
                "\"BIRTHDAY\" TEXT," + // 2: birthday
                "\"CITY\" TEXT," + // 3: city
                "\"REGION\" TEXT," + // 4: region
                "\"NATION\" TEXT," + // 5: nation
                "\"INTRODUCTION\" TEXT," + // 6: introduction
                "\"EDUCATION\" TEXT," + // 7: education
                "\"JOB\" TEXT," + // 8: job
                "\"NATION_CODE\" TEXT," + // 9: nationCode
                "\"APP_ID\" INTEGER NOT NULL ," + // 10: appId
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 11: translatorLanguage
                "\"GENDER\" TEXT," + // 12: gender
                "\"AGE\" INTEGER NOT NULL ," + // 13: age
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 14: vipNoAge
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 15: vipNoDistance
                "\"IS_VIP\" INTEGER NOT NULL ," + // 16: isVip
                "\"APP_NAME\" TEXT," + // 17: appName
                "\"ICON\" TEXT," + // 18: icon
                "\"REAL_BIRTHDAY\" TEXT," + // 19: realBirthday
                "\"REAL_AGE\" INTEGER NOT NULL ," + // 20: realAge
                "\"IM_UID\" TEXT," + // 21: imUid
                "\"PC_GIRL_STATE\" TEXT," + // 22: pcGirlState
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 23: privateCallFee
                "\"SUPPORT_TALENT_CALL\" INTEGER NOT NULL ," + // 24: supportTalentCall
                "\"INSTAGRAM_PICTURE_COUNT\" TEXT," + // 25: instagramPictureCount
                "\"APP_VERSION\" TEXT," + // 26: appVersion
                "\"IS_FG\" INTEGER NOT NULL ," + // 27: isFg
                "\"DEVICE_TYPE\" TEXT," + // 28: deviceType
                "\"UNLOCK_CONV\" INTEGER NOT NULL ," + // 29: unlockConv
                "\"TOTAL_SCORE\" TEXT," + // 30: totalScore
                "\"VIDEO_URL\" TEXT," + // 31: videoUrl
                "\"IS_FD\" INTEGER NOT NULL ," + // 32: isFd
                "\"ONLINE_CHECK\" INTEGER NOT NULL ," + // 33: onlineCheck
                "\"PICTURE_LIST\" TEXT," + // 34: pictureList
                "\"LABELS\" TEXT," + // 35: labels
                "\"MINI_AVATAR\" TEXT," + // 36: miniAvatar
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 37: isLike
                "\"ACCESS_TIME\" INTEGER NOT NULL ," + // 38: accessTime
                "\"REF_TIME\" INTEGER NOT NULL );"); // 39: refTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes SQLite report an error,
        // which execSQL passes on as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key here instead of a NullPointerException from getId.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(User entity) {
        // True only once an id has been set, either by the caller or by updateKeyAfterInsert after
        // an insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing User instances may be updated and
        // refreshed in place, which is the path that uses the three-argument readEntity.
        return true;
    }

    /**
     * When the insert left _id unbound, SQLite picks a fresh rowid; for example, an insert into a
     * table whose highest id is 41 normally returns 42, and that value is stored in the entity and
     * returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads only column 0 relative to offset, so it works when the User columns start partway
     * through a wider joined cursor; a NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User in one constructor call, whose argument order must match the table's
        // column order. Nullable TEXT columns are checked with isNull so SQL NULL becomes Java
        // null. NOT NULL INTEGER columns are read directly, because they can't hold NULL. Booleans
        // come back as getShort(...) != 0, so 1 gives true, 0 gives false, and any other nonzero
        // value would also read as true.
        User entity = new User(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // birthday
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // region
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nation
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // introduction
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // education
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // job
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nationCode
                cursor.getInt(offset + 10), // appId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // translatorLanguage
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gender
                cursor.getInt(offset + 13), // age
                cursor.getShort(offset + 14) != 0, // vipNoAge
                cursor.getShort(offset + 15) != 0, // vipNoDistance
                cursor.getShort(offset + 16) != 0, // isVip
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // appName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // icon
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // realBirthday
                cursor.getInt(offset + 20), // realAge
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imUid
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pcGirlState
                cursor.getInt(offset + 23), // privateCallFee
                cursor.getShort(offset + 24) != 0, // supportTalentCall
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // instagramPictureCount
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // appVersion
                cursor.getShort(offset + 27) != 0, // isFg
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deviceType
                cursor.getShort(offset + 29) != 0, // unlockConv
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // totalScore
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // videoUrl
                cursor.getShort(offset + 32) != 0, // isFd
                cursor.getShort(offset + 33) != 0, // onlineCheck
                cursor.isNull(offset + 34) ? null : pictureListConverter.convertToEntityProperty(cursor.getString(offset + 34)), // pictureList
                cursor.isNull(offset + 35) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 35)), // labels
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // miniAvatar
                cursor.getShort(offset + 37) != 0, // isLike
                cursor.getLong(offset + 38), // accessTime
                cursor.getLong(offset + 39) // refTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing entity with the same per-column rules as the constructor-based
        // readEntity; both methods must change together whenever a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBirthday(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntroduction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEducation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJob(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNationCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // appId, age, realAge and privateCallFee are NOT NULL columns, so they are read without a
        // null check into int setters.
        entity.setAppId(cursor.getInt(offset + 10));
        entity.setTranslatorLanguage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGender(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAge(cursor.getInt(offset + 13));
        // 0/1 INTEGER columns become booleans by comparing against zero, the reverse of the 1L/0L
        // binding in bindValues.
        entity.setVipNoAge(cursor.getShort(offset + 14) != 0);
        entity.setVipNoDistance(cursor.getShort(offset + 15) != 0);
        entity.setIsVip(cursor.getShort(offset + 16) != 0);
        entity.setAppName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIcon(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRealBirthday(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRealAge(cursor.getInt(offset + 20));
        entity.setImUid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPcGirlState(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPrivateCallFee(cursor.getInt(offset + 23));
        entity.setSupportTalentCall(cursor.getShort(offset + 24) != 0);
        entity.setInstagramPictureCount(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAppVersion(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsFg(cursor.getShort(offset + 27) != 0);
        entity.setDeviceType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUnlockConv(cursor.getShort(offset + 29) != 0);
        entity.setTotalScore(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVideoUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsFd(cursor.getShort(offset + 32) != 0);
        entity.setOnlineCheck(cursor.getShort(offset + 33) != 0);
        // A NULL column leaves the list null and skips the converter; only non-null text is handed
        // to it for parsing.
        entity.setPictureList(cursor.isNull(offset + 34) ? null : pictureListConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setLabels(cursor.isNull(offset + 35) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setMiniAvatar(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIsLike(cursor.getShort(offset + 37) != 0);
        // accessTime and refTime are NOT NULL INTEGER columns read as full 64-bit longs, so they
        // keep the whole range the bind methods wrote.
        entity.setAccessTime(cursor.getLong(offset + 38));
        entity.setRefTime(cursor.getLong(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Nullable fields below are bound only when non-null, so clearing first makes every
        // skipped parameter NULL. Without it, a reused statement could keep a value left over from
        // the previous entity.
        stmt.clearBindings();
 
        // Parameter indices are 1-based and equal the column index plus one, so firstName at
        // column 1 binds at position 2. A null id leaves position 1 as NULL, which lets SQLite
        // assign a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(3, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(5, region);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(6, nation);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introduction);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(8, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(9, job);
        }
 
        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(10, nationCode);
        }
        // Primitive fields are bound unconditionally, because their columns are NOT NULL and Java
        // primitives can't be null.
        stmt.bindLong(11, entity.getAppId());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(12, translatorLanguage);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(13, gender);
        }
        stmt.bindLong(14, entity.getAge());
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(16, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsVip() ? 1L: 0L);
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(18, appName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(19, icon);
        }
 
        String realBirthday = entity.getRealBirthday();
        if (realBirthday != null) {
            stmt.bindString(20, realBirthday);
        }
        stmt.bindLong(21, entity.getRealAge());
 
        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(22, imUid);
        }
 
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(23, pcGirlState);
        }
        stmt.bindLong(24, entity.getPrivateCallFee());
        stmt.bindLong(25, entity.getSupportTalentCall() ? 1L: 0L);
 
        String instagramPictureCount = entity.getInstagramPictureCount();
        if (instagramPictureCount != null) {
            stmt.bindString(26, instagramPictureCount);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(27, appVersion);
        }
        stmt.bindLong(28, entity.getIsFg() ? 1L: 0L);
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(29, deviceType);
        }
        stmt.bindLong(30, entity.getUnlockConv() ? 1L: 0L);
 
        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(31, totalScore);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(32, videoUrl);
        }
        stmt.bindLong(33, entity.getIsFd() ? 1L: 0L);
        stmt.bindLong(34, entity.getOnlineCheck() ? 1L: 0L);
 
        List<UserPicture> pictureList = entity.getPictureList();
        if (pictureList != null) {
            // A null list leaves the column NULL; a non-null list, empty ones included, is stored
            // as whatever text the converter returns for it.
            stmt.bindString(35, pictureListConverter.convertToDatabaseValue(pictureList));
        }
 
        List<LabelInfo> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(36, labelsConverter.convertToDatabaseValue(labels));
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(37, miniAvatar);
        }
        stmt.bindLong(38, entity.getIsLike() ? 1L: 0L);
        stmt.bindLong(39, entity.getAccessTime());
        // Position 40 is the last parameter and maps to column 39, REF_TIME, so the statement must
        // contain exactly 40 placeholders in table order.
        stmt.bindLong(40, entity.getRefTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Mirrors the DatabaseStatement overload line for line, but for the platform
        // SQLiteStatement type; the two must keep identical positions and null handling or inserts
        // would differ depending on which statement type the base class uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // As in the other overload, a null id stays unbound and therefore NULL after
        // clearBindings, so SQLite chooses the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(3, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(5, region);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(6, nation);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introduction);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(8, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(9, job);
        }
 
        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(10, nationCode);
        }
        // Same fixed position as in the other overload: appId goes to parameter 11, its column
        // index 10 plus one.
        stmt.bindLong(11, entity.getAppId());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(12, translatorLanguage);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(13, gender);
        }
        stmt.bindLong(14, entity.getAge());
        stmt.bindLong(15, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(16, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsVip() ? 1L: 0L);
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(18, appName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(19, icon);
        }
 
        String realBirthday = entity.getRealBirthday();
        if (realBirthday != null) {
            stmt.bindString(20, realBirthday);
        }
        stmt.bindLong(21, entity.getRealAge());
 
        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(22, imUid);
        }
 
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(23, pcGirlState);
        }
        stmt.bindLong(24, entity.getPrivateCallFee());
        stmt.bindLong(25, entity.getSupportTalentCall() ? 1L: 0L);
 
        String instagramPictureCount = entity.getInstagramPictureCount();
        if (instagramPictureCount != null) {
            stmt.bindString(26, instagramPictureCount);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(27, appVersion);
        }
        stmt.bindLong(28, entity.getIsFg() ? 1L: 0L);
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(29, deviceType);
        }
        stmt.bindLong(30, entity.getUnlockConv() ? 1L: 0L);
 
        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(31, totalScore);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(32, videoUrl);
        }
        stmt.bindLong(33, entity.getIsFd() ? 1L: 0L);
        stmt.bindLong(34, entity.getOnlineCheck() ? 1L: 0L);
 
        List<UserPicture> pictureList = entity.getPictureList();
        if (pictureList != null) {
            // The picture list passes through the shared converter here exactly as in the other
            // overload, so both statement types store the same text for the same list.
            stmt.bindString(35, pictureListConverter.convertToDatabaseValue(pictureList));
        }
 
        List<LabelInfo> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(36, labelsConverter.convertToDatabaseValue(labels));
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(37, miniAvatar);
        }
        stmt.bindLong(38, entity.getIsLike() ? 1L: 0L);
        stmt.bindLong(39, entity.getAccessTime());
        // refTime again fills position 40, matching column 39 and the Properties ordinal 39.
        stmt.bindLong(40, entity.getRefTime());
    }

    /**
     * Column descriptors for building greenDAO queries; each Property carries its ordinal (the
     * column index used by the read and bind code), its Java type, its field name, whether it is
     * the primary key, and the SQL column name.
     */
    public static class Properties {
        /**
         * The only descriptor marked as primary key, pointing at the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(2, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property Region = new Property(4, String.class, "region", false, "REGION");
        public final static Property Nation = new Property(5, String.class, "nation", false, "NATION");
        public final static Property Introduction = new Property(6, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Education = new Property(7, String.class, "education", false, "EDUCATION");
        public final static Property Job = new Property(8, String.class, "job", false, "JOB");
        public final static Property NationCode = new Property(9, String.class, "nationCode", false, "NATION_CODE");
        /**
         * Declared as int.class to match the primitive field and the NOT NULL INTEGER column.
         */
        public final static Property AppId = new Property(10, int.class, "appId", false, "APP_ID");
        public final static Property TranslatorLanguage = new Property(11, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property Gender = new Property(12, String.class, "gender", false, "GENDER");
        public final static Property Age = new Property(13, int.class, "age", false, "AGE");
        public final static Property VipNoAge = new Property(14, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property VipNoDistance = new Property(15, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property IsVip = new Property(16, boolean.class, "isVip", false, "IS_VIP");
        public final static Property AppName = new Property(17, String.class, "appName", false, "APP_NAME");
        public final static Property Icon = new Property(18, String.class, "icon", false, "ICON");
        public final static Property RealBirthday = new Property(19, String.class, "realBirthday", false, "REAL_BIRTHDAY");
        public final static Property RealAge = new Property(20, int.class, "realAge", false, "REAL_AGE");
        public final static Property ImUid = new Property(21, String.class, "imUid", false, "IM_UID");
        public final static Property PcGirlState = new Property(22, String.class, "pcGirlState", false, "PC_GIRL_STATE");
        public final static Property PrivateCallFee = new Property(23, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property SupportTalentCall = new Property(24, boolean.class, "supportTalentCall", false, "SUPPORT_TALENT_CALL");
        public final static Property InstagramPictureCount = new Property(25, String.class, "instagramPictureCount", false, "INSTAGRAM_PICTURE_COUNT");
        public final static Property AppVersion = new Property(26, String.class, "appVersion", false, "APP_VERSION");
        public final static Property IsFg = new Property(27, boolean.class, "isFg", false, "IS_FG");
        public final static Property DeviceType = new Property(28, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property UnlockConv = new Property(29, boolean.class, "unlockConv", false, "UNLOCK_CONV");
        public final static Property TotalScore = new Property(30, String.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property VideoUrl = new Property(31, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property IsFd = new Property(32, boolean.class, "isFd", false, "IS_FD");
        public final static Property OnlineCheck = new Property(33, boolean.class, "onlineCheck", false, "ONLINE_CHECK");
        /**
         * Declared as String.class because the column holds the converter's TEXT form, not the
         * List itself, so query conditions on it compare against that stored text.
         */
        public final static Property PictureList = new Property(34, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property Labels = new Property(35, String.class, "labels", false, "LABELS");
        public final static Property MiniAvatar = new Property(36, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property IsLike = new Property(37, boolean.class, "isLike", false, "IS_LIKE");
        /**
         * Ordinal 38 must match the offset + 38 read in readEntity and the bind position 39.
         */
        public final static Property AccessTime = new Property(38, long.class, "accessTime", false, "ACCESS_TIME");
        public final static Property RefTime = new Property(39, long.class, "refTime", false, "REF_TIME");
    }

}
