/*
 * Maps TranslationEntity objects to rows of the TRANSLATION_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable run the schema SQL. The
 * bindValues overloads fill insert and update statements in the column order id, raw text, target
 * language, result text, and the readKey and readEntity methods read those same columns back from
 * a cursor at a given offset. Column positions in Properties, the CREATE statement, the 1-based
 * bind indexes and the 0-based cursor offsets must stay in step. Every SQL execution goes through
 * NBSSQLiteInstrumentation when the database object is a platform SQLiteDatabase, and through the
 * Database wrapper otherwise.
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
public class TranslationEntityDao extends AbstractDao<TranslationEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells out this name as a literal instead of using the
     * constant, so renaming the table means changing both places.
     */
    public static final String TABLENAME = "TRANSLATION_ENTITY";

    /**
     * Properties of entity TranslationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset + 0 and bind index 1; the true flag marks this property
         * as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is NOT NULL and has a unique index, so the table holds at most one row per
         * raw text.
         */
        public final static Property RawText = new Property(1, String.class, "rawText", false, "RAW_TEXT");
        public final static Property TargetLan = new Property(2, String.class, "targetLan", false, "TARGET_LAN");
        public final static Property ResultText = new Property(3, String.class, "resultText", false, "RESULT_TEXT");
    }

    public TranslationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TranslationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both CREATE TABLE and CREATE UNIQUE INDEX get the clause, so
        // running this again against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"TRANSLATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_TEXT\" TEXT NOT NULL ," + // 1: rawText
                "\"TARGET_LAN\" TEXT," + // 2: targetLan
                "\"RESULT_TEXT\" TEXT);"; // 3: resultText
        // Casting to Object lets the instanceof test compile even though the static types are
        // unrelated; a platform SQLiteDatabase is routed through the instrumentation helper.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // With this index, inserting a second row with the same raw text breaks the unique
        // constraint.
        String sql2 = "CREATE UNIQUE INDEX " + constraint + "IDX_TRANSLATION_ENTITY_RAW_TEXT ON \"TRANSLATION_ENTITY\" (\"RAW_TEXT\" ASC);";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql2);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql2);
        }
    
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATION_ENTITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslationEntity entity) {
        // Null fields are skipped instead of being bound, so the bindings are cleared first;
        // otherwise values left from a previous entity would fill those columns instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, and for an INTEGER PRIMARY KEY AUTOINCREMENT column SQLite
            // then assigns the next row id.
            stmt.bindLong(1, id);
        }
        // Unlike the other columns, the raw text is bound with no null check, so callers must give
        // it a non-null value to match the NOT NULL column.
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslationEntity entity) {
        // This overload does the same work for a platform SQLiteStatement, and its binding order
        // must match the DatabaseStatement version.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, for example for a row read before an id exists.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TranslationEntity readEntity(Cursor cursor, int offset) {
        // The offset allows reading a row whose columns start later in the cursor. The raw text is
        // read without an isNull check because the column is NOT NULL.
        TranslationEntity entity = new TranslationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // rawText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetLan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resultText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TranslationEntity entity, int offset) {
        // In-place variant that overwrites all four fields of an existing instance, with the same
        // column order and null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawText(cursor.getString(offset + 1));
        entity.setTargetLan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResultText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TranslationEntity entity, long rowId) {
        // After an insert, SQLite's rowid becomes the entity's id, so later updates and deletes by
        // key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TranslationEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TranslationEntity entity) {
        // Unlike getKey, this dereferences the entity directly; it is false until an insert
        // assigns an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing entity instances may be refreshed in
        // place, which uses the readEntity overload that takes an entity.
        return true;
    }
    
}
