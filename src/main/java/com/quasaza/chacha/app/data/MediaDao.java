/*
 * Stores Media rows in the MEDIA table through greenDAO without a primary key: the key type is
 * Void, so key reads return null and hasKey is false. Properties gives the column ordinals,
 * createTable and dropTable issue the DDL, bindValues writes an entity into a statement, and
 * readEntity builds or refills a Media from a cursor. _querySecretMedias_Medias lists rows by UID
 * through one lazily built query that all callers share.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class MediaDao extends AbstractDao<Media, Void> {
    
    public static final String TABLENAME = "MEDIA";
    
    /**
     * Properties of entity Media.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that matches the readEntity offsets 0, 1 and 2,
         * and false marks that none of the columns is a primary key.
         */
        public final static Property Uid = new Property(0, long.class, "uid", false, "UID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }
    
    public MediaDao(DaoConfig config) {
        super(config);
    }
    
    public MediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "MEDIA" (...), so calling
        // it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"MEDIA\" (" + //
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"SID\" TEXT," + // 1: sid
                "\"URL\" TEXT);"; // 2: url
        // A plain SQLiteDatabase goes through the NBS instrumentation helper; any other Database
        // runs its own execSQL with the same SQL.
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Media entity) {
        // Clearing first matters because a null sid or url skips its bind; without the clear that
        // slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal 0 (UID) is slot 1, SID slot 2 and URL slot 3.
        stmt.bindLong(1, entity.getUid());
        
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
        
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Media entity) {
        // Same binding as the DatabaseStatement version, for the raw Android statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
        
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    /**
     * With no key column there is nothing to read, so every key accessor in this class returns
     * null or false.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Media readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of UID, with SID and URL at offset+1 and offset+2; a SQL NULL
        // in either becomes a Java null, while UID is declared NOT NULL and read without a check.
        Media entity = new Media( //
                cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // url
        );
        return entity;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Media entity, int offset) {
        // Refills an existing instance in place with the same column layout instead of allocating
        // a new Media.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(Media entity, long rowId) {
        // No rowid is written back, since Media carries no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(Media entity) {
        return null;
    }

    @Override
    public boolean hasKey(Media entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Built once on first use and then shared; creation is guarded by the lock on this DAO.
     */
    private Query<Media> secretMedias_MediasQuery;
    
    /**
     * Internal query to resolve the "medias" to-many relationship of Secret.
     */
    public List<Media> _querySecretMedias_Medias(long id) {
        // The lock ensures only one thread builds the query; eq(null) is a placeholder that
        // setParameter fills on each call.
        synchronized (this) {
            if (secretMedias_MediasQuery == null) {
                QueryBuilder<Media> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Uid.eq(null));
                secretMedias_MediasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own copy, so setting parameter 0 cannot change
        // the value another thread is using; for id 7 the list holds every row with UID 7, or is
        // empty if there is none.
        Query<Media> query = secretMedias_MediasQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }
    
}
