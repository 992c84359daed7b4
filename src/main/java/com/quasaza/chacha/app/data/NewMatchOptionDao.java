/*
 * Maps NewMatchOption entities to the NEW_MATCH_OPTION table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity into an insert or
 * update statement, and readKey and the two readEntity forms turn a cursor row back into an
 * entity. Column positions follow the Properties ordinals, plus one for statement bindings and
 * plus the cursor offset for reads. SQLite assigns row ids on insert, and updateKeyAfterInsert
 * writes them back into the entity.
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

@NBSInstrumented
public class NewMatchOptionDao extends AbstractDao<NewMatchOption, Long> {

    public static final String TABLENAME = "NEW_MATCH_OPTION";

    /**
     * Properties of entity NewMatchOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property OptionName = new Property(2, String.class, "optionName", false, "OPTION_NAME");
        public final static Property Option = new Property(3, String.class, "option", false, "OPTION");
    }


    public NewMatchOptionDao(DaoConfig config) {
        super(config);
    }
    
    public NewMatchOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " goes into both the CREATE TABLE and the CREATE
        // UNIQUE INDEX statement, so running createTable on an existing schema leaves it as is
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE " + constraint + "\"NEW_MATCH_OPTION\" (");
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        stringBuilder.append("\"CURRENT_USER_ID\" INTEGER NOT NULL ,");
        stringBuilder.append("\"OPTION_NAME\" TEXT,");
        stringBuilder.append("\"OPTION\" TEXT);");
        String execSQL = stringBuilder.toString();
        // The cast through Object lets the instanceof test compile against the Database interface;
        // when the object is an android SQLiteDatabase, the statement goes through the
        // instrumentation wrapper, and otherwise through Database.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(execSQL);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, execSQL);
        }
        // 建唯一索引
        StringBuilder stringBuilderIDX = new StringBuilder();
        // The unique index on (CURRENT_USER_ID, OPTION_NAME) allows at most one row per option
        // name for each user, so a plain insert of a second row with the same pair violates it.
        // Rows whose OPTION_NAME is NULL are not limited, since SQLite treats NULLs as distinct in
        // unique indexes.
        stringBuilderIDX.append("CREATE UNIQUE INDEX ");
        stringBuilderIDX.append(constraint);
        stringBuilderIDX.append("IDX_NEW_MATCH_OPTION_CURRENT_USER_ID_OPTION_NAME ON \"NEW_MATCH_OPTION\"");
        stringBuilderIDX.append(" (\"CURRENT_USER_ID\" ASC,\"OPTION_NAME\" ASC);");
        String idx=stringBuilderIDX.toString();
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(idx);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, idx);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_MATCH_OPTION\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewMatchOption entity) {
        // greenDAO reuses statements, and null id, optionName and option values are skipped rather
        // than bound. Clearing first makes a skipped slot bind NULL instead of the previous
        // entity's value. A NULL _id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
 
        String optionName = entity.getOptionName();
        if (optionName != null) {
            stmt.bindString(3, optionName);
        }
 
        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(4, option);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement form; both overloads must keep the same
     * column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewMatchOption entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
 
        String optionName = entity.getOptionName();
        if (optionName != null) {
            stmt.bindString(3, optionName);
        }
 
        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(4, option);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public NewMatchOption readEntity(Cursor cursor, int offset) {
        // CURRENT_USER_ID is read without a null check because the column is NOT NULL, while the
        // other columns map SQL NULL to Java null.
        NewMatchOption entity = new NewMatchOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // currentUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // optionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // option
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewMatchOption entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setOptionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewMatchOption entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid equals the key, so storing rowId gives
        // the entity its new _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewMatchOption entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NewMatchOption entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows and refresh entities from them.
        return true;
    }
    
}
