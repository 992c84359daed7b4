package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATCH_TAG": maps MatchTag, keyed by its autoincrement id. Columns follow the order
 * of the entity's full constructor.
 */
public class MatchTagDao extends AbstractDao<MatchTag, Long> {

    public static final String TABLENAME = "MATCH_TAG";

    /**
     * Properties of entity MatchTag, for QueryBuilder and column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, int.class, "tid", false, "TID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Hot = new Property(4, boolean.class, "hot", false, "HOT");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property CurrentUserId = new Property(6, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    public MatchTagDao(DaoConfig config) {
        super(config);
    }

    public MatchTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"TID\" INTEGER NOT NULL ," + // // 1: tid
                "\"NAME\" TEXT ," + // // 2: name
                "\"ICON\" TEXT ," + // // 3: icon
                "\"HOT\" INTEGER NOT NULL ," + // // 4: hot
                "\"TYPE\" INTEGER NOT NULL ," + // // 5: type
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 6: currentUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchTag entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        stmt.bindLong(2, entity.getTid());
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(3, nameValue);
        }
        String iconValue = entity.getIcon();
        if (iconValue != null) {
            stmt.bindString(4, iconValue);
        }
        stmt.bindLong(5, entity.getHot() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchTag entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        stmt.bindLong(2, entity.getTid());
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(3, nameValue);
        }
        String iconValue = entity.getIcon();
        if (iconValue != null) {
            stmt.bindString(4, iconValue);
        }
        stmt.bindLong(5, entity.getHot() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchTag readEntity(Cursor cursor, int offset) {
        return new MatchTag( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // tid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
                cursor.getShort(offset + 4) != 0, // hot
                cursor.getInt(offset + 5), // type
                cursor.getLong(offset + 6) // currentUserId
        );
    }

    @Override
    public void readEntity(Cursor cursor, MatchTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHot(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setCurrentUserId(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MatchTag entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchTag entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MatchTag entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
