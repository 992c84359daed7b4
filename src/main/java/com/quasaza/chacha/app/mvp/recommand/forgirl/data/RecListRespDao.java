/*
 * Maps RecListResp objects to rows of the REC_LIST_RESP table through greenDAO. createTable and
 * dropTable build the schema, sending SQL through the NBS instrumentation wrapper when given a raw
 * SQLiteDatabase. The bind and read methods move four columns in a fixed order, with two
 * converters turning the refresh price and refresh times objects into TEXT and back. The row id
 * serves as key and is copied into the entity after an insert.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.data.WallRefreshTimes;
import com.quasaza.chacha.app.util.greendao.RefreshPriceConverter;
import com.quasaza.chacha.app.util.greendao.RefreshTimesConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REC_LIST_RESP".
*/
@NBSInstrumented
public class RecListRespDao extends AbstractDao<RecListResp, Long> {

    public static final String TABLENAME = "REC_LIST_RESP";

    /**
     * Properties of entity RecListResp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable, the 1-based bind indexes and the
         * offset + n reads below, so changing one means changing all of them.
         */
        public final static Property RefreshPrice = new Property(0, String.class, "refreshPrice", false, "REFRESH_PRICE");
        public final static Property RefreshTimes = new Property(1, String.class, "refreshTimes", false, "REFRESH_TIMES");
        public final static Property Id = new Property(2, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    /**
     * One converter per custom-type column, reused for every bind and read; only these turn the
     * refresh objects into the stored TEXT and back.
     */
    private final RefreshPriceConverter refreshPriceConverter = new RefreshPriceConverter();
    private final RefreshTimesConverter refreshTimesConverter = new RefreshTimesConverter();

    public RecListRespDao(DaoConfig config) {
        super(config);
    }
    
    public RecListRespDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements gain IF NOT EXISTS, so
        // running this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"REC_LIST_RESP\" (" + //
                "\"REFRESH_PRICE\" TEXT," + // 0: refreshPrice
                "\"REFRESH_TIMES\" TEXT," + // 1: refreshTimes
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: id
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 3: currentUserId
        // A raw SQLiteDatabase goes through the instrumentation wrapper so the statement is
        // recorded; any other Database implementation runs it directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
        // Add Indexes
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_REC_LIST_RESP_CURRENT_USER_ID ON \"REC_LIST_RESP\"" +
                " (\"CURRENT_USER_ID\" ASC);";
        if (((Object) db instanceof SQLiteDatabase)) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, when ifExists is false, dropping a table that is not there raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REC_LIST_RESP\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecListResp entity) {
        // Clearing first matters because the statement is reused: a null field is simply not bound
        // and must read as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        WallRefreshPrice refreshPrice = entity.getRefreshPrice();
        if (refreshPrice != null) {
            stmt.bindString(1, refreshPriceConverter.convertToDatabaseValue(refreshPrice));
        }
 
        WallRefreshTimes refreshTimes = entity.getRefreshTimes();
        if (refreshTimes != null) {
            stmt.bindString(2, refreshTimesConverter.convertToDatabaseValue(refreshTimes));
        }
 
        // Leaving id unbound inserts NULL into the AUTOINCREMENT key, so SQLite assigns the next
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
        // currentUserId is a primitive and is always bound, matching the NOT NULL column; an unset
        // value stores 0.
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    /**
     * Same binding as the DatabaseStatement version, for the platform statement type; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecListResp entity) {
        stmt.clearBindings();
 
        WallRefreshPrice refreshPrice = entity.getRefreshPrice();
        if (refreshPrice != null) {
            stmt.bindString(1, refreshPriceConverter.convertToDatabaseValue(refreshPrice));
        }
 
        WallRefreshTimes refreshTimes = entity.getRefreshTimes();
        if (refreshTimes != null) {
            stmt.bindString(2, refreshTimesConverter.convertToDatabaseValue(refreshTimes));
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 2; for example, with offset 0 it is read from index 2,
        // the _id column.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public RecListResp readEntity(Cursor cursor, int offset) {
        // Each nullable column maps NULL to null and passes text through the converters;
        // CURRENT_USER_ID is NOT NULL, so it is read without a check.
        RecListResp entity = new RecListResp( //
            cursor.isNull(offset + 0) ? null : refreshPriceConverter.convertToEntityProperty(cursor.getString(offset + 0)), // refreshPrice
            cursor.isNull(offset + 1) ? null : refreshTimesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // refreshTimes
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.getLong(offset + 3) // currentUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecListResp entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructor
        // path above.
        entity.setRefreshPrice(cursor.isNull(offset + 0) ? null : refreshPriceConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setRefreshTimes(cursor.isNull(offset + 1) ? null : refreshTimesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCurrentUserId(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecListResp entity, long rowId) {
        // Copies the id SQLite generated into the entity so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecListResp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RecListResp entity) {
        // Unlike getKey, this dereferences entity without a null check, so callers pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run UPDATE statements for these rows, not only inserts and deletes.
        return true;
    }
    
}
