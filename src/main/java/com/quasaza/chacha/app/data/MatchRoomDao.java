/*
 * Maps MatchRoom to the MATCH_ROOM SQLite table for greenDAO. The four Properties set the column
 * order, bindValues writes an entity into a statement, and the readEntity methods rebuild one from
 * a cursor. Only id, current user id, update time and token are persisted. Each SQL statement goes
 * through the instrumentation helper when the database is an SQLiteDatabase, and through
 * Database.execSQL otherwise. After an insert, the generated row id is copied back into the
 * entity.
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
public class MatchRoomDao extends AbstractDao<MatchRoom, Long> {

    public static final String TABLENAME = "MATCH_ROOM";

    /**
     * Properties of entity MatchRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets used by readKey and readEntity; the bind indexes
         * are these plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MatchRoomToken = new Property(3, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");
    }

    public MatchRoomDao(DaoConfig config) {
        super(config);
    }

    public MatchRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table creation and the index creation become no-ops when they
        // already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql =  "CREATE TABLE " + constraint + "\"MATCH_ROOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"MATCH_ROOM_TOKEN\" TEXT);";

        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

        // The unique index allows at most one row per pair of current user id and token, so each
        // user can save a given room token only once.
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_MATCH_ROOM_CURRENT_USER_ID_MATCH_ROOM_TOKEN ON " +
                "\"MATCH_ROOM\" (" +
                "\"CURRENT_USER_ID\" ASC," +
                "\"MATCH_ROOM_TOKEN\" ASC" +
                ");";


        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_ROOM\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchRoom entity) {
        // Clearing first keeps values from a previously bound entity out of the columns this
        // entity leaves unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next autoincrement key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
        stmt.bindLong(3, entity.getUpdatedAt());

        // A null token is left unbound and stored as NULL.
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(4, matchRoomToken);
        }

        // combinedConversations 不存数据库

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchRoom entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
        stmt.bindLong(3, entity.getUpdatedAt());

        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(4, matchRoomToken);
        }

        // combinedConversations 不存数据库

    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns sit anywhere in a wider cursor, such as one from a
        // join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchRoom readEntity(Cursor cursor, int offset) {
        // Column 3 maps SQL NULL to a null token, replacing the empty-string default.
        MatchRoom entity = new MatchRoom(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // currentUserId
                cursor.getLong(offset + 2), // updatedAt
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // matchRoomToken
        );

        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchRoom entity, int offset) {
        // Overwrites every persisted field of an existing instance; the user list, conversations
        // and cached wrappers are not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setMatchRoomToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));

    }

    @Override
    protected final Long updateKeyAfterInsert(MatchRoom entity, long rowId) {
        // Writes the new row id into the entity, so hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchRoom entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchRoom entity) {
        return entity.getId() != null;
    }
}
