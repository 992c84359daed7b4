/*
 * A greenDAO data access object that maps BlockUser to the BLOCK_USER table, with columns _id, uid
 * and CURRENT_USER_ID. The static createTable and dropTable build and remove the schema.
 * bindValues writes an entity into a prepared statement, readEntity and readKey turn cursor rows
 * back into objects, and updateKeyAfterInsert copies the generated row id into the entity. The
 * Properties ordinals, the SQL column order, the bind indices and the cursor offsets all share one
 * column layout, so they must change together.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BlockUserDao extends AbstractDao<BlockUser, Long> {

    public static final String TABLENAME = "BLOCK_USER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java field blockUid maps to the column uid, not BLOCK_UID, so any query built from
         * this Property uses that column name.
         */
        public final static Property BlockUid = new Property(1, long.class, "blockUid", false, "uid");
        public final static Property CurrentUserId = new Property(2, int.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public BlockUserDao(DaoConfig config) {
        super(config);
    }
    
    public BlockUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, for example on a database that already has the table, the
        // statement becomes CREATE TABLE IF NOT EXISTS and does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOCK_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"uid\" INTEGER NOT NULL ," + // 1: blockUid
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 2: currentUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOCK_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlockUser entity) {
        // Clearing comes first because statements are reused. A null id leaves index 1 unbound,
        // which is SQL NULL, so AUTOINCREMENT assigns a fresh id instead of keeping one from an
        // earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBlockUid());
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlockUser entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBlockUid());
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a wider row; column offset+0 is
        // _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BlockUser readEntity(Cursor cursor, int offset) {
        BlockUser entity = new BlockUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // blockUid
            cursor.getInt(offset + 2) // currentUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BlockUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlockUid(cursor.getLong(offset + 1));
        entity.setCurrentUserId(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BlockUser entity, long rowId) {
        // This writes the generated row id back into the entity, so later updates and deletes
        // through hasKey and getKey find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BlockUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlockUser entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
