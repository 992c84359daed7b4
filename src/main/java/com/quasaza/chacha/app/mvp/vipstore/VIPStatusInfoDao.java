/*
 * Maps VIPStatusInfo objects to rows of the VIPSTATUS_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long in the _id column. createTable and dropTable run the
 * schema SQL, through NBSSQLiteInstrumentation when the Database is an SQLiteDatabase and through
 * its own execSQL otherwise. On writes the base class calls bindValues to fill a statement, then
 * updateKeyAfterInsert to copy the new row id into the entity. On reads it calls readKey and
 * readEntity with a column offset. Column order in Properties, the CREATE statement, the bind
 * indexes and the cursor offsets must stay the same.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIPSTATUS_INFO".
 */
@NBSInstrumented
public class VIPStatusInfoDao extends AbstractDao<VIPStatusInfo, Long> {

    /**
     * Matches the quoted table name written out in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "VIPSTATUS_INFO";

    /**
     * Properties of entity VIPStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are column positions: readEntity reads ordinal n at cursor offset + n,
         * and bindValues binds it at statement index n + 1.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property isVip = new Property(1, boolean.class, "isVIP", false, "IS_VIP");
        public final static Property isVcp = new Property(2, boolean.class, "isVCP", false, "IS_VCP");
        public final static Property gemAmount = new Property(3, int.class, "gemAmount", false, "GEM_AMOUNT");
        public final static Property reclaimed = new Property(4, boolean.class, "reclaimed", false, "RECLAIMED");
        public final static Property canReclaimed = new Property(5, boolean.class, "canReclaimed", false, "CAN_RECLAIMED");
        public final static Property endAt = new Property(6, long.class, "end_at", false, "END_AT");
        public final static Property firstDay = new Property(7, boolean.class, "firstDay", false, "FIRST_DAY");
        /**
         * CURRENT_USER_ID has a unique index in createTable, so no two rows may share a value.
         */
        public final static Property currentUserId = new Property(8, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    public VIPStatusInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index creation do nothing when they
        // already exist; with false, a second call makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans are stored as INTEGER 0 or 1, and AUTOINCREMENT on _id keeps SQLite from
        // reusing the id of a deleted row.
        String sql = "CREATE TABLE " + constraint + "\"VIPSTATUS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_VIP\" INTEGER NOT NULL ," + // 1: isVIP
                "\"IS_VCP\" INTEGER NOT NULL ," + // 2: isVCP
                "\"GEM_AMOUNT\" INTEGER NOT NULL ," + // 3: gemAmount
                "\"RECLAIMED\" INTEGER NOT NULL ," + // 4: reclaimed
                "\"CAN_RECLAIMED\" INTEGER NOT NULL ," + // 5: canReclaimed
                "\"END_AT\" INTEGER NOT NULL ," + // 6: end_at
                "\"FIRST_DAY\" INTEGER NOT NULL ," + // 7: firstDay
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 8: currentUserId
        // Only a raw SQLiteDatabase goes through NBSSQLiteInstrumentation; any other Database runs
        // the SQL itself.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
        // Create unique index
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_VIPSTATUS_INFO_CURRENT_USER_ID ON \"VIPSTATUS_INFO\"" +
                " (\"CURRENT_USER_ID\" ASC);";
        // Runs after the table exists, since the index is built on it.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIPSTATUS_INFO\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VIPStatusInfo entity) {
        // Clearing first matters when a statement is reused: with a null id, index 1 stays unbound
        // and binds NULL, so SQLite assigns a fresh _id instead of keeping an earlier row's value.
        stmt.clearBindings();

        Long id = entity.getStatusId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans bind as 1L or 0L, e.g. isVip() true stores 1 in IS_VIP. Index 3 (IS_VCP) takes
        // isActive() and index 9 (CURRENT_USER_ID) takes getRenewAt().
        stmt.bindLong(2, entity.isVip() ? 1L : 0L);
        stmt.bindLong(3, entity.isActive() ? 1L : 0L);
        stmt.bindLong(4, entity.getGemAmount());
        stmt.bindLong(5, entity.isReclaimed() ? 1L : 0L);
        stmt.bindLong(6, entity.isCanReclaimed() ? 1L : 0L);
        stmt.bindLong(7, entity.getEndAt());
        stmt.bindLong(8, entity.isFirst() ? 1L : 0L);
        stmt.bindLong(9, entity.getRenewAt());
    }

    /**
     * Same bindings as the DatabaseStatement version, but for an Android SQLiteStatement, so the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VIPStatusInfo entity) {
        stmt.clearBindings();

        Long id = entity.getStatusId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.isVip() ? 1L : 0L);
        stmt.bindLong(3, entity.isActive() ? 1L : 0L);
        stmt.bindLong(4, entity.getGemAmount());
        stmt.bindLong(5, entity.isReclaimed() ? 1L : 0L);
        stmt.bindLong(6, entity.isCanReclaimed() ? 1L : 0L);
        stmt.bindLong(7, entity.getEndAt());
        stmt.bindLong(8, entity.isFirst() ? 1L : 0L);
        stmt.bindLong(9, entity.getRenewAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, higher when
        // another table's columns come first. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VIPStatusInfo readEntity(Cursor cursor, int offset) {
        // Any non-zero stored value reads as true, so 1 and 5 both become true. Arguments follow
        // column order.
        VIPStatusInfo entity = new VIPStatusInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // isVIP
                cursor.getShort(offset + 2) != 0, // isVCP
                cursor.getInt(offset + 3), // gemAmount
                cursor.getShort(offset + 4) != 0, // reclaimed
                cursor.getShort(offset + 5) != 0, // canReclaimed
                cursor.getLong(offset + 6), // end_at
                cursor.getShort(offset + 7) != 0, // firstDay
                cursor.getLong(offset + 8) // currentUserId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VIPStatusInfo entity, int offset) {
        // Overwrites every field of an existing entity in place. IS_VCP goes to setActive and
        // CURRENT_USER_ID to setRenewAt, mirroring bindValues.
        entity.setStatusId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVip(cursor.getShort(offset + 1) != 0);
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setGemAmount(cursor.getInt(offset + 3));
        entity.setReclaimed(cursor.getShort(offset + 4) != 0);
        entity.setCanReclaimed(cursor.getShort(offset + 5) != 0);
        entity.setEndAt(cursor.getLong(offset + 6));
        entity.setFirst(cursor.getShort(offset + 7) != 0);
        entity.setRenewAt(cursor.getLong(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(VIPStatusInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id equals _id, so storing it makes hasKey
        // return true afterwards.
        entity.setStatusId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(VIPStatusInfo entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getStatusId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(VIPStatusInfo entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getStatusId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that loaded entities of this type may be updated and refreshed in
        // place.
        return true;
    }

}
