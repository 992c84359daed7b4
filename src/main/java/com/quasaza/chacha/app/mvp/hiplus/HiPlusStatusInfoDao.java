/*
 * Maps HiPlusStatusInfo entities to rows of the HI_PLUS_STATUS_INFO SQLite table for greenDAO,
 * whose AbstractDao calls these hooks to write, read and key entities. On write, bindValues puts
 * the entity's user id, VIP flag, VIP end time and trial end time into statement slots 1 to 4. On
 * read, both readEntity overloads take the same four columns back, in the same order, starting at
 * a cursor offset. The user id acts as the row key: getKey and hasKey read it, and it is
 * overwritten with the SQLite row id after an insert.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HI_PLUS_STATUS_INFO".
*/
public class HiPlusStatusInfoDao extends AbstractDao<HiPlusStatusInfo, Long> {

    public static final String TABLENAME = "HI_PLUS_STATUS_INFO";

    /**
     * Properties of entity HiPlusStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id". The ordinals must match the column order used
         * by createTable, bindValues and readEntity, which all address columns by this position.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property isHiPlus = new Property(1, boolean.class, "isHiPlus", false, "IS_HI_PLUS");
        public final static Property endAt = new Property(2, long.class, "end_at", false, "END_AT");
        public final static Property currentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public HiPlusStatusInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements carry IF NOT EXISTS, so
        // running this against an existing schema does not raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, binding no id lets SQLite choose the
        // next row id, which updateKeyAfterInsert then copies back into the entity. The unique
        // index below rejects a second row with the same CURRENT_USER_ID value.
        db.execSQL("CREATE TABLE " + constraint + "\"HI_PLUS_STATUS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_HI_PLUS\" INTEGER NOT NULL ," + // 1: isHiPlus
                "\"END_AT\" INTEGER NOT NULL ," + // 2: end_at
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 3: currentUserId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HI_PLUS_STATUS_INFO_CURRENT_USER_ID" +
                " ON \"HI_PLUS_STATUS_INFO\"" +
                " (\"CURRENT_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HI_PLUS_STATUS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HiPlusStatusInfo entity) {
        // The statement is reused across entities. A null id leaves slot 1 unbound, and without
        // clearBindings it would keep the previous entity's id instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0 in an INTEGER column, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(2, entity.isVip() ? 1L: 0L);
        // Slots 3 and 4 receive the VIP end time and the trial end time, which land in END_AT and
        // CURRENT_USER_ID as ordered in createTable.
        stmt.bindLong(3, entity.getVipEndTime());
        stmt.bindLong(4, entity.getTrialEndTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HiPlusStatusInfo entity) {
        // Binds exactly as the SQLiteStatement overload does, but through greenDAO's Database
        // wrapper; the two overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.isVip() ? 1L: 0L);
        stmt.bindLong(3, entity.getVipEndTime());
        stmt.bindLong(4, entity.getTrialEndTime());
    }

    @Override
    public Long getKey(HiPlusStatusInfo entity) {
        // Returns null for a null entity rather than throwing, whereas hasKey dereferences the
        // entity directly.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HiPlusStatusInfo entity) {
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public HiPlusStatusInfo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the same code works when this table's columns
        // start later in a wider cursor. Only the id column may be null.
        HiPlusStatusInfo entity = new HiPlusStatusInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isHiPlus
            cursor.getLong(offset + 2), // end_at
            cursor.getLong(offset + 3) // currentUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HiPlusStatusInfo entity, int offset) {
        // Refills an existing entity in place, using the same column order as the
        // constructor-based overload.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVip(cursor.getShort(offset + 1) != 0);
        entity.setVipEndTime(cursor.getLong(offset + 2));
        entity.setTrialEndTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HiPlusStatusInfo entity, long rowId) {
        // After an insert, the generated row id becomes the entity's user id, so a later update or
        // delete by key finds the same row.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
