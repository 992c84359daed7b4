/*
 * Maps SecretMedias entities to the single-column SECRET_MEDIAS table for greenDAO, where the only
 * stored value is the _id key. It keeps the DaoSession given to the two-argument constructor.
 * attachEntity hands that session to each entity it attaches. createTable and dropTable manage the
 * schema. bindValues, readKey and readEntity convert between entity and row, and
 * updateKeyAfterInsert writes the assigned row id back.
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
 * DAO for table "SECRET_MEDIAS".
*/
@NBSInstrumented
public class SecretMediasDao extends AbstractDao<SecretMedias, Long> {

    public static final String TABLENAME = "SECRET_MEDIAS";

    /**
     * Properties of entity SecretMedias.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Null when the single-argument constructor is used; attachEntity then passes null to each
     * entity.
     */
    private DaoSession daoSession;


    public SecretMediasDao(DaoConfig config) {
        super(config);
    }
    
    public SecretMediasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"SECRET_MEDIAS\" (");
        // An INTEGER PRIMARY KEY is the rowid itself, so an unbound id gets a new rowid. Without
        // AUTOINCREMENT, that rowid may reuse one freed by a delete.
        builder.append("\"_id\" INTEGER PRIMARY KEY UNIQUE );"); // 0: id
        // A SQLiteDatabase goes through the instrumentation helper; any other Database runs the
        // same SQL directly.
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, builder.toString());
        }else{
            db.execSQL(builder.toString());
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECRET_MEDIAS\"";
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecretMedias entity) {
        // Clearing matters because the statement is reused: with a null id, parameter 1 must stay
        // NULL so SQLite assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecretMedias entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(SecretMedias entity) {
        // The superclass hook runs first, then the entity receives the session kept by the
        // two-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Position offset plus 0 is the _id column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SecretMedias readEntity(Cursor cursor, int offset) {
        SecretMedias entity = new SecretMedias( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SecretMedias entity, int offset) {
        // Only the id is refreshed because it is the table's only column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SecretMedias entity, long rowId) {
        // Writing the row id back lets getKey and hasKey see the entity as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SecretMedias entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SecretMedias entity) {
        // A null id marks an entity that has no row assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
