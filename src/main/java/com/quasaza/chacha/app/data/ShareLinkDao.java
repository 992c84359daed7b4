/*
 * Maps ShareLink entities to and from the SHARE_LINK SQLite table for greenDAO. greenDAO calls
 * bindValues to fill insert and update statements, and readKey or readEntity to build entities
 * from cursor rows. Column positions are fixed across the class: the Properties ordinals, the
 * schema order in createTable, the 1-based bind indexes (ordinal plus one) and the cursor offsets
 * must all agree. A unique index allows each pair of user id and non-null link name to appear at
 * most once.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShareLinkDao extends AbstractDao<ShareLink, Long> {

    public static final String TABLENAME = "SHARE_LINK";

    /**
     * Each ordinal doubles as the cursor column offset, the last argument is the SQL column name,
     * and the true flag marks id as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, Integer.TYPE, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property LinkName = new Property(2, String.class, "linkName", false, "LINK_NAME");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
    }


    public ShareLinkDao(DaoConfig config) {
        super(config);
    }
    
    public ShareLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes to both the table and the index. With ifNotExists
        // true, a second call leaves an existing schema untouched; with false, a second call fails
        // on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 1: currentUserId
                "\"LINK_NAME\" TEXT," + // 2: linkName
                "\"LINK\" TEXT);"); // 3: link
        // Inserting a second row with the same CURRENT_USER_ID and LINK_NAME violates this index.
        // Rows whose LINK_NAME is NULL do not collide, because SQLite treats NULLs in a unique
        // index as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHARE_LINK_CURRENT_USER_ID_LINK_NAME ON SHARE_LINK" +
                " (\"CURRENT_USER_ID\" ASC,\"LINK_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareLink entity) {
        // Clearing first matters because null fields are skipped below and would otherwise keep
        // the values bound for the previous entity. A skipped parameter binds as NULL, so a null
        // id lets AUTOINCREMENT assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // currentUserId is a primitive int, so it is always bound and satisfies the NOT NULL
        // column.
        stmt.bindLong(2, entity.getCurrentUserId());
 
        String linkName = entity.getLinkName();
        if (linkName != null) {
            stmt.bindString(3, linkName);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareLink entity) {
        // Same bindings for the platform SQLiteStatement type; keep this overload identical to the
        // one above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
 
        String linkName = entity.getLinkName();
        if (linkName != null) {
            stmt.bindString(3, linkName);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index when this entity's columns follow other columns in
        // a query row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShareLink readEntity(Cursor cursor, int offset) {
        ShareLink entity = new ShareLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // link
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place instead of allocating a new one, with the same null
     * handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, ShareLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getInt(offset + 1));
        entity.setLinkName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShareLink entity, long rowId) {
        // Writes the row id that SQLite assigned back onto the entity, so getKey and hasKey report
        // it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShareLink entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ShareLink entity) {
        // Unlike getKey, this dereferences entity without a null check, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
