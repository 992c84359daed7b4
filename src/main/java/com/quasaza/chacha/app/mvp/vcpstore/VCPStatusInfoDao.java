/*
 * Maps VCPStatusInfo objects to rows of the VCPSTATUS_INFO SQLite table by filling in greenDAO's
 * AbstractDao hooks. createTable and dropTable issue the DDL, sending it through
 * NBSSQLiteInstrumentation when the handle is a raw SQLiteDatabase and through Database.execSQL
 * otherwise. bindValues writes an entity into a statement, readEntity and readKey rebuild it from
 * a cursor, and updateKeyAfterInsert stores the id a new row received. One column order is shared
 * by the Properties ordinals, the DDL, the 1-based bind slots and the offset-based cursor reads,
 * so a column change must touch all of them.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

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
 * DAO for table "VCPSTATUS_INFO".
*/
@NBSInstrumented
public class VCPStatusInfoDao extends AbstractDao<VCPStatusInfo, Long> {

    public static final String TABLENAME = "VCPSTATUS_INFO";

    /**
     * Properties of entity VCPStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the DDL column order and the readEntity offsets, and plus one give
         * the bindValues slots; only id is marked as primary key.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property isVCPProperty = new Property(1, boolean.class, "isVCP", false, "IS_VCP");
        public final static Property endAtProperty = new Property(2, long.class, "end_at", false, "END_AT");
        public final static Property isSvipProperty = new Property(3, boolean.class, "isSvip", false, "IS_SVIP");
        public final static Property svipEndAtProperty = new Property(4, long.class, "svipEndAt", false, "SVIP_END_AT");
        public final static Property currentUserIdProperty = new Property(5, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public VCPStatusInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and its index, so with ifNotExists true a
        // repeated call leaves both in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String createSql = "CREATE TABLE " + constraint + "\"VCPSTATUS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_VCP\" INTEGER NOT NULL ," + // 1: isVCP
                "\"END_AT\" INTEGER NOT NULL ," + // 2: end_at
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 3: isSvip
                "\"SVIP_END_AT\" INTEGER NOT NULL ," + // 4: svipEndAt
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 5: currentUserId
        // A raw SQLiteDatabase goes through the NBS instrumentation
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
            db.execSQL(createSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createSql);
        }
        // Add Indexes
        String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_VCPSTATUS_INFO_CURRENT_USER_ID ON \"VCPSTATUS_INFO\"" +
                " (\"CURRENT_USER_ID\" ASC);";
        if (!isSQLiteDatabase) {
            db.execSQL(indexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VCPSTATUS_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VCPStatusInfo entity) {
        // Slot 1 is bound only when an id is set, so clearing first keeps a previous binding from
        // lingering there; left unbound, it sends NULL and SQLite assigns the AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0 in INTEGER NOT NULL columns, and readEntity turns any
        // nonzero value back into true, so isVCP true binds 1 and reads back true.
        stmt.bindLong(2, entity.getIsVCP() ? 1L: 0L);
        stmt.bindLong(3, entity.getEndAt());
        stmt.bindLong(4, entity.getIsSvip() ? 1L: 0L);
        stmt.bindLong(5, entity.getSvipEndAt());
        stmt.bindLong(6, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VCPStatusInfo entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsVCP() ? 1L: 0L);
        stmt.bindLong(3, entity.getEndAt());
        stmt.bindLong(4, entity.getIsSvip() ? 1L: 0L);
        stmt.bindLong(5, entity.getSvipEndAt());
        stmt.bindLong(6, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VCPStatusInfo readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so the entity can be read from a cursor whose table
        // columns start later; with offset 3, isVCP comes from column 4.
        VCPStatusInfo entity = new VCPStatusInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isVCP
            cursor.getLong(offset + 2), // end_at
            cursor.getShort(offset + 3) != 0, // isSvip
            cursor.getLong(offset + 4), // svipEndAt
            cursor.getLong(offset + 5) // currentUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VCPStatusInfo entity, int offset) {
        // Refills an existing instance through its setters in the same column order instead of
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsVCP(cursor.getShort(offset + 1) != 0);
        entity.setEndAt(cursor.getLong(offset + 2));
        entity.setIsSvip(cursor.getShort(offset + 3) != 0);
        entity.setSvipEndAt(cursor.getLong(offset + 4));
        entity.setCurrentUserId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VCPStatusInfo entity, long rowId) {
        // A row inserted with a null id that receives row id 7 now reports getId 7, so hasKey
        // turns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VCPStatusInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VCPStatusInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks these rows as updatable through this DAO rather than insert-only.
        return true;
    }
    
}
