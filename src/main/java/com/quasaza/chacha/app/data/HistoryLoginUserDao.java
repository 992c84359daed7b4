/*
 * Maps HistoryLoginUser objects to rows of the HISTORY_LOGIN_USER SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the overrides here. createTable and
 * dropTable build and remove the schema. bindValues writes an entity into a prepared statement by
 * 1-based parameter index, and the readEntity pair rebuilds one from a cursor row starting at a
 * column offset. All of them rely on one fixed column order, from 0 for _id to 11 for EXPIRE_AT,
 * so the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets must
 * change together.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_LOGIN_USER".
*/
@NBSInstrumented
public class HistoryLoginUserDao extends AbstractDao<HistoryLoginUser, Long> {

    public static final String TABLENAME = "HISTORY_LOGIN_USER";

    /**
     * Properties of entity HistoryLoginUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the column positions that readEntity reads. Id is the only property flagged
         * as primary key and maps to _id, while the others use upper-case column names.
         */
        public final static Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.TYPE, "uid", false, "UID");
        public final static Property LoginType = new Property(2, Integer.TYPE, "loginType", false, "LOGIN_TYPE");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property PhotoUrl = new Property(4, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property Mail = new Property(5, String.class, "mail", false, "MAIL");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CreateTime = new Property(7, Long.TYPE, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, Long.TYPE, "updateTime", false, "UPDATE_TIME");
        /**
         * IsVip is a boolean but is kept in an INTEGER column as 1 or 0; see bindValues and
         * readEntity.
         */
        public final static Property IsVip = new Property(9, Boolean.TYPE, "isVip", false, "IS_VIP");
        public final static Property VipType = new Property(10, Integer.TYPE, "vipType", false, "VIP_TYPE");
        public final static Property ExpireAt = new Property(11, Long.TYPE, "expireAt", false, "EXPIRE_AT");
    }


    public HistoryLoginUserDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryLoginUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same IF NOT EXISTS prefix goes on both the table and the UID
        // index, so repeating the call is harmless. With false, a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four TEXT columns are nullable; every numeric column, including the primitive
        // id, is NOT NULL, which is why bindValues always binds them and skips only null strings.
        String sql = "CREATE TABLE " + constraint + "\"HISTORY_LOGIN_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"LOGIN_TYPE\" INTEGER NOT NULL ," + // 2: loginType
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"PHOTO_URL\" TEXT," + // 4: photoUrl
                "\"MAIL\" TEXT," + // 5: mail
                "\"PHONE_NUMBER\" TEXT," + // 6: phoneNumber
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: updateTime
                "\"IS_VIP\" INTEGER NOT NULL ," + // 9: isVip
                "\"VIP_TYPE\" INTEGER NOT NULL ," + // 10: vipType
                "\"EXPIRE_AT\" INTEGER NOT NULL );"; // 11: expireAt
        // When db is itself an android SQLiteDatabase, the SQL goes through
        // NBSSQLiteInstrumentation.execSQL; otherwise it runs directly on the greenDAO Database,
        // so both branches run the same statement.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
        // Add Indexes

        sql = "CREATE INDEX " + constraint + "IDX_HISTORY_LOGIN_USER_UID " +
                "ON \"HISTORY_LOGIN_USER\"" +
                " (\"UID\" ASC);";
        // The index on UID is created only after the table, since it refers to the table and would
        // fail before it exists.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LOGIN_USER\"";
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
    }

    /**
     * clearBindings first resets every parameter to NULL because the statement may be reused.
     * Without it, a null firstName, photoUrl, mail or phoneNumber would keep the previous entity's
     * string instead of storing NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryLoginUser entity) {
        stmt.clearBindings();
        // Parameter indexes are 1-based, one above each Property ordinal: id binds at 1 and
        // expireAt at 12.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getLoginType());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(5, photoUrl);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(11, entity.getVipType());
        stmt.bindLong(12, entity.getExpireAt());
    }

    /**
     * Performs the same binding for a raw android SQLiteStatement; both overloads must stay
     * identical or rows written on either path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryLoginUser entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getLoginType());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(5, photoUrl);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(11, entity.getVipType());
        stmt.bindLong(12, entity.getExpireAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in the cursor row, and the key is
        // always the first of them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryLoginUser readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. The four text columns turn SQL NULL into
        // a null String via isNull, while numeric columns are read directly because the schema
        // declares them NOT NULL.
        HistoryLoginUser entity = new HistoryLoginUser( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getInt(offset + 2), // loginType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNumber
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8), // updateTime
            cursor.getShort(offset + 9) != 0, // isVip
            cursor.getInt(offset + 10), // vipType
            cursor.getLong(offset + 11) // expireAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryLoginUser entity, int offset) {
        // Refills an existing entity using the same column layout as the constructor-based
        // readEntity, so both must follow any schema change.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setLoginType(cursor.getInt(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setIsVip(cursor.getShort(offset + 9) != 0);
        entity.setVipType(cursor.getInt(offset + 10));
        entity.setExpireAt(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryLoginUser entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // the rowId returned by the insert is the stored key and is written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryLoginUser entity) {
        // A null entity yields a null key rather than throwing; otherwise the primitive id is
        // boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryLoginUser entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
