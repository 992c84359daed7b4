/*
 * Maps OldChatMessage entities to the OLD_CHAT_MESSAGE table through greenDAO. createTable builds
 * the table and a non-unique index on (SESSION, TIME). bindValues copies fields into insert
 * statements, and readEntity rebuilds entities from cursor rows. The key type is Void and the
 * table has no primary key, so readKey, getKey and updateKeyAfterInsert return null and hasKey
 * returns false. Rows have to be found through queries rather than by key.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OldChatMessageDao extends AbstractDao<OldChatMessage, Void> {

    public static final String TABLENAME = "OLD_CHAT_MESSAGE";

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Read = new Property(5, int.class, "read", false, "READ");
        public final static Property Session = new Property(6, String.class, "session", false, "SESSION");
    }


    public OldChatMessageDao(DaoConfig config) {
        super(config);
    }

    public OldChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_CHAT_MESSAGE\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"BODY\" TEXT," + // 2: body
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"READ\" INTEGER NOT NULL ," + // 5: read
                "\"SESSION\" TEXT NOT NULL );"); // 6: session
        // The index orders rows by SESSION and then TIME, which helps queries that filter on one
        // session and sort or range over time. Being non-unique, it allows many messages with the
        // same session and time.
        db.execSQL("CREATE INDEX " + constraint + "IDX_OLD_CHAT_MESSAGE_SESSION_TIME ON OLD_CHAT_MESSAGE" +
                " (\"SESSION\" ASC,\"TIME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Slot n holds Properties ordinal n - 1. key and session are bound without a null check
     * because their columns are NOT NULL, and Android's bindString rejects a null string. Only
     * body is skipped when null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OldChatMessage entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getUid());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getRead());
        stmt.bindString(7, entity.getSession());
    }

    /**
     * Must stay identical to the DatabaseStatement overload above, with the same indexes and the
     * same null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldChatMessage entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());
        stmt.bindLong(2, entity.getUid());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getRead());
        stmt.bindString(7, entity.getSession());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public OldChatMessage readEntity(Cursor cursor, int offset) {
        OldChatMessage entity = new OldChatMessage( //
                cursor.getString(offset + 0), // key
                cursor.getInt(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // body
                cursor.getInt(offset + 3), // type
                cursor.getLong(offset + 4), // time
                cursor.getInt(offset + 5), // read
                cursor.getString(offset + 6) // session
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OldChatMessage entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setRead(cursor.getInt(offset + 5));
        entity.setSession(cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(OldChatMessage entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(OldChatMessage entity) {
        // Always null, even for a stored entity, so callers cannot identify a row by its key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(OldChatMessage entity) {
        // Always false, so no entity ever counts as having a key, whether or not it has been
        // inserted.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
