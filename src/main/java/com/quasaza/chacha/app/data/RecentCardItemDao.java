/*
 * Maps RecentCardItem to the RECENT_CARD_ITEM SQLite table for greenDAO, with column positions
 * fixed by the Properties ordinals. createTable builds the table plus a unique index on the pair
 * of current user id and uid, so each card user appears once per current user. bindValues writes
 * an entity into a prepared statement using 1-based parameters. readKey and both readEntity
 * methods read a cursor at 0-based positions counted from the given offset. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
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
 * DAO for table "RECENT_CARD_ITEM".
*/
@NBSInstrumented
public class RecentCardItemDao extends AbstractDao<RecentCardItem, Long> {

    public static final String TABLENAME = "RECENT_CARD_ITEM";

    /**
     * Properties of entity RecentCardItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match three things: the column order in createTable, the cursor
         * positions in readEntity, and, plus one, the statement parameters in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property CurrentUserId = new Property(4, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property IsInvisible = new Property(6, boolean.class, "isInvisible", false, "IS_INVISIBLE");
    }


    public RecentCardItemDao(DaoConfig config) {
        super(config);
    }
    
    public RecentCardItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists true an
        // existing schema is left alone rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"RECENT_CARD_ITEM\" (");
        // With a nullable Long key, an id left unbound by bindValues is inserted as NULL, and
        // SQLite then assigns the next AUTOINCREMENT value.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        builder.append("\"UID\" INTEGER NOT NULL ,"); // 1: uid
        builder.append("\"CREATED_AT\" INTEGER NOT NULL ,"); // 2: createdAt
        builder.append("\"STATUS\" INTEGER NOT NULL ,"); // 3: status
        builder.append("\"CURRENT_USER_ID\" INTEGER NOT NULL ,"); // 4: currentUserId
        builder.append("\"DURATION\" INTEGER NOT NULL ,"); // 5: duration
        builder.append("\"IS_INVISIBLE\" INTEGER NOT NULL );"); // 6: isInvisible
        // When the Database object is itself a SQLiteDatabase, the SQL is routed through the
        // instrumentation helper; otherwise it runs through Database.execSQL. Both paths execute
        // the same statement.
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, builder.toString());
        }else{
            db.execSQL(builder.toString());
        }

        builder = new StringBuilder();
        // With this index, a plain insert of a second row with the same pair fails with a
        // constraint error. For example, current user 42 with uid 7 stored twice.
        builder.append("CREATE UNIQUE INDEX ").append(constraint).append("IDX_RECENT_CARD_ITEM_CURRENT_USER_ID_UID ")
                .append("ON \"RECENT_CARD_ITEM\" (")
                .append("\"CURRENT_USER_ID\" ASC,")
                .append("\"UID\" ASC);");
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, builder.toString());
        }else{
            db.execSQL(builder.toString());
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_CARD_ITEM\"";
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentCardItem entity) {
        // The statement is reused across entities. Clearing first stops a previous entity's id at
        // parameter 1 from being inserted when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getCurrentUserId());
        stmt.bindLong(6, entity.getDuration());
        // Booleans are stored as 1 or 0 in an INTEGER column, and readEntity treats any nonzero
        // value as true.
        stmt.bindLong(7, entity.getIsInvisible() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentCardItem entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; the two
        // must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getCurrentUserId());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getIsInvisible() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row be read from a wider cursor; position offset plus 0 is the _id
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentCardItem readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order. The user
        // field stays null on every loaded entity.
        RecentCardItem entity = new RecentCardItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getLong(offset + 2), // createdAt
            cursor.getInt(offset + 3), // status
            cursor.getLong(offset + 4), // currentUserId
            cursor.getLong(offset + 5), // duration
            cursor.getShort(offset + 6) != 0 // isInvisible
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentCardItem entity, int offset) {
        // Refreshes an existing entity in place from the row, leaving any attached user untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setCurrentUserId(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setIsInvisible(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecentCardItem entity, long rowId) {
        // Storing the row id lets later updates and deletes find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentCardItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentCardItem entity) {
        // A null id marks an entity with no row assigned yet, such as one built by
        // RecentCardItem.generate.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
