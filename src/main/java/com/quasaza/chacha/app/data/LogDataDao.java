/*
 * Maps LogData objects to the LOG_DATA SQLite table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues writes an entity into a statement by 1-based index, and
 * the readEntity pair rebuilds one from a cursor at a column offset. The four columns keep one
 * order (_id, DBLogData, VALUE, DATA_TYPE), which the Properties ordinals, the SQL, the bind
 * indexes and the cursor offsets must all share.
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
 * DAO for table "LOG_DATA".
*/
@NBSInstrumented
public class LogDataDao extends AbstractDao<LogData, Long> {

    public static final String TABLENAME = "LOG_DATA";

    /**
     * Properties of entity LogData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * CreateTimeAsId is the primary key stored in _id. Title maps to a column named DBLogData,
         * not TITLE, so raw SQL must use that name.
         */
        public final static Property CreateTimeAsId = new Property(0, Long.TYPE, "createTimeAsId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "DBLogData");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property DataType = new Property(3, int.class, "dataType", false, "DATA_TYPE");
    }


    public LogDataDao(DaoConfig config) {
        super(config);
    }
    
    public LogDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No index is created, so only the IF NOT EXISTS prefix on the table decides whether a
        // repeated call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"LOG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: createTimeAsId
                "\"DBLogData\" TEXT," + // 1: title
                "\"VALUE\" TEXT," + // 2: value
                "\"DATA_TYPE\" INTEGER NOT NULL );"; // 3: dataType
        // A raw SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL, while any other
        // Database runs the SQL itself.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_DATA\"";
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
    }

    /**
     * clearBindings sets all parameters to NULL first, so a null title or value is stored as NULL
     * instead of keeping the string last bound to a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTimeAsId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // DATA_TYPE is NOT NULL and always bound, since dataType is a primitive int.
        stmt.bindLong(4, entity.getDataType());
    }

    /**
     * Must bind exactly like the DatabaseStatement overload so both write paths store the same
     * row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTimeAsId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getDataType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogData readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal. title and value become null when the
        // column is SQL NULL, while the key and dataType are read directly.
        LogData entity = new LogData( //
            cursor.getLong(offset + 0), // createTimeAsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getInt(offset + 3) // dataType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogData entity, int offset) {
        entity.setCreateTimeAsId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogData entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so the inserted rowId is written
        // back into createTimeAsId and the entity matches its stored key.
        entity.setCreateTimeAsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCreateTimeAsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
