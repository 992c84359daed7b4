/*
 * Maps AllProductsResponse to the ALL_PRODUCTS_RESPONSE SQLite table for greenDAO. On write,
 * bindValues uses three converters to turn the nested response objects into TEXT columns; on read,
 * readEntity parses them back. user_type and currentUserId are stored as plain integers.
 * createTable and dropTable send their SQL through NBSSQLiteInstrumentation when the Database is a
 * raw SQLiteDatabase, and call execSQL directly otherwise. The column order in Properties, the
 * CREATE statement, the bind indexes and the cursor offsets must stay in step.
 */
package com.quasaza.chacha.app.data.response;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.util.greendao.BreakLimitProductsConverter;
import com.quasaza.chacha.app.util.greendao.StoreListConverter;
import com.quasaza.chacha.app.util.greendao.UnlimitedMatchProductsConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALL_PRODUCTS_RESPONSE".
 */
@NBSInstrumented
public class AllProductsResponseDao extends AbstractDao<AllProductsResponse, Long> {

    public static final String TABLENAME = "ALL_PRODUCTS_RESPONSE";

    /**
     * Properties of entity AllProductsResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal n is read from the cursor at offset + n and bound at statement index n + 1.
         * For example, user_type has ordinal 3, is bound at 4 and is read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because the nested object is stored as the converter's text.
         */
        public final static Property StoreResponse = new Property(1, String.class, "storeResponse", false, "STORE_RESPONSE");
        public final static Property BreakLimitResponse = new Property(2, String.class, "breakLimitResponse", false, "BREAK_LIMIT_RESPONSE");
        /**
         * Primitive int matching a NOT NULL column, so it is always bound and read without a null
         * check.
         */
        public final static Property User_type = new Property(3, int.class, "user_type", false, "USER_TYPE");
        public final static Property MUnlimitedMatchProductsResponse = new Property(4, String.class, "mUnlimitedMatchProductsResponse", false, "M_UNLIMITED_MATCH_PRODUCTS_RESPONSE");
        public final static Property CurrentUserId = new Property(5, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    /**
     * Each DAO instance owns its converters, and every read and write through that instance uses
     * them.
     */
    private final StoreListConverter storeResponseConverter = new StoreListConverter();
    private final BreakLimitProductsConverter breakLimitResponseConverter = new BreakLimitProductsConverter();
    private final UnlimitedMatchProductsConverter mUnlimitedMatchProductsResponseConverter = new UnlimitedMatchProductsConverter();

    public AllProductsResponseDao(DaoConfig config) {
        super(config);
    }

    public AllProductsResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and the index statements get IF NOT EXISTS, so
        // calling this again on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the key of a deleted row.
        String createSql = "CREATE TABLE " + constraint + "\"ALL_PRODUCTS_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORE_RESPONSE\" TEXT," + // 1: storeResponse
                "\"BREAK_LIMIT_RESPONSE\" TEXT," + // 2: breakLimitResponse
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 3: user_type
                "\"M_UNLIMITED_MATCH_PRODUCTS_RESPONSE\" TEXT," + // 4: mUnlimitedMatchProductsResponse
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 5: currentUserId
        // A raw SQLiteDatabase is routed through the NBS instrumentation
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
            db.execSQL(createSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createSql);
        }
        // The unique index allows at most one row per CURRENT_USER_ID. A plain insert of a second
        // row for the same user id violates it.
        String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_ALL_PRODUCTS_RESPONSE_CURRENT_USER_ID ON \"ALL_PRODUCTS_RESPONSE\"" +
                " (\"CURRENT_USER_ID\" ASC);";
        // Reuses the earlier type check so the index statement takes the same route as the table
        // statement.
        if (!isSQLiteDatabase) {
            db.execSQL(indexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_PRODUCTS_RESPONSE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllProductsResponse entity) {
        // The statement is reused across entities, so old bindings are cleared first. Otherwise a
        // null field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        GetStoreListResponse storeResponse = entity.getStoreResponse();
        if (storeResponse != null) {
            // The converter turns the nested response into a string for the TEXT column. A null
            // object is skipped and the column stays NULL.
            stmt.bindString(2, storeResponseConverter.convertToDatabaseValue(storeResponse));
        }

        BreakLimitProductsResponse breakLimitResponse = entity.getBreakLimitResponse();
        if (breakLimitResponse != null) {
            stmt.bindString(3, breakLimitResponseConverter.convertToDatabaseValue(breakLimitResponse));
        }
        // Always bound, because the column is NOT NULL and the field is a primitive. For example,
        // user_type 1 is stored as 1.
        stmt.bindLong(4, entity.getUser_type());

        UnlimitedMatchProductsResponse mUnlimitedMatchProductsResponse = entity.getMUnlimitedMatchProductsResponse();
        if (mUnlimitedMatchProductsResponse != null) {
            stmt.bindString(5, mUnlimitedMatchProductsResponseConverter.convertToDatabaseValue(mUnlimitedMatchProductsResponse));
        }
        // Always bound. Two entities with the same value clash on the unique index.
        stmt.bindLong(6, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllProductsResponse entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path. A
        // column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        GetStoreListResponse storeResponse = entity.getStoreResponse();
        if (storeResponse != null) {
            stmt.bindString(2, storeResponseConverter.convertToDatabaseValue(storeResponse));
        }

        BreakLimitProductsResponse breakLimitResponse = entity.getBreakLimitResponse();
        if (breakLimitResponse != null) {
            stmt.bindString(3, breakLimitResponseConverter.convertToDatabaseValue(breakLimitResponse));
        }
        stmt.bindLong(4, entity.getUser_type());

        UnlimitedMatchProductsResponse mUnlimitedMatchProductsResponse = entity.getMUnlimitedMatchProductsResponse();
        if (mUnlimitedMatchProductsResponse != null) {
            stmt.bindString(5, mUnlimitedMatchProductsResponseConverter.convertToDatabaseValue(mUnlimitedMatchProductsResponse));
        }
        stmt.bindLong(6, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0, and SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AllProductsResponse readEntity(Cursor cursor, int offset) {
        // offset lets greenDAO read this entity when its columns do not start at 0. For example,
        // with offset 3, user_type is read from column 6 and currentUserId from column 8.
        AllProductsResponse entity = new AllProductsResponse( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : storeResponseConverter.convertToEntityProperty(cursor.getString(offset + 1)), // storeResponse
                cursor.isNull(offset + 2) ? null : breakLimitResponseConverter.convertToEntityProperty(cursor.getString(offset + 2)), // breakLimitResponse
                cursor.getInt(offset + 3), // user_type
                cursor.isNull(offset + 4) ? null : mUnlimitedMatchProductsResponseConverter.convertToEntityProperty(cursor.getString(offset + 4)), // mUnlimitedMatchProductsResponse
                cursor.getLong(offset + 5) // currentUserId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AllProductsResponse entity, int offset) {
        // Refills an existing instance in the same column order. Fields without columns, such as
        // the talent call and coin-store responses, are left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreResponse(cursor.isNull(offset + 1) ? null : storeResponseConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setBreakLimitResponse(cursor.isNull(offset + 2) ? null : breakLimitResponseConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUser_type(cursor.getInt(offset + 3));
        entity.setMUnlimitedMatchProductsResponse(cursor.isNull(offset + 4) ? null : mUnlimitedMatchProductsResponseConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setCurrentUserId(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AllProductsResponse entity, long rowId) {
        // Writes the SQLite row id back onto the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AllProductsResponse entity) {
        // A null entity gives a null key instead of a dereference.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AllProductsResponse entity) {
        // Unlike getKey, this reads entity.getId() without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for entities already stored.
        return true;
    }

}
